/*
 * Collects a real-name identity check: a name, an ID number and three photos (front, back and
 * handheld), then uploads the photos and submits everything. Each image view click records which
 * slot is being filled in selectType, asks for storage and camera permissions, and opens a picker.
 * The picker's single result code is routed by selectType into the matching path list, FileBean
 * list and preview. The confirm button copies the text fields into inputbean and calls upload.
 * upload sends the three bean lists together, writes the returned addresses into inputbean and
 * passes it to presenter2.realName, whose callbacks end the flow.
 */
package com.bribemex.yusheng.view.me.auth;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.file.FilePresenter;
import com.bribemex.yusheng.net.file.FilePresenterImpl;
import com.bribemex.yusheng.net.shopsettled.ShopSettledinModel;
import com.bribemex.yusheng.net.shopsettled.ShopSettledinPresenter;
import com.bribemex.yusheng.net.shopsettled.ShopSettledinPresenterImpl;
import com.bribemex.yusheng.view.base.TitleActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/me/auth/id_card")
public class AuthIDCardActivity extends TitleActivity {

    /**
     * Uploads the FileBean lists in upload; each multiFileUpload call there supplies one of the
     * three streams that are zipped together.
     */
    FilePresenter presenter = new FilePresenter(new FilePresenterImpl(getContext()));
    /**
     * Created in initPresenter during initView; its callbacks close the progress dialog that
     * upload opens.
     */
    ShopSettledinPresenter presenter2;
    /**
     * Request body built up in steps: name and ID number are set on confirm, and the three image
     * addresses are set inside the zip in upload.
     */
    ShopSettledinModel.shopsettleBean inputbean = new ShopSettledinModel.shopsettleBean();
    /* 标记当前选择的是哪一张图片*/
    private int selectType = 1; //1 正面 2 背面 3 手持
    @BindView(R.id.auth_iv_positive)
    ImageView auth_iv_positive;

    @Override
    public String setTitleName() {
        return "实名认证";
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_auth_id_card);
    }

    @Override
    protected void initView() {
        super.initView();
        initPresenter();
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @BindView(R.id.auth_et_name)
    EditText auth_et_name;
    @BindView(R.id.auth_et_idNumber)
    EditText auth_et_idNumber;
    @BindView(R.id.auth_iv_back)
    ImageView auth_iv_back;
    @BindView(R.id.auth_iv_hand)
    ImageView auth_iv_hand;
    @BindView(R.id.bt_sure)
    QMUIRoundButton bt_sure;
    @Override
    protected void initEvent() {
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is read only at click time, so edits made after the last photo pick still
                // reach the request; empty fields are passed on as they are.
                inputbean.setName(auth_et_name.getText().toString());
                inputbean.setIdNumber(auth_et_idNumber.getText().toString());
                upload();
            }
        });
        auth_iv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectType must be set before the picker opens, because all three pickers share
                // PictureConfig.CHOOSE_REQUEST and onActivityResult uses this field to tell which
                // slot the result belongs to. Passing list1 preselects the earlier choice, and num
                // 1 limits the pick to one image.
                selectType = 1;
                selectPhoto(true, false, list1, 1);
            }
        }
        );
        auth_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the front slot, using list2 and the back preview.
                selectType = 2;
                selectPhoto(true, false, list2, 1);
            }
        }
        );
        auth_iv_hand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow for the handheld photo, using list3.
                selectType = 3;
                selectPhoto(true, false, list3, 1);
            }
        }
        );
    }

    /**
     * Builds presenter2 with overridden callbacks for the real-name request that upload ends with.
     */
    private void initPresenter() {
        presenter2 = new ShopSettledinPresenter(new ShopSettledinPresenterImpl(this) {
            @Override
            public void onrealNameSuccess(String obj) {
                dismissProgressDialog();
                showTipDialog(TIP_FAIL, "认证成功");
                // Returns to the caller with RESULT_OK and the extra "result" set to 2, then
                // closes this screen.
                setResult(RESULT_OK, new Intent().putExtra("result", 2));
                finish();
            }

            @Override
            public void onrealNameFail(int code, String msg) {
                // The screen stays open, so the user can correct the input and confirm again;
                // inputbean keeps its values until they are overwritten.
                showTipDialog(TIP_FAIL, "认证失败：" + msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Requests write and read storage plus camera permission through Acp before opening the
     * picker. Only onGranted continues, calling selectPhoto2 with the same arguments; a denial
     * just shows a tip and leaves selectType and the lists unchanged.
     */
    private void selectPhoto(final boolean isCrop, final boolean isVideo, final List<LocalMedia> picList,
                             int num) {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                selectPhoto2(isCrop, isVideo, picList, num);
            }

            @Override
            public void onDenied(List<String> permissions) {
                showTipDialog(TIP_FAIL, "相册读取权限拒绝~");
            }
        });
    }

    /**
     * Opens the picker for images, or for videos when isVideo is true, allowing from one to num
     * items and preselecting picList. It offers a camera button, a 1:1 crop when isCrop is true,
     * and compression that skips files under 100 KB. The result arrives in onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPhoto2(boolean isCrop, boolean isVideo, List<LocalMedia> picList, int num) {
        PictureSelector.create(this)
                .openGallery(isVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())
                .theme(R.style.picture_black_style)
                .maxSelectNum(num)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)//是否可预览图片
                .previewVideo(true)//是否可预览视频
                .isCamera(true)//是否显示拍照按钮
                .imageFormat(".png")//拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(false)//图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小0~1之间 如设置 .glideOverride()无效
                .enableCrop(isCrop)//是否裁剪
                .compress(true)//是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)//glide 加载宽高，越小图片列表越流畅
                .withAspectRatio(1, 1)//裁剪比例
                .hideBottomControls(true)//是否显示uCrop工具栏，默认不显示
                .isGif(false)//是否显示gif图片
                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(true)//是否显示裁剪矩形边框  圆形裁剪时建议设为false
                .showCropGrid(true)//是否显示裁剪矩形网格     圆形裁剪时建议设为false
                .openClickSound(false)//是否开启点击声音
                .selectionMedia(picList)//是否传入已选图片 List<LocalMedia> list
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(65)// 裁剪压缩质量 默认90 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .videoMaxSecond(60)//显示多少秒以内的视频or音频也可适用
                .isDragFrame(true)// 是否可拖动裁剪框
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * One FileBean per slot, rebuilt on each pick and passed to multiFileUpload by upload; a slot
     * that was never picked stays an empty list.
     */
    List<FileBean> beans1 = new ArrayList<>();
    List<FileBean> beans2 = new ArrayList<>();
    List<FileBean> beans3 = new ArrayList<>();
    /**
     * Last picker selection for each slot, fed back as selectionMedia so that reopening the picker
     * shows it as already chosen.
     */
    private List<LocalMedia> list1 = new ArrayList<>();
    private List<LocalMedia> list2 = new ArrayList<>();
    private List<LocalMedia> list3 = new ArrayList<>();

    private List<String> coverPath = new ArrayList<>(); // 正面图片的地址
    private List<String> backImages = new ArrayList<>(); // 背面图片的地址
    private List<String> productVideo = new ArrayList<>(); // 手持图片的地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other resultCode, such as a cancelled pick, leaves every slot as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // With minSelectNum(1) and maxSelectNum(1) a normal pick holds one item, so
                    // only index 0 is used below.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        Logger.e("path getCompressPath: " + selectList.get(i).getCompressPath());
                        Logger.e("path : " + selectList.get(i).getPath());
                    }
                    if (selectType == 1) {  // 正面
                        // The compressed path, or else the cropped or original path, replaces index 0.
                        // After that an empty string is appended.
                        if (selectList.get(0).isCompressed()) {
                            coverPath.clear();
                            coverPath.add(selectList.get(0).getCompressPath());
                        } else {
                            coverPath.clear();
                            coverPath.add(selectList.get(0).isCut() ? selectList.get(0).getCutPath() : selectList.get(0).getPath());
                        }
                        list1 = selectList;
                        coverPath.add("");
                        beans1.clear();
                        // The upload list and the preview both use index 0, the path chosen above.
                        beans1.add(new FileBean(coverPath.get(0), "image"));
                        Glide.with(getContext()).load(coverPath.get(0)).into(auth_iv_positive);
                    } else if (selectType == 2) { // 背面
                        // Same path rules as the front slot, stored in backImages, list2, beans2
                        // and the back preview.
                        if (selectList.get(0).isCompressed()) {
                            backImages.clear();
                            backImages.add(selectList.get(0).getCompressPath());
                        } else {
                            backImages.clear();
                            backImages.add(selectList.get(0).isCut() ? selectList.get(0).getCutPath() : selectList.get(0).getPath());
                        }
                        list2 = selectList;
                        backImages.add("");
                        beans2.clear();
                        beans2.add(new FileBean(backImages.get(0), "image"));
                        Glide.with(getContext()).load(backImages.get(0)).into(auth_iv_back);
                    } else if (selectType == 3) { // 手持
                        // Same path rules, stored in productVideo, list3, beans3 and the handheld
                        // preview.
                        if (selectList.get(0).isCompressed()) {
                            productVideo.clear();
                            productVideo.add(selectList.get(0).getCompressPath());
                        } else {
                            productVideo.clear();
                            productVideo.add(selectList.get(0).isCut() ? selectList.get(0).getCutPath() : selectList.get(0).getPath());
                        }
                        list3 = selectList;
                        productVideo.add("");
                        beans3.clear();
                        beans3.add(new FileBean(productVideo.get(0), "image"));
                        Glide.with(getContext()).load(productVideo.get(0)).into(auth_iv_hand);
                    }
                    break;
            }
        }
    }

    /**
     * Combines three uploads with Observable.zip, which emits only after every stream has produced
     * a value and fails as a whole if any of them fails. The work is subscribed on the io
     * scheduler and delivered on the main thread, where the request is sent and the dialogs are
     * changed.
     */
    public void upload() {
        showProgressDialog("正在验证");
        //合并上传，三张图片同时上传
        Observable.zip
                (
                        presenter.multiFileUpload(this, beans1),
                        presenter.multiFileUpload(this, beans2),
                        presenter.multiFileUpload(this, beans3),
                        new Function3<List<String>, List<String>, List<String>, List<String>>() {

                            // 把三组上传结果分别填入正面、背面、手持
                            @Override
                            public List<String> apply(List<String> strings, List<String> strings2, List<String> strings3) throws
                                    Exception {
                                // strings.get(0) throws on an empty result, and RxJava routes that
                                // to the error consumer below. For the back and handheld lists
                                // each element is set in turn, so the last one wins: results [a,
                                // b] leave back set to b.
                                Logger.e("正面" + strings.get(0));
                                inputbean.setPositive(strings.get(0));
                                for (int i = 0; i < strings2.size(); i++) {
                                    Logger.e("背面" + strings2.get(i));
                                    inputbean.setBack(strings2.get(i));
                                }
                                for (int i = 0; i < strings3.size(); i++) {
                                    Logger.e("手持" + strings3.get(i));
                                    inputbean.setHandheldCertificates(strings3.get(i));
                                }
                                // The front list is passed on only for logging; the request reads
                                // inputbean, which was filled in above.
                                return strings;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        for (int i = 0; i < strings.size(); i++) {
                            Logger.e(strings.get(i).toString());
                        }
                        // realName's callbacks in initPresenter close the progress dialog opened
                        // at the start of upload.
                        presenter2.realName(inputbean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any upload or mapping failure ends here without calling realName, so the
                        // user can pick photos and confirm again.
                        Logger.e("kkkk  失败 " + throwable.getMessage());
                        showTipDialog(TIP_FAIL, "上传失败,请重新上传~");
                        dismissProgressDialog();
                    }
                });
    }
}
