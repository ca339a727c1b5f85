/*
 * Lets the user create or edit a live-stream notice with a title, a description, a start time from
 * a picker, a cropped cover image that is uploaded, and, for anchorType 1, a product list chosen
 * on another screen. Every input goes into mLiveNoticeBean. obtainData creates it, and it is
 * replaced by the server copy when getLiveNoticeDetails returns one for noticeId. The confirm
 * button validates the form and sends the bean through livePushPresenter. Product and picture
 * results come back in onActivityResult, and a successful save or cancel closes the screen.
 */
package com.bribemex.yusheng.view.live.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.common.config.AppConfig;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.live.LiveNoticeBean;
import com.bribemex.yusheng.net.file.FilePresenter;
import com.bribemex.yusheng.net.file.FilePresenterImpl;
import com.bribemex.yusheng.net.live.common.LiveCommonPresenter;
import com.bribemex.yusheng.net.live.common.LiveCommonPresenterImpl;
import com.bribemex.yusheng.net.live.push.LivePushPresenter;
import com.bribemex.yusheng.net.live.push.LivePushPresenterImpl;
import com.bribemex.yusheng.util.ARouterUtils;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.live.setting.bean.LiveShopGoodBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/activity/live/push/notice")
public class LivePushNoticeActivity extends TitleActivity {

    TextView tvTime;
    EditText etTitle;
    EditText etContent;
    ImageView ivCover;
    QMUIRoundRelativeLayout rlCover;
    QMUIRoundButton btSure;
    /**
     * Filled from the intent. Only 1 shows the add-products row in initView; any other value hides
     * it.
     */
    int anchorType = 0;
    String noticeId;
    String storeId;
    LinearLayout llAdd;

    TimePickerView startPick;

    /**
     * Stays empty until a time is picked in the picker or an existing notice is loaded, and
     * setLiveNotice refuses to submit while it is empty.
     */
    String strSelectTime = "";
    //时间-----------------
    //选中时间
    Calendar start_selectedDate = Calendar.getInstance();
    //开始时间
    Calendar start_startDate = Calendar.getInstance();
    //结束时间
    Calendar start_endDate = Calendar.getInstance();

    private FilePresenter filePresenter;
    /**
     * Last picture-selector result, handed back through selectionMedia so the picker opens with
     * the previous choice marked.
     */
    private List<LocalMedia> picList;

    /**
     * Collects everything that is submitted. It starts as a new bean and becomes the loaded notice
     * once details arrive.
     */
    private LiveNoticeBean mLiveNoticeBean;
    private LivePushPresenter livePushPresenter;
    private LiveCommonPresenter liveCommonPresenter;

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
        return "预告设置";
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_push_notice);
    }

    @Override
    protected void initView() {
        super.initView();
        btSure.setChangeAlphaWhenPress(true);
        // Only anchorType 1 can attach products to the notice.
        if (anchorType == 1) {
            llAdd.setVisibility(View.VISIBLE);
        } else {
            llAdd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void obtainData() {
        // The bean is created before the presenters so that any later callback has a bean to write
        // into.
        mLiveNoticeBean = new LiveNoticeBean();
        initPresenter();
    }

    private void initPresenter() {
        livePushPresenter = new LivePushPresenter(new LivePushPresenterImpl(getContext()) {
            @Override
            public void onLiveNoticeSuccess(String msg) {
                Toast.makeText(LivePushNoticeActivity.this, "设置直播预告成功", Toast.LENGTH_SHORT).show();
                // Closing after success means a notice is saved at most once from this screen.
                finish();
            }

            @Override
            public void onLiveNoticeFail(int code, String msg) {
                // On failure the screen stays open with its input, so the user can press confirm
                // again.
                showTipDialog(TIP_FAIL, "设置直播预告失败");
            }

            @Override
            public void cancelLiveNoticeSuccess(String msg) {
                Toast.makeText(LivePushNoticeActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void cancelLiveNoticeFail(int code, String msg) {
                Toast.makeText(LivePushNoticeActivity.this, "取消失败,请重试", Toast.LENGTH_SHORT).show();
            }
        });

        filePresenter = new FilePresenter(new FilePresenterImpl(getContext()) {
            @Override
            public void onMultiFileUploadSuccess(List<String> result) {

                // Only the first returned URL becomes the cover. A null or empty list leaves the
                // cover as it was.
                if (result != null && result.size() > 0) {
                    mLiveNoticeBean.setLiveCover(result.get(0));
                    Logger.e("上传封面图成功 url :" + result.get(0));
                }
            }

            @Override
            public void onMultiFileUploadFail(int code, String msg) {
                // A failed upload is only logged. The preview already shows the new image, but the
                // bean keeps its previous cover.
                Logger.e("上传封面图失败");
            }
        });
        liveCommonPresenter = new LiveCommonPresenter(new LiveCommonPresenterImpl(getContext()) {
            @Override
            public void getLiveNoticeDetailsSuccess(LiveNoticeBean bean) {
                // A null bean means there is no notice to edit: the form stays blank and no cancel
                // button is added.
                if (bean != null) {
                    getTopBar()
                            .addRightTextButton("取消预告", R.id.topbar_right_change_button)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Cancels by the loaded bean's id, not by noticeId from the
                                    // intent.
                                    livePushPresenter.cancelLiveNotice(bean.getId());
                                }
                            });

                    // The button added above is looked up again by its id so its text can be
                    // recolored.
                    Button btn_change = getTopBar().findViewById(R.id.topbar_right_change_button);

                    btn_change.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    tvTime.setText(bean.getNoticeTime());
                    // The server time is stored as the selected time, so an edited notice passes
                    // the time check in setLiveNotice without picking a time again.
                    strSelectTime = bean.getNoticeTime();
                    etTitle.setText(bean.getLiveTitle());
                    etContent.setText(bean.getContent());

                    Glide.with(LivePushNoticeActivity.this).load(bean.getLiveCover()).into(ivCover);
                    // Later edits and uploads now write into the loaded bean, so a save sends it
                    // back with its existing fields.
                    mLiveNoticeBean = bean;
                }

            }

            @Override
            public void getLiveNoticeDetailsFail(int code, String msg) {

            }
        });


        // Runs each time the screen starts, using noticeId exactly as it came from the intent.
        liveCommonPresenter.getLiveNoticeDetails(noticeId);


    }

    /**
     * Receives clicks from the time row, cover, confirm button and add-products row, all wired up
     * in the view binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                selectStartDate();
                break;
            case R.id.rl_cover:
                selectPhoto();
                break;
            case R.id.bt_sure:
                setLiveNotice();
                break;
            case R.id.ll_add:
                // Opens product selection for this storeId.
                ARouterUtils.startLiveSelectProductActivity(this, storeId, null);
                break;

            default:
                break;
        }
    }

    private void addShopList() {
        RetrofitManager.getInstance().getShopGoods(1, 10, "", new HttpObserver<LiveShopGoodBean>() {
            @Override
            public void onError(int code, String msg) {
                showTipDialog(TIP_FAIL, msg);
            }

            @Override
            public void onNext(String msg, LiveShopGoodBean data) {
            }
        });
    }

    /**
     * Checks title, then description, then time. The first empty one shows its own message and
     * stops the method. Only after all three pass are the values copied into the bean.
     */
    private void setLiveNotice() {

        String title = etTitle.getText().toString();
        String desc = etContent.getText().toString();

        if (MyUtils.isEmpty(title)) {
            showTipDialog(TIP_FAIL, "请填写预告标题");
            return;
        }
        if (MyUtils.isEmpty(desc)) {
            showTipDialog(TIP_FAIL, "请填写预告内容简介");
            return;
        }

        if (MyUtils.isEmpty(strSelectTime)) {
            showTipDialog(TIP_FAIL, "请选择预告时间");
            return;
        }


        mLiveNoticeBean.setNoticeTime(strSelectTime);
        mLiveNoticeBean.setLiveTitle(title);
        mLiveNoticeBean.setContent(desc);
        // The bean's own isEmpty check runs after the copy and is the last gate before the request
        // is sent.
        if (!mLiveNoticeBean.isEmpty()) {
            livePushPresenter.liveNotice(mLiveNoticeBean);
        } else {
            showTipDialog(TIP_FAIL, "请设置预告信息");
        }
    }


    /**
     * Opens the gallery for exactly one image, cropped to an 18:10 frame with a fixed box and
     * compressed to getCompressPath(). The result returns to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_black_style)//主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true) //设置同步或异步
                .compressSavePath(getCompressPath())//压缩图片保存地址
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(18, 10)// 裁剪比例
                .hideBottomControls(true)// 是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .rotateEnabled(false) // 是否旋转
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(picList)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(65)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .videoMaxSecond(60)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from a cancelled screen are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request code 1 carries the chosen products as a serializable productList
                    // extra. The same list is stored in the bean both as records and as goods ids.
                    ArrayList<LiveShopGoodBean.Records> list = (ArrayList<LiveShopGoodBean.Records>) data.getSerializableExtra("productList");
                    mLiveNoticeBean.setList(list);
                    mLiveNoticeBean.setGoodIDs(list);
                    break;

                case PictureConfig.CHOOSE_REQUEST:

                    // Only the first item is used. Both the preview and the upload use its
                    // compressed file path.
                    picList = PictureSelector.obtainMultipleResult(data);
                    if (picList != null && picList.size() > 0) {
                        Glide.with(getContext()).load(picList.get(0).getCompressPath())
                                .into(ivCover);

                        List<FileBean> files = new ArrayList<>();
                        LocalMedia localMedia = picList.get(0);
                        FileBean file = new FileBean(localMedia.getCompressPath(), "image");
                        files.add(file);
                        // The upload does not block; the cover URL reaches the bean later in
                        // onMultiFileUploadSuccess.
                        filePresenter.multiFileUpload2(LivePushNoticeActivity.this, files);
                    }

                    break;
            }
        }
    }


    private void selectStartDate() {

        // The allowed range is rebuilt from the current time each time the picker opens: from now
        // plus AppConfig.OneHour to now plus fifteen AppConfig.OneDay.
        start_startDate.setTime(new Date(System.currentTimeMillis() + AppConfig.OneHour));
        start_endDate.setTime(new Date(System.currentTimeMillis() + AppConfig.OneDay * 15));

        //选中时间重置为开始时间
        start_selectedDate.setTime(start_startDate.getTime());

        startPick = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen time is kept in two forms: the year/month/day label text for display,
                // and yyyy-MM-dd HH:mm:ss in strSelectTime for the request.
                start_selectedDate.setTime(date);
                tvTime.setText(MyUtils.getYMDFormat("yyyy年 MM月 dd日 HH:mm", date));
                strSelectTime = MyUtils.getYMDFormat("yyyy-MM-dd HH:mm:ss", date);
            }

        }).setType(new boolean[]{false, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择开始时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(start_selectedDate)
                .setRangDate(start_startDate, start_endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        // A new picker is built on every click, so the range always reflects the current time.
        startPick.show();
    }

    @Override
    protected void initEvent() {

    }


}
