/*
 * Builds the confirm-order screen for a rental. It reads a SelectRentBean and an optional
 * AddressBean from the launching intent, fills the goods, deposit, discount and payment rows, and
 * sends the order through RetrofitManager. The zuqi value picks one of three pricing bands: 18 to
 * 24, 36 and above, and everything else. Only the 36-and-above band shows the 全款/分期 choice held in
 * fenqiType, and every change of that choice redraws the totals. The pay button later reads those
 * shown totals back as the amount to pay. Addresses come from the presenter or from the address
 * picker (request code 1), and a placed order opens the pay-type screen with a RentPayBean and
 * closes this one.
 */
package com.bribemex.yusheng.view.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bribemex.yusheng.App;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.TongjiUtils;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.HttpResult;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.RentPayBean;
import com.bribemex.yusheng.net.bean.SelectRentBean;
import com.bribemex.yusheng.net.user.bean.AddressBean;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.home.activity.presenter.RentOrderPresenter;
import com.bribemex.yusheng.view.home.activity.view.IRentOrderView;
import com.bribemex.yusheng.view.market.widget.SelectButton;

import java.math.BigDecimal;
import java.util.List;

/**
 * Opened through ARouter by this path; callers must put a serializable "bean" and may put an
 * "address".
 */
@Route(path = "/activity/rent/order")
public class RentOrderDetailActivity extends TitleActivity implements IRentOrderView, View.OnClickListener {

    /**
     * One of the two payment-mode codes kept in fenqiType and copied into RentPayBean.fenqiType;
     * the order request sends "2" for it.
     */
    public static final int 全款 = 2;
    /**
     * Default mode; the order request sends "1" for it, and after ordering it maps to payType 1.
     */
    public static final int 分期 = 1;
    /**
     * The selection from the previous screen; each price getter reads it and returns "" with a
     * toast when it is null.
     */
    private SelectRentBean selectRentBean;
    /**
     * Address used for the order: taken from the intent first, otherwise set by getDefaultAddress,
     * and replaced by any address the picker returns.
     */
    private AddressBean currentAddressBean;
    private View addressNo, addressNow, btAddressDefault;
    private TextView tvAddressName, tvAddressPhone, btAddressType, yuajia_price,
            tvAddressDetails, yugang_yajin, soumianmianzu_price, shijizhifu_price, yajin_price;
    private RentOrderPresenter presenter;

    private TextView rent_title, rent_guige, rent_rizujin, rent_fuwufei, rent_totalprice, rent_count, shanglou_price;
    private ImageView rent_header;
    private View goto_pay;
    private CheckBox ok_check;
    private ConstraintLayout sounianmainzu_zone, sanqi_zone, quankuan_zone;
    private SelectButton sanqing_check, quankuan_check;
    private EditText liuyan;
    /**
     * Starts as 分期, so the 36-and-above band opens with that option marked and the deposit
     * charged.
     */
    private int fenqiType = RentOrderDetailActivity.分期;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_rent_order_details2);
        Bundle extras = getIntent().getExtras();
        // A missing "address" extra leaves this null, so getDefaultAddress can fill it once the
        // presenter answers.
        currentAddressBean = (AddressBean) extras.getSerializable("address");
        selectRentBean = (SelectRentBean) extras.getSerializable("bean");

        addressNo = findViewById(R.id.rent_order_ll_no_address);
        addressNow = findViewById(R.id.rent_order_ll_now_address);
        btAddressDefault = findViewById(R.id.bt_address_default);
        tvAddressName = findViewById(R.id.tv_address_name);
        tvAddressPhone = findViewById(R.id.tv_address_phone);
        btAddressType = findViewById(R.id.bt_address_type);
        tvAddressDetails = findViewById(R.id.tv_address_details);
        rent_title = findViewById(R.id.detail_goods_title);
        rent_guige = findViewById(R.id.detail_goods_guige);
        rent_rizujin = findViewById(R.id.detail_goods_zujin);
        rent_fuwufei = findViewById(R.id.detail_goods_fuwufei);
        rent_totalprice = findViewById(R.id.detail_goods_totalprice);
        rent_count = findViewById(R.id.detail_goods_count);
        rent_header = findViewById(R.id.detail_goods_image);
        shanglou_price = findViewById(R.id.detail_zongjia);
        yugang_yajin = findViewById(R.id.detail_yajin);
        soumianmianzu_price = findViewById(R.id.soumianmianzu_price);
        sounianmainzu_zone = findViewById(R.id.sounianmainzu_zone);
        liuyan = findViewById(R.id.liuyan);
        sanqi_zone = findViewById(R.id.sanqi_zone);
        quankuan_zone = findViewById(R.id.quankuan_zone);
        sanqing_check = findViewById(R.id.sanqing_check);
        quankuan_check = findViewById(R.id.quankuan_check);

        // The two zone rows and the two SelectButtons below all set fenqiType and then redraw the
        // choice marks, the payable row and the floor-fee and deposit rows. The SelectButton state
        // argument is not read, so tapping an option that is already chosen keeps it chosen.
        quankuan_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fenqiType = RentOrderDetailActivity.全款;
                initFenqi();
                initZhifulan();
                initYajin();
            }
        });
        sanqi_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fenqiType = RentOrderDetailActivity.分期;
                initFenqi();
                initZhifulan();
                initYajin();
            }
        });

        quankuan_check.setSelectButtonClickListener(new SelectButton.onSelectButtonClickListener() {
            @Override
            public void onSelectState(View v, boolean state) {
                fenqiType = RentOrderDetailActivity.全款;
                initFenqi();
                initZhifulan();
                initYajin();
            }
        });

        sanqing_check.setSelectButtonClickListener(new SelectButton.onSelectButtonClickListener() {
            @Override
            public void onSelectState(View v, boolean state) {
                fenqiType = RentOrderDetailActivity.分期;
                initFenqi();
                initZhifulan();
                initYajin();
            }
        });

        shijizhifu_price = findViewById(R.id.shijizhifu_price);
        yuajia_price = findViewById(R.id.mainnianfei_price);
        yajin_price = findViewById(R.id.yajin_price);
        goto_pay = findViewById(R.id.goto_pay);
        // Checks run in a fixed order (data, agreement, login, address, city), and the first
        // failure stops the order.
        goto_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (selectRentBean == null) {
                    Toast.makeText(RentOrderDetailActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
                    return;
                }

                // ok_check is looked up further down in this method, before any click can reach
                // this listener.
                if (!ok_check.isChecked()) {
                    Toast.makeText(RentOrderDetailActivity.this, "请勾选协议!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A null or empty token opens the login screen without a toast, and the order is
                // not resumed afterwards.
                if (SPUtil.getToken() == null || SPUtil.getToken().isEmpty()) {
                    //跳转到登录
                    ARouter.getInstance().build("/activity/login").navigation();
                    return;
                }

                if (currentAddressBean == null) {
                    Toast.makeText(RentOrderDetailActivity.this, "请选择地址!", Toast.LENGTH_SHORT).show();
                    return;
                }


                // Either city name may contain the other. A shop city "AB" accepts an address city
                // "AB", "ABC" or "A", and the order is refused only when neither contains the
                // other.
                if (!selectRentBean.shopCity.contains(currentAddressBean.getCity()) &&
                        !currentAddressBean.getCity().contains(selectRentBean.shopCity)) {
                    Toast.makeText(RentOrderDetailActivity.this, "请选择" + selectRentBean.shopCity + "的收货地址", Toast.LENGTH_SHORT).show();
                    return;
                }

                //统计
                try {
                    // Statistics are best effort: a non-integer totalPrice or count makes parseInt
                    // throw, and the empty catch lets the order go on.
                    TongjiUtils.xiadan(App.getInstance(), "123456", selectRentBean.title,
                            Integer.parseInt(selectRentBean.totalPrice),
                            Integer.parseInt(selectRentBean.count),
                            TongjiUtils.鱼缸租赁);
                } catch (Exception e) {
                }


                // The last argument is sent only when the lease from zuqiBean is 36 or more ("1"
                // for 分期, "2" otherwise); shorter leases send null. The floor count is turned into
                // a string by concatenating it with "".
                RetrofitManager.getInstance().sendRentOrder("" + selectRentBean.loucengshu,
                        selectRentBean.guigeBean.getId(),
                        selectRentBean.count, selectRentBean.zuqiBean.getLeaseId(), currentAddressBean.getId(),
                        liuyan.getText().toString().trim(), selectRentBean.zuqiBean.getLease() >= 36 ?
                                fenqiType == RentOrderDetailActivity.分期 ? "1" : "2" : null)
                        .subscribe(new HttpObserver<String>() {
                            @Override
                            public void onNext(String body, String result) {
                                // result carries the order id; when it is empty the method stops
                                // here and this screen stays open.
                                if (result == null || result.isEmpty()) {
                                    Toast.makeText(RentOrderDetailActivity.this, "数据异常, 请联系管理员", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                RentPayBean rentPayBean = new RentPayBean();
                                //订单号
                                rentPayBean.orderId = result;
                                //租期
                                rentPayBean.lease = selectRentBean.zuqiBean.getLease();

                                // Lease 36 or more with 分期 gives payType 1 and fenqiType 1; with
                                // 全款 it gives payType -1 and fenqiType 2; shorter leases set both
                                // to -1.
                                if (rentPayBean.lease >= 36) {
                                    if (fenqiType == RentOrderDetailActivity.分期) {
                                        rentPayBean.payType = 1;
                                        rentPayBean.fenqiType = RentOrderDetailActivity.分期;
                                    } else if (fenqiType == RentOrderDetailActivity.全款) {
                                        rentPayBean.payType = -1;
                                        rentPayBean.fenqiType = RentOrderDetailActivity.全款;
                                    }
                                } else {
                                    //满额付款
                                    rentPayBean.payType = -1;
                                    rentPayBean.fenqiType = -1;
                                }
                                // The amount is the sum of the two numbers currently shown, so it
                                // depends on initZhifulan having run for the current fenqiType.
                                // For example, 1220.00 payable and 200.00 deposit give 1420.00.
                                // Both text fields must hold plain numbers, because BigDecimal
                                // parses the text as it is.
                                rentPayBean.payAmount = new BigDecimal(shijizhifu_price.getText().toString())
                                        .add(new BigDecimal(yajin_price.getText().toString())).setScale(2, BigDecimal.ROUND_FLOOR).toString();

                                // Passes the RentPayBean under "bean", with isFromRentNew set to
                                // true.
                                ARouter.getInstance().build("/activity/common/pay/type")
                                        .withBoolean("isFromRentNew", true)
                                        .withSerializable("bean", rentPayBean)
                                        .navigation();
                                // Finishing here means that going back from the pay screen does
                                // not land on this already submitted form.
                                finish();
                            }

                            @Override
                            public void onError(int state, String msg) {
                                // Errors only show the message; the form keeps its state, so the
                                // user can press pay again.
                                Toast.makeText(RentOrderDetailActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                            }
                        });


            }
        });


        ok_check = findViewById(R.id.ok_check);
        findViewById(R.id.look_xieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Local asset page, passed to the agreement screen in its URL extra.
                String URL = "file:////android_asset/鱼生鱼缸租摆合同.html";
                ARouter.getInstance().build("/activity/user/service/agreement").withString("URL", URL).navigation();
            }
        });
    }

    /**
     * Fill order: goods, then floor fee and deposit, the first-year discount, the choice rows and
     * the payment row. The presenter is created last, so obtainData, which calls it, has to run
     * after initView.
     */
    @Override
    protected void initView() {
        super.initView();
        initGoodsInfo();
        initYajin();
        initSounianMianzu();
        initFenqi();
        initZhifulan();
        presenter = new RentOrderPresenter();
        presenter.bindView(this);
    }

    /**
     * The 18–24 and 36-and-above branches do the same work: show a struck-through original price
     * above the payable total and the deposit. Other lease lengths hide the original price.
     */
    private void initZhifulan() {
        if (selectRentBean == null) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectRentBean.zuqi >= 18 && selectRentBean.zuqi <= 24) {
            yuajia_price.setVisibility(View.VISIBLE);
            yuajia_price.setText("￥" + getYuanjiaPrice());
            yuajia_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            shijizhifu_price.setText(getShijiPrice() + "");
            yajin_price.setText(getYajinPrice() + "");
        } else if (selectRentBean.zuqi >= 36) {
            yuajia_price.setVisibility(View.VISIBLE);
            yuajia_price.setText("￥" + getYuanjiaPrice());
            yuajia_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            shijizhifu_price.setText(getShijiPrice() + "");
            yajin_price.setText(getYajinPrice() + "");
        } else {
            yuajia_price.setVisibility(View.GONE);
            shijizhifu_price.setText(getShijiPrice() + "");
            yajin_price.setText(getYajinPrice() + "");
        }
    }

    /**
     * Only the 36-and-above band makes the two choice rows visible, but the SelectButton marks
     * follow fenqiType in every band.
     */
    private void initFenqi() {
        if (selectRentBean == null) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectRentBean.zuqi >= 18 && selectRentBean.zuqi <= 24) {
            sanqi_zone.setVisibility(View.GONE);
            quankuan_zone.setVisibility(View.GONE);
        } else if (selectRentBean.zuqi >= 36) {
            sanqi_zone.setVisibility(View.VISIBLE);
            quankuan_zone.setVisibility(View.VISIBLE);
        } else {
            sanqi_zone.setVisibility(View.GONE);
            quankuan_zone.setVisibility(View.GONE);
        }

        switch (fenqiType) {
            case RentOrderDetailActivity.全款:
                quankuan_check.setSelectState();
                sanqing_check.setNoSelectState();
                break;
            case RentOrderDetailActivity.分期:
                sanqing_check.setSelectState();
                quankuan_check.setNoSelectState();
                break;
        }

    }

    /**
     * Unlike the other init methods, a null selection returns here without a toast.
     */
    private void initSounianMianzu() {
        if (selectRentBean == null) {
            return;
        }
        // The discount row shows in the 18–24 and 36-and-above bands with a minus sign, for
        // example "-720.00元".
        if (selectRentBean.zuqi >= 18 && selectRentBean.zuqi <= 24) {
            sounianmainzu_zone.setVisibility(View.VISIBLE);
            soumianmianzu_price.setText("-" + getSounianMianzuPrice() + "元");
        } else if (selectRentBean.zuqi >= 36) {
            sounianmainzu_zone.setVisibility(View.VISIBLE);
            soumianmianzu_price.setText("-" + getSounianMianzuPrice() + "元");
        } else {
            sounianmainzu_zone.setVisibility(View.GONE);
        }
    }


    /**
     * Runs again on each choice change, because in the 36-and-above band the deposit drops to 0.00
     * under 全款.
     */
    private void initYajin() {
        shanglou_price.setText("¥" + getShanglouPrice());
        yugang_yajin.setText("¥" + getYajinPrice());
    }


    /**
     * Any exception from the nested beans, such as a null colorBean, sizeBean or zuqiBean, ends in
     * one toast; rows set before the failure keep their text.
     */
    private void initGoodsInfo() {
        if (selectRentBean == null) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            rent_title.setText(selectRentBean.title + "");
            rent_guige.setText("规格：" + selectRentBean.colorBean.getColourDesc() + " " +
                    selectRentBean.sizeBean.getSizeDesc() + " " +
                    selectRentBean.zuqiBean.getLeaseDesc());
            rent_rizujin.setText("租金：" + selectRentBean.rizujin + "元/天");
            rent_fuwufei.setText("服务费：" + selectRentBean.fuwufei + "元/月");
            rent_totalprice.setText(selectRentBean.totalPrice + "");
            rent_count.setText("X" + selectRentBean.count);
            Glide.with(this).load(selectRentBean.touxiang).into(rent_header);

        } catch (Exception e) {
            Toast.makeText(this, "商品数据错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void obtainData() {
        // The reply arrives through getAddressInfo, which passes the list to getDefaultAddress.
        presenter.getAddressInfo();
    }

    /**
     * Picks the last entry whose getTdefault is true, or else the first entry. It fills
     * currentAddressBean only when no address came from the intent or the picker, but it redraws
     * the address block either way.
     */
    private void getDefaultAddress(List<AddressBean> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        AddressBean addressBean = null;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getTdefault()) {
                addressBean = data.get(i);
            }
        }
        if (currentAddressBean == null) {
            if (addressBean != null) {
                currentAddressBean = addressBean;
            } else {
                currentAddressBean = data.get(0);
            }
        }
        initAddress();
    }


    @Override
    protected void initEvent() {
        addressNo.setOnClickListener(this);
        addressNow.setOnClickListener(this);
    }


    //点击
    @Override
    public void onClick(View view) {
        // Both rows open the same picker with request code 1; the filled row also passes the
        // current id as selectId.
        switch (view.getId()) {
            case R.id.rent_order_ll_no_address:
                ARouter.getInstance().build("/activity/market/address/select_address").navigation(this, 1);
                break;
            case R.id.rent_order_ll_now_address://点击地址
                // initAddress makes this row visible only once an address is set, so
                // currentAddressBean is expected to be non-null here.
                ARouter.getInstance().build("/activity/market/address/select_address")
                        .withString("selectId", currentAddressBean.getId())
                        .navigation(this, 1);
                break;

        }
    }

    @Override
    public void getAddressInfo(HttpResult<List<AddressBean>> httpResult1) {
        if (httpResult1 == null) {
            return;
        }
        if (httpResult1.data != null) {
            getDefaultAddress(httpResult1.data);
        }
    }

    @Override
    public void showError(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the picker launches in onClick. A result without an address keeps
        // the previous one but still redraws the block.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            AddressBean currentAddressBean = (AddressBean) data.getSerializableExtra("address");
            if (currentAddressBean != null) {
                this.currentAddressBean = currentAddressBean;
            }
            initAddress();
        }
    }

    /**
     * The default badge shows when there is no address and otherwise follows getTdefault. The
     * remaining steps run only with an address and swap the empty row for the filled one.
     */
    private void initAddress() {
        //初始化地址
        if (currentAddressBean == null) {
            btAddressDefault.setVisibility(View.VISIBLE);
        } else {
            btAddressDefault.setVisibility(View.GONE);
        }
        if (currentAddressBean == null) {
            return;
        }
        if (currentAddressBean.getTdefault()) {
            btAddressDefault.setVisibility(View.VISIBLE);
        } else {
            btAddressDefault.setVisibility(View.GONE);
        }
        addressNow.setVisibility(View.VISIBLE);
        addressNo.setVisibility(View.GONE);
        tvAddressName.setText(currentAddressBean.getReceiverName());
        tvAddressPhone.setText(currentAddressBean.getReceiverPhone());
        btAddressType.setText(currentAddressBean.getTypeText());
        tvAddressDetails.setText(currentAddressBean.getAddressDetails());
    }

    /**
     * Left empty; the order is placed directly through RetrofitManager in the pay listener.
     */
    @Override
    public void getOrderInfo(String str) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter binding made in initView.
        presenter.deBindView();
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public String setTitleName() {
        return "确认订单";
    }


    //首年免租
    public String getSounianMianzuPrice() {
        // Day rent × 30 × min(zuqi, 12) × count, floored to cents. For example, rizujin "2", zuqi
        // 36 and count 1 give 2×30×12×1 = 720.00, and zuqi 6 gives 360.00. A non-numeric field
        // falls into the catch and the method returns "".
        if (selectRentBean == null) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return "";
        }
        try {
            String s = new BigDecimal(selectRentBean.rizujin)
                    .multiply(new BigDecimal("30"))
                    .multiply(new BigDecimal(selectRentBean.zuqi <= 12 ? selectRentBean.zuqi : 12))
                    .multiply(new BigDecimal(selectRentBean.count))
                    .setScale(2, BigDecimal.ROUND_FLOOR).toString();
            return s;
        } catch (Exception e) {
            Toast.makeText(this, "租期数据错误", Toast.LENGTH_SHORT).show();
        }
        return "";
    }

    //上楼费
    public String getShanglouPrice() {
        // shanglufei × count, floored to cents; for example, "10" and 2 give 20.00. Callers parse
        // this string back into their own sums.
        if (selectRentBean == null) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return "";
        }
        try {
            String s = new BigDecimal(selectRentBean.shanglufei)
                    .multiply(new BigDecimal(selectRentBean.count))
                    .setScale(2, BigDecimal.ROUND_FLOOR).toString();
            return s;
        } catch (Exception e) {
            Toast.makeText(this, "上楼数据错误", Toast.LENGTH_SHORT).show();
        }
        return "";
    }

    //押金价格获取
    public String getYajinPrice() {
        // In the 36-and-above band the deposit is yajin × count under 分期 and 0.00 under 全款. Every
        // other lease length charges yajin × count; for example, "100" and 2 give 200.00.
        if (selectRentBean == null) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return "";
        }

        try {
            if (selectRentBean.zuqi >= 36) {
                if (fenqiType == 分期) {//分期(押金)
                    String s = new BigDecimal(selectRentBean.yajin)
                            .multiply(new BigDecimal(selectRentBean.count))
                            .setScale(2, BigDecimal.ROUND_FLOOR).toString();
                    return s;
                } else if (fenqiType == 全款) {//全款
                    return "0.00";
                }
            } else {//押金(需付款)
                String s = new BigDecimal(selectRentBean.yajin)
                        .multiply(new BigDecimal(selectRentBean.count))
                        .setScale(2, BigDecimal.ROUND_FLOOR).toString();
                return s;
            }
        } catch (Exception e) {
            Toast.makeText(this, "押金数据错误", Toast.LENGTH_SHORT).show();
        }
        return "";
    }


    //原价
    private String getYuanjiaPrice() {
        // For 36 and above with 分期: (rizujin × 30 + fuwufei) × 12 × count, plus the floor fee. For
        // example, "2", "50", count 1 and a floor fee of 10 give (60 + 50) × 12 + 10 = 1330.00.
        // Under 全款 and in the 18–24 band it is totalPrice × count plus the floor fee; other lease
        // lengths return "".
        if (selectRentBean == null) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return "";
        }

        try {
            if (selectRentBean.zuqi >= 36) {
                if (fenqiType == 分期) {//分期
                    String s = new BigDecimal(selectRentBean.rizujin)
                            .multiply(new BigDecimal("30"))
                            .add(new BigDecimal(selectRentBean.fuwufei)) //月租金
                            .multiply(new BigDecimal("12")) //总租金
                            .multiply(new BigDecimal(selectRentBean.count)) //件
                            .add(new BigDecimal(getShanglouPrice())) //上楼
                            .setScale(2, BigDecimal.ROUND_FLOOR).toString();
                    return s;
                } else if (fenqiType == 全款) {//全款
                    String s = new BigDecimal(selectRentBean.totalPrice)//租金
                            .multiply(new BigDecimal(selectRentBean.count))//件
                            .add(new BigDecimal(getShanglouPrice()))//上楼
                            .setScale(2, BigDecimal.ROUND_FLOOR).toString();
                    return s;
                }

            } else if (selectRentBean.zuqi >= 18 && selectRentBean.zuqi <= 24) {
                //显示原价获取公式
                String s = new BigDecimal(selectRentBean.totalPrice)//租金
                        .multiply(new BigDecimal(selectRentBean.count))//件
                        .add(new BigDecimal(getShanglouPrice()))//上楼
                        .setScale(2, BigDecimal.ROUND_FLOOR).toString();
                return s;
            }
        } catch (Exception e) {
            Toast.makeText(this, "原价数据错误", Toast.LENGTH_SHORT).show();
        }
        return "";
    }

    //实际支付
    private String getShijiPrice() {
        // Under 分期 the payer covers only twelve months of service fee plus the floor fee; for
        // example, fuwufei "50", count 2 and a floor fee of 20 give 1220.00. Under 全款 and in the
        // 18–24 band it is totalPrice × count plus the floor fee minus getSounianMianzuPrice, so
        // "3000", count 1, 10 and 720 give 2290.00.
        if (selectRentBean == null) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return "";
        }
        try {
            if (selectRentBean.zuqi >= 36) {
                if (fenqiType == 分期) {//分期
                    String s = new BigDecimal("12")
                            .multiply(new BigDecimal(selectRentBean.fuwufei)) //服务费
                            .multiply(new BigDecimal(selectRentBean.count)) //件
                            .add(new BigDecimal(getShanglouPrice())) //上楼
                            .setScale(2, BigDecimal.ROUND_FLOOR).toString();
                    return s;
                } else if (fenqiType == 全款) {//全款
                    String s = new BigDecimal(selectRentBean.totalPrice)//租金
                            .multiply(new BigDecimal(selectRentBean.count))//件
                            .add(new BigDecimal(getShanglouPrice()))//上楼
                            .subtract(new BigDecimal(getSounianMianzuPrice()))//首年免租
                            .setScale(2, BigDecimal.ROUND_FLOOR).toString();
                    return s;
                }
                // Reached only when fenqiType matches neither code, which none of the listeners
                // above set.
                return "";

            } else if (selectRentBean.zuqi >= 18 && selectRentBean.zuqi <= 24) {
                String s = new BigDecimal(selectRentBean.totalPrice)//租金
                        .multiply(new BigDecimal(selectRentBean.count))//件
                        .add(new BigDecimal(getShanglouPrice()))//上楼
                        .subtract(new BigDecimal(getSounianMianzuPrice()))//首年免租
                        .setScale(2, BigDecimal.ROUND_FLOOR).toString();
                return s;
            }
            // Lease lengths outside both bands pay totalPrice × count plus the floor fee, with no
            // first-year discount.
            String s = new BigDecimal(selectRentBean.totalPrice)//租金
                    .multiply(new BigDecimal(selectRentBean.count))//件
                    .add(new BigDecimal(getShanglouPrice()))//上楼
                    .setScale(2, BigDecimal.ROUND_FLOOR).toString();
            return s;
        } catch (Exception e) {
            Toast.makeText(this, "合计数据错误", Toast.LENGTH_SHORT).show();
        }
        return "";
    }
}
