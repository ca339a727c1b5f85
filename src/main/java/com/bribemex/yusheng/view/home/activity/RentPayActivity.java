/*
 * Shows one rental order's details and lets the buyer or seller act on it according to the order's
 * state code. setContentLayout reads orderId and isSeller from the launching intent and binds the
 * presenter. obtainData and pull-to-refresh request the order in buyer or seller form, and the
 * presenter answers through showInfo. showInfo fills the page and sets the mode fields selectType,
 * evidenceType and isAddVideo, which the later media pick and upload read. For sellers the flow
 * runs pick media (selectPhoto, then selectPhoto2), then onActivityResult stores the path and
 * shows a preview, then bottomBt calls postFile. For buyers, the renewal data goes from
 * showXuzuDialog to viewChanged.
 */
package com.bribemex.yusheng.view.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.SimpleObserver;
import com.bribemex.yusheng.hzf.util.widget.WaitDialog;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.bribemex.yusheng.view.home.activity.listener.IRentPayView;
import com.bribemex.yusheng.view.home.activity.listener.OnViewChangedListener;
import com.bribemex.yusheng.view.home.activity.presenter.RentPayPresenter;
import com.bribemex.yusheng.view.home.adapter.RentXuzuAdapter;
import com.bribemex.yusheng.view.home.bean.RentOrderInfoBean;
import com.bribemex.yusheng.view.home.bean.XuzuInfoBean;
import com.bribemex.yusheng.view.home.widget.XuzuDialog;
import com.bribemex.yusheng.view.widget.customview.RefreshLayout;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import butterknife.BindView;
import okhttp3.ResponseBody;

@Route(path = "/activity/rent/pay_order")
public class RentPayActivity extends TitleActivity implements IRentPayView, OnViewChangedListener {

    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.option1_tv)
    Button option1Tv;
    @BindView(R.id.option2_tv)
    Button option2Tv;
    @BindView(R.id.option3_tv)
    Button option3Tv;
    @BindView(R.id.head1)
    View head1;
    @BindView(R.id.head2)
    View head2;
    @BindView(R.id.head2_iv)
    ImageView head2Iv;
    @BindView(R.id.head2_tv)
    TextView head2Tv;
    @BindView(R.id.head_price_tv)
    TextView headPriceTv;
    @BindView(R.id.top_price_tv)
    TextView topPriceTv;
    @BindView(R.id.count_down_tv)
    TextView countDownTv;
    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.head_tv)
    TextView headTv;
    @BindView(R.id.spec_tv)
    TextView specTv;
    @BindView(R.id.day_tv)
    TextView dayTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.yajin_tv)
    TextView yajinTv;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.shanglou_tv)
    TextView shanglouTv;
    @BindView(R.id.yajin_price_tv)
    TextView yajinPriceTv;
    @BindView(R.id.real_pay_tv)
    TextView realPayTv;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.xuzu_rv)
    RecyclerView xuzuRv;
    @BindView(R.id.bottom_View)
    View bottomView;
    @BindView(R.id.bottom_Iv)
    ImageView missIv;
    @BindView(R.id.pinzhen_Des_Tv)
    TextView pinzhenDesTv;
    @BindView(R.id.show_Iv)
    View showIv;
    @BindView(R.id.pinzhen_imgLl)
    LinearLayout pinzhenImgLl;
    @BindView(R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(R.id.create_time_tv)
    TextView createTimeTv;
    @BindView(R.id.pinzhen_Ll)
    View pinzhenLl;
    @BindView(R.id.topStateIv)
    ImageView stateIv;
    @BindView(R.id.address_details_tv)
    TextView addressDetailsTV;
    @BindView(R.id.address_phone_tv)
    TextView addressPhoneTV;
    @BindView(R.id.address_name_tv)
    TextView addressNameTV;
    @BindView(R.id.bottomBt)
    QMUIRoundButton bottomBt;
    @BindView(R.id.pay_Time_Tv)
    TextView payTimeTv;
    @BindView(R.id.xuzu_tv)
    TextView xuzuTv;
    @BindView(R.id.get_Time_Tv)
    TextView getTimeTv;
    @BindView(R.id.editText)
    EditText editText;

    private RentPayPresenter presenter;
    /**
     * Taken from the "orderId" intent extra; when the extra is absent it stays null and obtainData
     * makes no request.
     */
    String orderId = null;
    /**
     * Chooses between the seller and buyer requests and, in showInfo, which controls each state
     * shows.
     */
    Boolean isSeller = false;
    private RentXuzuAdapter xuzuAdapter;
    private XuzuDialog xuzuDialog;
    private WaitDialog dialog;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_rent_pay);
        // Both values must be read before obtainData and initEvent run, because those read them to
        // pick the request.
        orderId = getIntent().getStringExtra("orderId");
        isSeller = getIntent().getBooleanExtra("isSeller", false);
        presenter = new RentPayPresenter();
        // Binding here lets the presenter deliver showInfo, showXuzuDialog, onError and the dialog
        // callbacks to this activity. onDestroy undoes it.
        presenter.bindView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // One non-cancelable wait dialog is shared by the presenter callbacks, the renewal dialog
        // and postFile, so the user cannot dismiss it while a request is in flight.
        dialog = new WaitDialog(this, R.style.AlertDialog_WaitProgress);
        dialog.setCancelable(false);
        xuzuDialog = new XuzuDialog();
        // Registering this activity lets the renewal dialog call back viewChanged and
        // onBuyListener. The order id and wait dialog are handed over before the dialog is shown.
        xuzuDialog.setViewChangedListener(this);
        xuzuDialog.setOrderId(orderId);
        xuzuDialog.setWaitDialog(dialog);
        xuzuAdapter = new RentXuzuAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xuzuRv.setAdapter(xuzuAdapter);
        xuzuRv.setLayoutManager(manager);
    }

    @Override
    protected void obtainData() {
        // No request is made without an order id. A seller gets the seller form of the order and a
        // buyer the ordinary one.
        if (orderId != null) {
            if (isSeller) {
                presenter.getSellerOrderInfo(orderId);
            } else {
                presenter.getOrderInfo(orderId);
            }
        }
    }

    @Override
    protected void initEvent() {
        // A pull reloads the same order the same way as obtainData. showInfo turns the spinner off
        // when the data arrives.
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isSeller) {
                    presenter.getSellerOrderInfo(orderId);
                } else {
                    presenter.getOrderInfo(orderId);
                }
            }
        });
    }

    @Override
    public void setTitleRightImageOnClick(View view) {
        Toast.makeText(this, "点击了", Toast.LENGTH_SHORT);
    }

    @Override
    public String setTitleName() {
        return "订单详情";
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
    public boolean isNoTitleRightImg() {
        return false;
    }

    /**
     * Created only for state 10 in showInfo and cancelled in onDestroy.
     */
    TimeCountUtil timeCountUtil;

    /**
     * Fills the page from one order. Views are not reset at the start, so a field or listener set
     * for an earlier state stays until a later call overwrites it.
     */
    @Override
    public void showInfo(RentOrderInfoBean info) {
        // The spinner is stopped first so that a refresh ends even when the state is one the
        // switch does not handle.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        int state = info.getState();
        // The renewal list is shown only to the buyer and only when the order carries at least one
        // renewal.
        if (info.getRenewals() != null && !isSeller) {
            if (info.getRenewals().size() > 0) {
                xuzuTv.setVisibility(View.VISIBLE);
                xuzuAdapter.setData(info.getRenewals(), true);
            }
        }
        // Only codes 10, 20, 30, 40, 50 and 70 change the state area. Each seller-side branch also
        // fixes the evidence mode: 20 is a photo with type 0, 30 is a video with type 1, and 40 is
        // a photo with type 2.
        switch (state) {
            case 10:
                //待付款
                stateIv.setImageResource(R.drawable.daifukuan);
                option1Tv.setText("去支付");
                stateTv.setText("等待付款");
                option1Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(RentPayActivity.this, "开始支付", Toast.LENGTH_SHORT).show();
                        // The price passed on is the shown amount without its first character,
                        // which is the "￥" added below. For example, "￥120.00" is sent as
                        // "120.00". The text is read when the button is clicked, after showInfo
                        // has finished, so it holds the amount.
                        ARouter.getInstance().build("/activity/common/pay/type")
                                .withString("orderId", orderId)
                                .withBoolean("isFromRent", true)
                                .withString("price", realPayTv.getText().toString().substring(1))
                                .navigation();
                    }
                });
                headPriceTv.setText("需付款：");
                topPriceTv.setText("￥" + info.getNoPayAmount());
                // The remaining pay time is parsed as milliseconds for the countdown, so a null or
                // non-numeric value throws here. The timer starts itself in its constructor.
                timeCountUtil = new TimeCountUtil(Long.parseLong(info.getSurplusPayTime()), countDownTv);
                break;
            case 20:
                //已付款，待送货
                selectType = 1;
                evidenceType = 0;
                isAddVideo = false;
                stateIv.setImageResource(R.drawable.ic_order_state_wait_receipt);
                stateTv.setText("待送货");
                headPriceTv.setText("");
                if (isSeller) {
                    head1.setVisibility(View.GONE);
                    head2.setVisibility(View.VISIBLE);
                    head2Tv.setText("待送货");
                    head2Iv.setImageResource(R.drawable.ic_order_state_wait_receipt);
                    bottomView.setVisibility(View.GONE);
                    bottomBt.setVisibility(View.VISIBLE);
                    pinzhenLl.setVisibility(View.VISIBLE);
                    pinzhenLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isAddVideo is read when the click happens, so it follows the value
                            // set by the most recent showInfo.
                            selectPhoto(false, isAddVideo, pics, 1);
                        }
                    });
                    bottomBt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isAdd becomes true only after onActivityResult has received a picked
                            // file, so the upload cannot start before media is chosen.
                            if (isAdd) {
                                postFile();
                            } else {
                                Toast.makeText(RentPayActivity.this, "请先添加凭证", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            case 30:
                //租赁中
                evidenceType = 1;
                selectType = 2;
                isAddVideo = true;
                stateIv.setImageResource(R.drawable.zulinzhong);
                stateTv.setText("租赁中");
                headPriceTv.setText("剩余租期：");
                topPriceTv.setText(info.getSurplusDay() + "天");
                countDownTv.setText("总租期：" + info.getAllDay() + "天");
                if (!isSeller) {
                    option1Tv.setVisibility(View.VISIBLE);
                    option2Tv.setVisibility(View.VISIBLE);
                    option3Tv.setVisibility(View.VISIBLE);
                    option1Tv.setText("延长租期");
                    option2Tv.setText("申请退租");
                    option3Tv.setText("评价订单");
                    //延长租赁
                    option1Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The presenter fetches the renewal info and answers through
                            // showXuzuDialog.
                            presenter.getXuzuInfo(orderId);
                        }
                    });
                } else {
                    bottomView.setVisibility(View.GONE);
                    bottomBt.setVisibility(View.VISIBLE);
                    pinzhenLl.setVisibility(View.VISIBLE);
                    // In the leasing state the seller's evidence is a video, so the picker prompt
                    // is changed to match.
                    pinzhenDesTv.setText("选择视频");
                    pinzhenLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectPhoto(false, isAddVideo, pics, 1);
                        }
                    });
                    bottomBt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isAdd) {
                                postFile();
                            } else {
                                Toast.makeText(RentPayActivity.this, "请先添加凭证", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            case 40:
                //退租中
                selectType = 1;
                evidenceType = 2;
                isAddVideo = false;
                stateIv.setImageResource(R.drawable.tuizuzhong);
                stateTv.setText("退租中");
                headPriceTv.setText("超出租期：");
                topPriceTv.setText(info.getOverDay() + "天");
                // Shows the deduction amount with a "天" suffix next to the over-term days.
                countDownTv.setText("租期扣押：" + info.getDeductionAmount() + "天");
                option1Tv.setText("联系客服");
                if (isSeller) {
                    bottomView.setVisibility(View.GONE);
                    bottomBt.setVisibility(View.VISIBLE);
                    pinzhenLl.setVisibility(View.VISIBLE);
                    pinzhenLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectPhoto(false, isAddVideo, pics, 1);
                        }
                    });
                    bottomBt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isAdd) {
                                postFile();
                            } else {
                                Toast.makeText(RentPayActivity.this, "请先添加凭证", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            case 50:
                //订单超时
                stateIv.setImageResource(R.drawable.ic_order_state_wait_pay);
                stateTv.setText("订单超时");
                break;
            case 70:
                stateIv.setImageResource(R.drawable.ic_order_state_wait_pay);
                stateTv.setText("已完成");
                break;
        }
        String name = info.getUserName();
        String phone = info.getUserPhone();
        String addressDetails = info.getUserAddress();

        addressNameTV.setText(name);
        addressPhoneTV.setText(phone);
        addressDetailsTV.setText(addressDetails);

        // These fields are filled for every state code, including codes the switch does not
        // handle.
        Glide.with(this).load(info.getTankCover()).into(headIv);
        headTv.setText(info.getTitle());
        specTv.setText("规格：" + info.getSpecificationsDesc());
        dayTv.setText("租期：" + info.getTankLease() + "个月");
        priceTv.setText("￥" + info.getSpecificationsAmount());
        yajinTv.setText("￥" + info.getDepositAmount());
        numTv.setText("x" + info.getTankCount());
        shanglouTv.setText("￥" + info.getUpstairsAmount());
        yajinPriceTv.setText("￥" + info.getDepositAmount());
        realPayTv.setText("￥" + info.getPayAmount());
        commentTv.setText(info.getOrderMsg());
        orderIdTv.setText("订单编号：  " + info.getOrderNumber());
        createTimeTv.setText("创建时间：  " + info.getCreateTime());
        String payTime = info.getPayTime();
        // A null or empty pay time hides the row instead of showing an empty label. The delivery
        // time below is handled the same way.
        if (payTime != null && !payTime.equals("")) {
            payTimeTv.setVisibility(View.VISIBLE);
            payTimeTv.setText("付款时间：  " + payTime);
        } else {
            payTimeTv.setVisibility(View.GONE);
        }
        String deliversTime = info.getDeliversTime();
        if (deliversTime != null && !deliversTime.equals("")) {
            getTimeTv.setVisibility(View.VISIBLE);
            getTimeTv.setText("收货时间：  " + deliversTime);
        } else {
            getTimeTv.setVisibility(View.GONE);
        }
    }


    /**
     * Counts down the unpaid-order deadline and shows it in the given TextView, ticking every 1000
     * ms.
     */
    class TimeCountUtil extends CountDownTimer {
        //在豪秒为单位的总时间  比如1小时
        //countDownInterval 表示自动回调onTick时的时间 间隔 单位是毫秒
        //TextView 显示时间的控件
        private TextView textView;

        /**
         * Private, so callers must use the TextView constructor, which fixes the one-second
         * interval and starts the timer.
         */
        private TimeCountUtil(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public TimeCountUtil(long millisInFuture, TextView tv) {
            this(millisInFuture, 1000);
            this.textView = tv;

            start(); //调用CountDownTimer自带的函数
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining milliseconds are formatted as a time of day in GMT so that they read
            // as a duration. For example, 5,400,000 ms shows as "01小时30分钟". Only the hours within
            // one day appear, so 90,000,000 ms (25 h) shows as "01小时00分钟".
            DateFormat formatter = new SimpleDateFormat("HH小时mm分钟");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            textView.setText("剩余：" + formatter.format(millisUntilFinished));
        }

        @Override
        public void onFinish() {

        }

    }


    /**
     * Uploads the picked evidence in two chained requests. First the file is sent, and the URL it
     * returns is then posted with orderId, evidenceType and the typed description. The wait dialog
     * closes on either error or when the second request succeeds.
     */
    private void postFile() {

        // filePath is set only by onActivityResult, so an empty value means nothing has been
        // picked and no request is sent.
        if (filePath.equals("")) {
            Toast.makeText(RentPayActivity.this, "图片参数有误", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.show();
        RetrofitManager.getInstance().postFile(new File(filePath), new HttpObserver<String>() {
            @Override
            public void onNext(String name, String url) {
                // The description is read inside the upload callback, so it is whatever the field
                // holds when the file upload finishes.
                String des = editText.getText().toString();
                RetrofitManager.getInstance()
                        .postPingZheng(orderId, evidenceType, url, des)
                        .subscribe(new SimpleObserver<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody body) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(RentPayActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(RentPayActivity.this, message, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    /**
     * The renewal info is kept here so that viewChanged can hand it to the dialog after the dialog
     * reports its view is ready.
     */
    private XuzuInfoBean xuzuInfoBean = null;

    @Override
    public void showXuzuDialog(XuzuInfoBean infoBean) {
        xuzuInfoBean = infoBean;
        // The dialog is shown first, and it receives its data later through viewChanged.
        xuzuDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(RentPayActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void dimissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void dismiss(String type) {

    }

    /**
     * Unbinding stops presenter callbacks from reaching this activity, and cancelling the timer
     * stops ticks from writing to its views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.deBindView();
        }
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
    }

    @Override
    public void viewChanged() {
        xuzuDialog.setData(xuzuInfoBean);
    }

    /**
     * Passes the bundle built by the renewal dialog unchanged to the rental order route.
     */
    @Override
    public void onBuyListener(Bundle bundle) {
        ARouter.getInstance().build("/activity/rent/order")
                .with(bundle)
                .navigation();
    }

    /**
     * isAdd gates the upload button. isAddVideo picks the media type for the picker. pics is
     * passed to the picker as the already-selected items.
     */
    private boolean isAdd = false;
    private boolean isAddVideo = false;
    private List<LocalMedia> pics = new ArrayList<>();
    /**
     * Because it is static, the value is shared by every instance of this activity and survives
     * after one of them is destroyed.
     */
    private static int selectType = 1;
    /**
     * Sent with the uploaded URL to mark which stage the evidence belongs to (0, 1 or 2, set by
     * showInfo).
     */
    private int evidenceType = 0;


    /**
     * Asks for the storage and camera permissions and opens the picker only when all are granted.
     * A denial shows a fail tip instead.
     */
    private void selectPhoto(boolean isCrop, boolean isVideo, List<LocalMedia> list, int number) {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                ).build(), new AcpListener() {
            @Override
            public void onGranted() {
                selectPhoto2(isCrop, isVideo, list, number);
            }

            @Override
            public void onDenied(List<String> permissions) {
                showTipDialog(BaseActivity.TIP_FAIL,
                        "相册读取权限拒绝~");
            }
        });

    }

    /**
     * Opens the gallery for videos or for images, with the camera available, compression on and
     * crop only when isCrop is set. Between 1 and number items can be picked, and videos are
     * capped at 60 seconds. The result comes back through onActivityResult with CHOOSE_REQUEST.
     */
    private void selectPhoto2(boolean isCrop, boolean isVideo, List<LocalMedia> list, int number) {
        PictureSelector.create(this)
                .openGallery(isVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())
                .theme(R.style.picture_black_style)
                .maxSelectNum(number)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(false)
                .sizeMultiplier(0.5f)
                .enableCrop(isCrop)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(list)
                .previewEggs(true)
                .cropCompressQuality(65)
                .minimumCompressSize(100)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .videoMaxSecond(60)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Holds the path of the first picked item, and an empty value blocks postFile.
     */
    private String filePath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from this picker is handled, and other results keep the earlier
        // selection.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> cameras = PictureSelector.obtainMultipleResult(data);
            // Only the first item is uploaded. The picker's minimum of one selection means index 0
            // exists on a successful result.
            filePath = cameras.get(0).getPath();
            for (int i = 0; i < cameras.size(); i++) {
                Logger.e("path getCompressPath: " + cameras.get(i).getCompressPath());
                Logger.e("path : " + cameras.get(i).getPath());
            }
            // For a photo (selectType 1) the compressed copy is loaded as the preview. For a video
            // (selectType 2) a small thumbnail is made from the original path. Both cases hide the
            // placeholder and set isAdd so the upload button works.
            if (selectType == 1) {
                showIv.setVisibility(View.GONE);
                pinzhenDesTv.setVisibility(View.GONE);
                missIv.setVisibility(View.VISIBLE);
                Glide.with(this).load(cameras.get(0).getCompressPath()).into(missIv);
                isAdd = true;
            } else if (selectType == 2) {
                String url = cameras.get(0).getPath();
                showIv.setVisibility(View.GONE);
                pinzhenDesTv.setVisibility(View.GONE);
                missIv.setVisibility(View.VISIBLE);
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.MINI_KIND);
                missIv.setImageBitmap(bitmap);
                isAdd = true;
            }
        }
    }
}
