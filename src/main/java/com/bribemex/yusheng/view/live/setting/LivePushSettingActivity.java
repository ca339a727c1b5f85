/*
 * Collects everything needed to start a live broadcast into one LiveOpenBean and asks the push
 * presenter to open the broadcast. The bean holds title, cover URL, resolution type, orientation,
 * location and, for anchor type 1, chosen products. obtainData creates the bean and three
 * presenters, and initEvent uses the common presenter to load notice details when noticeId is
 * non-empty. Those details prefill title and cover and replace the top-right button with a
 * cancel-notice action. A newly picked cover is shown, then uploaded, and coverUploaded blocks the
 * confirm button until the upload callback stores the URL. On success the server's push URL, group
 * id and live id are merged into the bean, which is passed to the push screen.
 */
package com.bribemex.yusheng.view.live.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.live.LiveNoticeBean;
import com.bribemex.yusheng.net.bean.live.LiveOpenBean;
import com.bribemex.yusheng.net.file.FilePresenter;
import com.bribemex.yusheng.net.file.FilePresenterImpl;
import com.bribemex.yusheng.net.live.common.LiveCommonPresenter;
import com.bribemex.yusheng.net.live.common.LiveCommonPresenterImpl;
import com.bribemex.yusheng.net.live.push.LivePushPresenter;
import com.bribemex.yusheng.net.live.push.LivePushPresenterImpl;
import com.bribemex.yusheng.util.ARouterUtils;
import com.bribemex.yusheng.util.GaoDeUtils;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.live.setting.bean.LiveShopGoodBean;
import com.bribemex.yusheng.view.widget.customview.ListDialog;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 直播开通设置界面
 */
@Route(path = "/activity/live/push/setting")
public class LivePushSettingActivity extends TitleActivity {
    @Autowired(name = "storeId")
    String storeId;
    @Autowired(name = "noticeId")
    String noticeId;
    /**
     * A value of 1 shows the add-products row; any other value hides it.
     */
    @Autowired(name = "anchorType")
    int anchorType;

    @BindView(R.id.tv_huazhi)
    TextView tvHuazhi;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_cover)
    QMUIRoundRelativeLayout rlCover;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.swipe)
    Switch swipe;
    @BindView(R.id.bt_sure)
    QMUIRoundButton btSure;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.et_title)
    EditText etTitle;
    private FilePresenter filePresenter;


    /**
     * This is the single request object that the location, upload, dialog, notice and result
     * handlers all write into. It is null until obtainData runs.
     */
    private LiveOpenBean mLiveOpenBean;
    /**
     * Holds the last picker result and is passed back to the picker, so the earlier image shows as
     * already selected.
     */
    private List<LocalMedia> picList;
    //可以进行预告
    private boolean isNotice = false;
    // False while a newly picked cover has not yet been uploaded.
    private boolean coverUploaded = true;
    private LiveCommonPresenter liveCommonPresenter;
    private LivePushPresenter livePushPresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_push_setting);
    }

    @Override
    protected void initView() {
        super.initView();
        btSure.setChangeAlphaWhenPress(true);
        // Only anchor type 1 can attach products, through the ll_add row.
        if (anchorType == 1) {
            llAdd.setVisibility(View.VISIBLE);
        } else {
            llAdd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void obtainData() {
        mLiveOpenBean = new LiveOpenBean();
        // The notice id is carried into the open request, and it may be null when the extra was
        // absent.
        mLiveOpenBean.setNoticeId(noticeId);
        initPresenter();
        initAddress();
    }

    private void initAddress() {
        GaoDeUtils.getAddressByOne(getContext(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 means success: the city text and the bean's latitude and
                // longitude are set. On failure only the text changes, and any earlier coordinates
                // stay in the bean. Tapping the city runs this again.
                if (aMapLocation.getErrorCode() == 0) {
                    tvCity.setText(aMapLocation.getCity());
                    mLiveOpenBean.setLat(aMapLocation.getLatitude());
                    mLiveOpenBean.setLon(aMapLocation.getLongitude());
                } else {
                    tvCity.setText("定位失败,请重试");
                }
            }
        });
    }

    private void initPresenter() {
        livePushPresenter = new LivePushPresenter(new LivePushPresenterImpl(getContext()) {
            @Override
            public void onLiveOpenSuccess(@NotNull LiveOpenBean liveOpenBean) {
                // Only the push URL, group id and live id are taken from the response. The local
                // bean keeps its title, cover, type, orientation and products, and the merged bean
                // is handed to the push screen before this one finishes.
                mLiveOpenBean.setPushUrl(liveOpenBean.getPushUrl());
                mLiveOpenBean.setGroupId(liveOpenBean.getGroupId());
                mLiveOpenBean.setLiveId(liveOpenBean.getLiveId());
                ARouterUtils.startLivePushActivity(mLiveOpenBean);
                finish();
            }


            @Override
            public void onLiveOpenFail(int resultCode, @org.jetbrains.annotations.Nullable String result) {
                showTipDialog(TIP_FAIL, "开启直播失败");
            }

            @Override
            public void cancelLiveNoticeSuccess(String data) {
                showTipDialog(TIP_SUCCESS, "取消预告成功");
                // The screen closes right after the success dialog is requested.
                finish();
            }


            @Override
            public void cancelLiveNoticeFail(int resultCode, @org.jetbrains.annotations.Nullable String result) {
                showTipDialog(TIP_FAIL, "取消预告失败");
                // Log.e is given result, which is marked nullable here, as a string.
                Log.e("===>cancelNotice", String.valueOf(result));
            }
        });
        // filePresenter uploads the cover and also receives the onShopList callback.
        filePresenter = new FilePresenter(new FilePresenterImpl(getContext()) {

            @Override
            public void onMultiFileUploadSuccess(@NotNull List<String> data) {
                // Only the first returned URL is used. On an empty list, as on failure,
                // coverUploaded stays false, and a new upload starts only when another image is
                // picked.
                if (data != null && data.size() > 0) {
                    mLiveOpenBean.setLiveCover(data.get(0));
                    coverUploaded = true;
                    Logger.e("上传封面图成功 url :" + data.get(0));
                }
            }

            @Override
            public void onMultiFileUploadFail(int resultCode, @org.jetbrains.annotations.Nullable String result) {
                Logger.e("上传封面图失败");
            }

            @Override
            public void onShopList(@NotNull LiveShopGoodBean liveShopGoodBean) {
                // The bean's product list is replaced with a new ArrayList holding the returned
                // records.
                ArrayList<LiveShopGoodBean.Records> records = new ArrayList<>();
                records.addAll(liveShopGoodBean.getRecords());
                mLiveOpenBean.setList(records);
            }
        });

        liveCommonPresenter = new LiveCommonPresenter(new LiveCommonPresenterImpl(getContext()) {

            @Override
            public void getLiveNoticeDetailsSuccess(final LiveNoticeBean data) {
                // A found notice hides the product row and saves its id under "notice_id". It also
                // replaces the right-hand top-bar buttons with one that cancels this notice by its
                // id.
                if (data != null) {
                    isNotice = true;
                    llAdd.setVisibility(View.GONE);
                    SPUtil.putString("notice_id", data.getId());
                    getTopBar().removeAllRightViews();
                    getTopBar().addRightTextButton("取消预告", R.id.topbar_right_change_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            livePushPresenter.cancelLiveNotice(data.getId());
                        }
                    });
                    ((Button) getTopBar().findViewById(R.id.topbar_right_change_button)).setTextColor(ContextCompat.getColor(LivePushSettingActivity.this.getContext(), R.color.white));
                    etTitle.setText(data.getLiveTitle());
                    Glide.with(LivePushSettingActivity.this).load(data.getLiveCover()).into(ivCover);
                    // The notice's existing cover URL is used directly, and coverUploaded is still
                    // true. Confirm therefore passes once Glide has put the image into ivCover.
                    mLiveOpenBean.setLiveCover(data.getLiveCover());
                }
            }

            @Override
            public void getLiveNoticeDetailsFail(int resultCode, @NotNull String result) {

            }
        });


    }

    @Override
    protected void initEvent() {
        // Needs liveCommonPresenter, which is created in initPresenter. Notice details are
        // requested only when noticeId is non-empty.
        if (!noticeId.equals("")) {
            liveCommonPresenter.getLiveNoticeDetails(noticeId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isNotice = false;
    }

    @OnClick({R.id.ll_resolution, R.id.rl_cover, R.id.tv_city, R.id.bt_sure, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_resolution:
                showSelectResolutionDialog();
                break;
            case R.id.rl_cover:
                selectPhoto();
                break;
            case R.id.tv_city:
                initAddress();
                break;
            case R.id.ll_add:
                // Passes the current product list so the picker can pre-mark it. The picker
                // returns its choice under "productList", which onActivityResult reads in its
                // request-code-1 branch.
                ARouterUtils.startLiveSelectProductActivity(this, storeId, mLiveOpenBean.getList());
                break;
            case R.id.bt_sure:
                // The drawable check means an image is shown; the upload flag means its URL is
                // set.
                if (ivCover.getDrawable() == null) {
                    showTipDialog(TIP_FAIL, "请添加封面图");
                } else if (!coverUploaded) {
                    showTipDialog(TIP_FAIL, "封面图未上传完成");
                } else {
                    openLive();
                }
                break;
        }
    }

    private void openLive() {

        String title = etTitle.getText().toString();
        // An empty title stops here, before orientation or title are written into the bean.
        if (MyUtils.isEmpty(title)) {
            showTipDialog(TIP_FAIL, "请填写直播标题");
            return;
        }
        // A checked switch stores 1 for horizontal; otherwise 0 is stored.
        if (swipe.isChecked()) {
            mLiveOpenBean.setIsHorizontal(1);
        } else {
            mLiveOpenBean.setIsHorizontal(0);
        }
        mLiveOpenBean.setLiveTitle(title);
        // The bean's own isLiveOpenEmpty check decides whether the open request is sent.
        if (!mLiveOpenBean.isLiveOpenEmpty()) {
            livePushPresenter.openLive(mLiveOpenBean);
        } else {
            showTipDialog(TIP_FAIL, "请设置直播信息");
        }
    }


    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public String setTitleName() {
        return "直播设置";
    }


    @Override
    public String setTitleRightText() {
        return "预告设置";
    }

    @Override
    public void setTitleRightTextOnClick(View view) {
        // Opens the notice-settings screen with the same anchor type and store, then closes this
        // one.
        ARouterUtils.startLivePushNoticeActivity(anchorType, storeId);
        finish();
    }

    private void selectPhoto() {
        // The picker allows one image, cropped to 18:10 and compressed. Its result arrives in
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(LivePushSettingActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_black_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                // 最少选择数
                .imageSpanCount(4)
                // 每行显示个数  int
                .selectionMode(PictureConfig.SINGLE)
                // 多选 or 单选  PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)
                // 是否可预览图片 true or false
                .previewVideo(true)
                // 是否可预览视频 true or false
                .isCamera(true)
                // 是否显示拍照按钮 true or false
                .imageFormat(PictureMimeType.PNG)
                // 图片后缀格式
                .isZoomAnim(false)
                // 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                // glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)
                // 是否裁剪 true or false
                .compress(true)
                // 是否压缩 true or false
                .synOrAsy(true)
                // 同步true或异步false 压缩 默认同步
                .compressSavePath(getCompressPath())//压缩图片保存地址
                .glideOverride(160, 160)
                // glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(18, 10)
                // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)
                // 是否显示uCrop工具栏，默认不显示
                .isGif(false)
                // 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)
                // 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)
                // 是否圆形裁剪 true or false
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)  // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)
                // 是否开启点击声音 true or false
                .selectionMedia(picList) // 是否传入已选图片 List<LocalMedia> list
                .previewEggs(true)
                // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(65)
                // 裁剪压缩质量 默认100 int
                .minimumCompressSize(100)
                // 小于100kb的图片不压缩 int
                .scaleEnabled(true)
                // 裁剪是否可放大缩小图片 true or false
                .videoMaxSecond(60)
                // 显示多少秒以内的视频 int
                .isDragFrame(false)
                // 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The dialog is built on first use and kept for reuse.
     */
    ListDialog listDialog;

    private void showSelectResolutionDialog() {
        if (listDialog == null) {
            List<ListDialog.ListDialogBean> list = new ArrayList<>();
            list.add(new ListDialog.ListDialogBean("流畅"));
            list.add(new ListDialog.ListDialogBean("高清"));
            list.add(new ListDialog.ListDialogBean("超清"));
            listDialog = new ListDialog(getContext());
            listDialog.setData(list);
            listDialog.setItemClickListener(new ListDialog.ListDialogItemClickListener() {
                @Override
                public void onItemClick(ListDialog dialog, View view, int position, ListDialog.ListDialogBean data) {
                    // Position 0 sets type 0, position 1 sets type 1, and any other position sets
                    // type 2; for example, tapping the third row (position 2) sets type 2. The
                    // same label is shown in tvHuazhi.
                    if (position == 0) {
                        mLiveOpenBean.setType(0);
                        tvHuazhi.setText("流畅");
                    } else if (position == 1) {
                        mLiveOpenBean.setType(1);
                        tvHuazhi.setText("高清");
                    } else {
                        mLiveOpenBean.setType(2);
                        tvHuazhi.setText("超清");
                    }
                    listDialog.dismiss();
                }
            });
        }
        // The isShowing check prevents a second show while the dialog is already open.
        if (listDialog != null && !listDialog.isShowing()) {
            listDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not OK are ignored, so a cancelled pick leaves the cover, the upload
        // flag and the product list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选择直播商品的结果返回
                case 1:
                    // The returned list is stored both as the bean's product list and, through
                    // setGoodIDs, as its goods ids.
                    ArrayList<LiveShopGoodBean.Records> productList = (ArrayList<LiveShopGoodBean.Records>) data.getSerializableExtra("productList");
                    mLiveOpenBean.setList(productList);
                    mLiveOpenBean.setGoodIDs(productList);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // Only the first picked image is used. It is shown from its compressed path,
                    // and coverUploaded is cleared before the upload starts, so confirm is refused
                    // until onMultiFileUploadSuccess stores the URL.
                    picList = PictureSelector.obtainMultipleResult(data);
                    if (picList != null && picList.size() > 0) {
                        Glide.with(getContext()).load(picList.get(0).getCompressPath()).into(ivCover);
                        List<FileBean> list = new ArrayList<>();
                        list.add(new FileBean(picList.get(0).getCompressPath(), "image"));
                        coverUploaded = false;
                        filePresenter.multiFileUpload2(this, list);
                    }
                    break;
            }
        }
    }
}
