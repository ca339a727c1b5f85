/*
 * Shows the detail screen for one fish-tank rental order. It reads an order id from the launching
 * intent, and obtainData fetches that order's detail. On success it stores the result in the
 * shared bean field and redraws the status bar, address, goods, fees, installment rows, timeline
 * and action buttons from it. The three action buttons all go through buttonEvent, which acts on
 * the label text each button currently shows. initFukuanButton sets those labels, so it decides
 * what a click does. A lease of 36 months or more, combined with isInstallment and
 * instalmentsStatus, decides in several methods whether installment amounts or a single payment
 * amount is shown and paid.
 */
package com.bribemex.yusheng.view.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.RentDetailBean;
import com.bribemex.yusheng.net.bean.RentPayBean;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.web.WebActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@Route(path = "/activity/rent/pay_order2")
public class RentListOrderDetailActivity  extends TitleActivity{
    /**
     * 蓝色状态栏
     */
    private TextView detail_state;
    private TextView daifukuan_price;
    private TextView detail_shenyushijian;
    private TextView detail_price_name;
    private TextView detail_shengyushijian_name;
    /**
     * Group containing the amount row in the status bar; initBlueBar shows it only when getPayName
     * returns a non-empty label, which happens for states 10 and 20.
     */
    private Group detail_daifukuan_zone;
    /**
     * Group containing the remaining-time row; initBlueBar hides it whenever getShenyuTime returns
     * an empty string.
     */
    private Group detail_shengyushijian_zone;

    /**
     * 收货地址
     */
    private TextView detail_address_name;
    private TextView detail_address_phone;
    private TextView detail_address_moren;
    private TextView detail_address_local;//收货地址
    private TextView detail_address_gongsi;
    /**
     * 商品
     */
    private ImageView detail_goods_image;
    private TextView detail_goods_title;
    private TextView detail_goods_guige;
    private TextView detail_goods_zujin;
    private TextView detail_goods_fuwufei;
    private TextView detail_goods_totalprice;
    private TextView detail_goods_count;
    private TextView detail_goods_statename;
    /**
     * 上楼费 押金 订单总额
     */
    private TextView detail_shagnloufei;
    private TextView detail_yajin;
    private TextView detail_zongjia;
    private ConstraintLayout nianfei_zone;
    private TextView detail_sounianmianzu;
    private ConstraintLayout zongfukuan_zone;
    private TextView detail_shifukuan;

    private TextView detail_xufujine;
    private TextView detail_liuyan;
    private ConstraintLayout detail_fenqi_zone;
    private LinearLayout fenqi_list;

    /**
     * 时间列表
     */
    private LinearLayout detail_dingdanhao_zone;
    private TextView detail_dingdanhao_number;
    private LinearLayout detail_chuangjianshijian_zone;
    private TextView detail_chuangjianshijian_number;
    private LinearLayout detail_fukuan_zone;
    private TextView detail_fukuan_number;
    private LinearLayout detail_fahuoshijian_zone;
    private TextView detail_fahuoshijian_number;
    private LinearLayout detail_chengjiaoshiian_zone;
    private TextView detail_chengjiaoshiian_number;
    /**
     * 页面数据
     */
    private RentDetailBean bean;
    /**
     * 点击事件
     */
    private TextView detail_yugang_hetong;
    private TextView detail_quane_btn;
    private TextView detail_quzhifu_btn;
    private TextView detail_lianxikefu_btn;
    /**
     * Group containing the full-payment button; initFukuanButton hides it for every case except a
     * state-10 order with a lease of at least 36 months and instalmentsStatus 10 or 20.
     */
    private Group detail_quane_zone;
    /**
     * 参数
     */
    private String orderId;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_rent_list_order_detail);
        // The id comes from the "orderId" intent extra and may be null; obtainData checks for null
        // and only shows a toast, so no request is made in that case.
        orderId = getIntent().getStringExtra("orderId");
        /**
         * 蓝色状态栏
         */
        detail_state = (TextView) findViewById(R.id.detail_state);
        daifukuan_price = (TextView) findViewById(R.id.daifukuan_price);
        detail_shenyushijian = (TextView) findViewById(R.id.detail_shenyushijian);
        detail_price_name = (TextView) findViewById(R.id.detail_price_name);
        detail_shengyushijian_name = (TextView) findViewById(R.id.detail_shengyushijian_name);
        detail_daifukuan_zone = (Group) findViewById(R.id.detail_daifukuan_zone);
        detail_shengyushijian_zone = (Group) findViewById(R.id.detail_shengyushijian_zone);

        /**
         * 收货地址
         */
        detail_address_name = (TextView) findViewById(R.id.detail_address_name);
        detail_address_phone = (TextView) findViewById(R.id.detail_address_phone);
        detail_address_local = (TextView) findViewById(R.id.detail_address_local);
        detail_address_moren = (TextView) findViewById(R.id.detail_address_moren);
        detail_address_gongsi = (TextView) findViewById(R.id.detail_address_gongsi);
        /**
         * 商品
         */
        detail_goods_image = (ImageView) findViewById(R.id.detail_goods_image);
        detail_goods_title = (TextView) findViewById(R.id.detail_goods_title);
        detail_goods_guige = (TextView) findViewById(R.id.detail_goods_guige);
        detail_goods_zujin = (TextView) findViewById(R.id.detail_goods_zujin);
        detail_goods_fuwufei = (TextView) findViewById(R.id.detail_goods_fuwufei);
        detail_goods_statename = (TextView) findViewById(R.id.detail_goods_statename);
        detail_goods_totalprice = (TextView) findViewById(R.id.detail_goods_totalprice);
        detail_goods_count = (TextView) findViewById(R.id.detail_goods_count);
        /**
         * 上楼费，押金，订单总额
         */
        detail_shagnloufei = (TextView) findViewById(R.id.detail_shagnloufei);
        detail_yajin = (TextView) findViewById(R.id.detail_yajin);
        detail_zongjia = (TextView) findViewById(R.id.detail_zongjia);
        detail_sounianmianzu = (TextView) findViewById(R.id.detail_sounianmianzu);
        nianfei_zone = (ConstraintLayout) findViewById(R.id.nianfei_zone);
        zongfukuan_zone = (ConstraintLayout) findViewById(R.id.zongfukuan_zone);
        detail_shifukuan = (TextView) findViewById(R.id.detail_shifukuan);
        detail_xufujine = (TextView) findViewById(R.id.detail_xufujine);
        detail_liuyan = (TextView) findViewById(R.id.detail_liuyan);
        detail_fenqi_zone = (ConstraintLayout) findViewById(R.id.detail_fenqi_zone);
        fenqi_list = (LinearLayout) findViewById(R.id.fenqi_list);
        /**
         * 时间列表
         */
        detail_dingdanhao_zone = (LinearLayout) findViewById(R.id.detail_dingdanhao_zone);
        detail_dingdanhao_number = (TextView) findViewById(R.id.detail_dingdanhao_number);
        detail_chuangjianshijian_zone = (LinearLayout) findViewById(R.id.detail_chuangjianshijian_zone);
        detail_chuangjianshijian_number = (TextView) findViewById(R.id.detail_chuangjianshijian_number);
        detail_fukuan_zone = (LinearLayout) findViewById(R.id.detail_fukuan_zone);
        detail_fukuan_number = (TextView) findViewById(R.id.detail_fukuan_number);
        detail_fahuoshijian_zone = (LinearLayout) findViewById(R.id.detail_fahuoshijian_zone);
        detail_fahuoshijian_number = (TextView) findViewById(R.id.detail_fahuoshijian_number);
        detail_chengjiaoshiian_zone = (LinearLayout) findViewById(R.id.detail_chengjiaoshiian_zone);
        detail_chengjiaoshiian_number = (TextView) findViewById(R.id.detail_chengjiaoshiian_number);
        /**
         * 绑定事件
         */
        detail_yugang_hetong = (TextView) findViewById(R.id.detail_yugang_hetong);
        detail_yugang_hetong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean stays null until the detail request succeeds, so a tap before loading
                // finishes, or after a failed load, shows a toast instead of opening the contract.
                if(bean==null)
                {
                    Toast.makeText(RentListOrderDetailActivity.this,"网络返回数据有误!",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent=new Intent(RentListOrderDetailActivity.this,WebActivity.class);
                // The contract page is keyed by the bean's tankOrderId from the server response,
                // not by the orderId extra used for the API calls.
                String url="http://contract.example/website/fishTankContract/index.html?orderId="+bean.tankOrderId;
                intent.putExtra("url",url);
                intent.putExtra("title","鱼生鱼缸租摆合同");
                startActivity(intent);
            }
        });





        detail_quane_btn = (TextView) findViewById(R.id.detail_quane_btn);
        detail_quzhifu_btn = (TextView) findViewById(R.id.detail_quzhifu_btn);
        detail_lianxikefu_btn = (TextView) findViewById(R.id.detail_lianxikefu_btn);
        detail_quane_zone = (Group) findViewById(R.id.detail_quane_zone);

        // All three buttons pass their trimmed label to buttonEvent, so the action follows the
        // text and not the button. For example, in state 20 the middle button reads "确认收货" and
        // triggers confirm-receipt rather than payment.
        detail_quane_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String btn=detail_quane_btn.getText().toString().trim();
                buttonEvent(btn);
            }
        });
        detail_quzhifu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String btn=detail_quzhifu_btn.getText().toString().trim();
                buttonEvent(btn);
            }
        });
        detail_lianxikefu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String btn=detail_lianxikefu_btn.getText().toString().trim();
                buttonEvent(btn);
            }
        });
    }
    /**
     * Maps a button label to an action code from 0 to 4 and then runs that action. A label that
     * matches none of the five strings leaves the code at -1, which no case handles, so the click
     * does nothing. A null bean is rejected first because the payment branches read its fields.
     */
    private void buttonEvent(String btn)
    {
        if(bean==null){
            Toast.makeText(RentListOrderDetailActivity.this,"网络返回数据有误!",Toast.LENGTH_SHORT).show();
            return;
        }
        int type = -1;
        switch(btn) {
            case "再来一单":
                type = 0;
                break;
            case "联系客服":
                type = 1;
                break;
            case "去支付":
                type = 2;
                break;
            case "确认收货":
                type = 3;
                break;
            case "全额支付":
                type = 4;
                break;
        }
        switch (type){
            case 0:
                Toast.makeText(RentListOrderDetailActivity.this,"正在创建新的订单",Toast.LENGTH_SHORT).show();
                // Asks the server to create a new order based on the current orderId. On success
                // it opens this same route with the returned id as "orderId" and finishes the
                // current screen, so going back skips the old order.
                RetrofitManager.getInstance()
                        .zailaiyidan(orderId)
                        .subscribe(new HttpObserver<String>() {
                            @Override
                            public void onNext(String message, String s) {
                                ARouter.getInstance().build("/activity/rent/pay_order2")
                                        .withString("orderId",s)
                                        .navigation();
                                finish();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(RentListOrderDetailActivity.this,""+msg,Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            case 1:
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed.
                Intent call=new Intent();
                call.setAction(Intent.ACTION_DIAL);//设置动作
                call.setData(Uri.parse("tel:"+"10000000000"));//设置数据
                startActivity(call);
                break;
            case 2:
                // The payType/fenqiType pair sent to the payment screen depends on the lease and
                // installment flag. A lease of 36 or more months with isInstallment 1 sends 1/1.
                // Every other order sends 2/2; for example, a 12-month lease or a 36-month lease
                // with isInstallment 2 both send 2/2. The amount is always payAmount.
                if(bean.tankLease >= 36){
                    if(bean.isInstallment==1)
                    {
                        RentPayBean rentPayBean = new RentPayBean();
                        rentPayBean.orderId = bean.tankOrderId;
                        rentPayBean.lease = bean.tankLease;
                        rentPayBean.payType = 1;
                        rentPayBean.fenqiType = 1;
                        rentPayBean.payAmount = bean.payAmount;
                        ARouter.getInstance().build("/activity/common/pay/type")
                                .withBoolean("isFromRentNew", true)
                                .withSerializable("bean", rentPayBean)
                                .navigation();
                    }else
                    {
                        RentPayBean rentPayBean = new RentPayBean();
                        rentPayBean.orderId = bean.tankOrderId;
                        rentPayBean.lease = bean.tankLease;
                        rentPayBean.payType = 2;
                        rentPayBean.fenqiType = 2;
                        rentPayBean.payAmount = bean.payAmount;
                        ARouter.getInstance().build("/activity/common/pay/type")
                                .withBoolean("isFromRentNew", true)
                                .withSerializable("bean", rentPayBean)
                                .navigation();
                    }
                }else{

                    RentPayBean rentPayBean = new RentPayBean();
                    rentPayBean.orderId = bean.tankOrderId;
                    rentPayBean.lease = bean.tankLease;
                    rentPayBean.payType = 2;
                    rentPayBean.fenqiType = 2;
                    rentPayBean.payAmount = bean.payAmount;
                    ARouter.getInstance().build("/activity/common/pay/type")
                            .withBoolean("isFromRentNew", true)
                            .withSerializable("bean", rentPayBean)
                            .navigation();
                }
                break;
            case 3:
                // Confirms receipt of the current order. On success it calls obtainData to reload
                // the bean and redraw every section, so the state label, timeline and buttons move
                // on to the new state.
                RetrofitManager.getInstance()
                        .querensouhuo(orderId)
                        .subscribe(new HttpObserver<String>() {
                            @Override
                            public void onNext(String message, String s) {
                                Toast.makeText(RentListOrderDetailActivity.this,"已确认收货",Toast.LENGTH_SHORT).show();
                                obtainData();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(RentListOrderDetailActivity.this,""+msg,Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            case 4:
                // Full payment is allowed only for an installment order with a lease of at least
                // 36 months. It sends payType 2 with fenqiType 1, which differs from the 1/1 pair
                // that "去支付" sends for the same order.
                if(bean.tankLease >= 36 && bean.isInstallment==1)
                {
                    RentPayBean rentPayBean = new RentPayBean();
                    rentPayBean.orderId = bean.tankOrderId;
                    rentPayBean.lease = bean.tankLease;
                    rentPayBean.payType = 2;
                    rentPayBean.fenqiType = 1;
                    rentPayBean.payAmount = bean.payAmount;
                    ARouter.getInstance().build("/activity/common/pay/type")
                            .withBoolean("isFromRentNew", true)
                            .withSerializable("bean", rentPayBean)
                            .navigation();

                }else {
                    Toast.makeText(RentListOrderDetailActivity.this,"您不符合全额支付条件",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void obtainData() {
        // Without an order id no request is made, and all views keep their layout defaults.
        if(orderId==null)
        {
            Toast.makeText(RentListOrderDetailActivity.this,"订单号不存在",Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitManager.getInstance()
                .getRentDetail(orderId)
                .subscribe(new HttpObserver<RentDetailBean>() {
                    @Override
                    public void onNext(String message, RentDetailBean bean) {
                        // The field is assigned before the init calls because each of them reads
                        // this.bean rather than taking a parameter.
                        RentListOrderDetailActivity.this.bean=bean;

                        initBlueBar();
                        initAddress();
                        initGoods();
                        initShangloufei();
                        initXufuJine();
                        initFenqiList();
                        initOrderTime();
                        initFukuanButton();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(RentListOrderDetailActivity.this,""+msg,Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void setTitleRightImageOnClick(View v) {
        Toast.makeText(RentListOrderDetailActivity.this,"点击了",Toast.LENGTH_SHORT);
    }

    @Override
    public boolean isNoTitleRightImg() {
        return false;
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
        return "订单详情";
    }

    /**
     * Sets the action labels from the order state. For state 10, the two long-lease branches
     * (instalmentsStatus 10 or 20) set the same three labels. Any other state-10 order, including
     * a long lease at instalmentsStatus 0 or 30, loses the full-payment group. States 30 and 40
     * keep only the contact button, and 50 to 70 keep only the middle button labelled "再来一单". An
     * unknown state changes nothing.
     */
    private void initFukuanButton()
    {
        /**
         * 10待付款20待收货30租赁中40退租中50交易关闭60交易关闭70交易完成
         */
        if(bean==null)
        {
            Toast.makeText(RentListOrderDetailActivity.this,"网络返回数据有误!",Toast.LENGTH_SHORT).show();
            return;
        }
        switch (bean.state)
        {

            case 10:
                if(bean.tankLease>=36&&bean.instalmentsStatus==10)
                {
                    detail_quane_btn.setText("全额支付");
                    detail_quzhifu_btn.setText("去支付");
                    detail_lianxikefu_btn.setText("联系客服");
                }else if(bean.tankLease>=36&&bean.instalmentsStatus==20)
                {
                    detail_quane_btn.setText("全额支付");
                    detail_quzhifu_btn.setText("去支付");
                    detail_lianxikefu_btn.setText("联系客服");
                }else {
                    detail_quzhifu_btn.setText("去支付");
                    detail_lianxikefu_btn.setText("联系客服");
                    detail_quane_zone.setVisibility(View.GONE);
                }
                break;
            case 20:
                detail_quane_zone.setVisibility(View.GONE);
                detail_quzhifu_btn.setText("确认收货");
                detail_lianxikefu_btn.setText("联系客服");
                break;
            case 30:
                detail_quane_zone.setVisibility(View.GONE);
                detail_quzhifu_btn.setVisibility(View.GONE);
                detail_lianxikefu_btn.setText("联系客服");
                break;
            case 40:
                detail_quane_zone.setVisibility(View.GONE);
                detail_quzhifu_btn.setVisibility(View.GONE);
                detail_lianxikefu_btn.setText("联系客服");
                break;
            case 50:
                detail_quane_zone.setVisibility(View.GONE);
                detail_lianxikefu_btn.setVisibility(View.GONE);
                detail_quzhifu_btn.setText("再来一单");
                break;
            case 60:
                detail_quane_zone.setVisibility(View.GONE);
                detail_lianxikefu_btn.setVisibility(View.GONE);
                detail_quzhifu_btn.setText("再来一单");
                break;
            case 70:
                detail_quane_zone.setVisibility(View.GONE);
                detail_lianxikefu_btn.setVisibility(View.GONE);
                detail_quzhifu_btn.setText("再来一单");
                break;
        }


    }

    private void initOrderTime()
    {
        if(bean==null)
        {
            Toast.makeText(RentListOrderDetailActivity.this,"网络返回数据有误!",Toast.LENGTH_SHORT).show();
            return;
        }
        // All five timeline rows are hidden first and their texts filled regardless of visibility;
        // the switch then shows only the rows that apply to the state. States 10 and 50 show just
        // the order number and creation time.
        detail_dingdanhao_zone.setVisibility(View.GONE);
        detail_chuangjianshijian_zone.setVisibility(View.GONE);
        detail_fukuan_zone.setVisibility(View.GONE);
        detail_fahuoshijian_zone.setVisibility(View.GONE);
        detail_chengjiaoshiian_zone.setVisibility(View.GONE);
        detail_dingdanhao_number.setText(""+bean.orderNumber);
        detail_chuangjianshijian_number.setText(""+bean.createTime);
        detail_fukuan_number.setText(""+bean.payTime);
        detail_fahuoshijian_number.setText(""+bean.payTime);
        detail_chengjiaoshiian_number.setText(""+bean.deliversTime);
        /**
         * 10待付款20待收货30租赁中40退租中50交易关闭60交易关闭70交易完成
         */
        switch (bean.state)
        {
            case 10:
                detail_dingdanhao_zone.setVisibility(View.VISIBLE);
                detail_chuangjianshijian_zone.setVisibility(View.VISIBLE);
                break;
            case 20:
                detail_dingdanhao_zone.setVisibility(View.VISIBLE);
                detail_chuangjianshijian_zone.setVisibility(View.VISIBLE);
                detail_fukuan_zone.setVisibility(View.VISIBLE);
                detail_fahuoshijian_zone.setVisibility(View.VISIBLE);
                break;
            case 30:
                detail_dingdanhao_zone.setVisibility(View.VISIBLE);
                detail_chuangjianshijian_zone.setVisibility(View.VISIBLE);
                detail_fukuan_zone.setVisibility(View.VISIBLE);
                detail_fahuoshijian_zone.setVisibility(View.VISIBLE);
                detail_chengjiaoshiian_zone.setVisibility(View.VISIBLE);
                break;
            case 40:
                detail_dingdanhao_zone.setVisibility(View.VISIBLE);
                detail_chuangjianshijian_zone.setVisibility(View.VISIBLE);
                detail_fukuan_zone.setVisibility(View.VISIBLE);
                detail_fahuoshijian_zone.setVisibility(View.VISIBLE);
                detail_chengjiaoshiian_zone.setVisibility(View.VISIBLE);
                break;
            case 50:
                detail_dingdanhao_zone.setVisibility(View.VISIBLE);
                detail_chuangjianshijian_zone.setVisibility(View.VISIBLE);
                break;
            case 60:
                detail_dingdanhao_zone.setVisibility(View.VISIBLE);
                detail_chuangjianshijian_zone.setVisibility(View.VISIBLE);
                detail_fukuan_zone.setVisibility(View.VISIBLE);
                detail_fahuoshijian_zone.setVisibility(View.VISIBLE);
                detail_chengjiaoshiian_zone.setVisibility(View.VISIBLE);break;
            case 70:
                detail_dingdanhao_zone.setVisibility(View.VISIBLE);
                detail_chuangjianshijian_zone.setVisibility(View.VISIBLE);
                detail_fukuan_zone.setVisibility(View.VISIBLE);
                detail_fahuoshijian_zone.setVisibility(View.VISIBLE);
                detail_chengjiaoshiian_zone.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fills the blue status area. The label from getPayName is used twice: as the caption, and as
     * the key that getBlueStatePrice uses to choose between the amount still due and the amount
     * already paid.
     */
    private void initBlueBar()
    {
        if(bean==null)
        {
            Toast.makeText(RentListOrderDetailActivity.this,"网络返回数据有误!",Toast.LENGTH_SHORT).show();
            return;
        }
        //状态
        detail_state.setText(""+getStateName(bean.state));
        //支付款
        String payName = getPayName(bean.state);
        if(payName!=null&&!payName.isEmpty())
        {
            detail_daifukuan_zone.setVisibility(View.VISIBLE);
            detail_price_name.setText(""+getPayName(bean.state));
        }else {
            detail_daifukuan_zone.setVisibility(View.GONE);
        }
        //支付款金额
        daifukuan_price.setText(""+getBlueStatePrice(payName));

        // The remaining time is computed per state by getShenyuTime. An empty result, for example
        // in states 50 to 70 or with under a minute left in state 10, hides the whole
        // remaining-time group.
        String  shenyuTime=getShenyuTime(bean.state);
        if(shenyuTime!=null&&!shenyuTime.isEmpty())
        {
            detail_shengyushijian_zone.setVisibility(View.VISIBLE);
            detail_shenyushijian.setText(""+shenyuTime);
        }else{
            detail_shengyushijian_zone.setVisibility(View.GONE);
        }
    }

    private void initFenqiList()
    {
        if(bean==null)
        {
            Toast.makeText(RentListOrderDetailActivity.this,"数据错误",Toast.LENGTH_SHORT).show();
            return;
        }
        // Installment rows appear only for a lease of at least 36 months with isInstallment 1. Any
        // other isInstallment value on a long lease leaves the zone's visibility unchanged.
        if(bean.tankLease>=36)
        {
            /**
             * 是否分期 1是 2不是
             */
            if(bean.isInstallment==1)
            {
                detail_fenqi_zone.setVisibility(View.VISIBLE);
                // Old rows are removed first so a reload through obtainData, such as after
                // confirming receipt, does not stack duplicate rows.
                fenqi_list.removeAllViews();
                /**
                 * 分期情况 0待支付 10一期已支付
                 * 20是二期已支付 30是三期已支付
                 */
                switch (bean.instalmentsStatus)
                {
                    // Status 0 gives one pending row. Each further status step of 10 marks one
                    // more phase as paid and adds the next one as pending, up to three phases. For
                    // example, status 20 shows phases one and two as paid with their amounts and
                    // phase three as pending.
                    case 0:
                        fenqi_list.addView(getNewView("一","待支付",""));
                        break;
                    case 10:
                        fenqi_list.addView(getNewView("一","已支付",bean.onePhaseAmount));
                        fenqi_list.addView(getNewView("二","待支付",""));
                        break;
                    case 20:
                        fenqi_list.addView(getNewView("一","已支付",bean.onePhaseAmount));
                        fenqi_list.addView(getNewView("二","已支付",bean.twoPhaseAmount));
                        fenqi_list.addView(getNewView("三","待支付",""));
                        break;
                    case 30:
                        fenqi_list.addView(getNewView("一","已支付",bean.onePhaseAmount));
                        fenqi_list.addView(getNewView("二","已支付",bean.twoPhaseAmount));
                        fenqi_list.addView(getNewView("三","已支付",bean.threePhaseAmount));
                        break;
                }
            }else if(bean.isInstallment==2)
            {
                detail_fenqi_zone.setVisibility(View.GONE);
            }
        }else{
            detail_fenqi_zone.setVisibility(View.GONE);
        }

    }
    /**
     * Inflates one installment row. The first argument fills the phase caption and the second the
     * status text. The amount is shown only when the status is not the pending label, which is why
     * pending rows are passed an empty amount.
     */
    private View getNewView(String cishu,String yizhifu,String jine){

        View view=View.inflate(this,R.layout.item_fenqi,null);
        TextView detail_list_fenqi_name=view.findViewById(R.id.detail_list_fenqi_name);
        TextView fenqi_list_yizhifu=view.findViewById(R.id.fenqi_list_yizhifu);
        TextView detail_fenqi_jine=view.findViewById(R.id.detail_fenqi_jine);
        LinearLayout detail_list_fenqi_zone=view.findViewById(R.id.detail_list_fenqi_zone);
        View detail_line=view.findViewById(R.id.detail_line);

        detail_list_fenqi_name.setText("分期支付第"+cishu+"期");
        // A pending row hides both the amount zone and its divider line; a paid row shows the
        // amount with the currency sign and the deposit note around it.
        if(yizhifu!=null&&yizhifu.equals("待支付"))
        {
            detail_list_fenqi_zone.setVisibility(View.GONE);
            detail_line.setVisibility(View.GONE);
        }else{
            detail_list_fenqi_zone.setVisibility(View.VISIBLE);
            detail_fenqi_jine.setText("¥"+jine+"(含押金)");
        }
        fenqi_list_yizhifu.setText(""+yizhifu);

        return  view;
    }
    /**
     * Shows the amount still to pay. For a lease of 36 or more months with installments, this is
     * the next unpaid phase from getFenqiWeifuJine. For a long lease without installments it is
     * payAmount, and for a shorter lease it is totalAmount. The order message is filled in every
     * case that passes the null check.
     */
    private void initXufuJine()
    {
        if(bean==null)
        {
            Toast.makeText(RentListOrderDetailActivity.this,"数据错误",Toast.LENGTH_SHORT).show();
            return;
        }
        /**
         * 租期大于等于36个月为分期
         */
        if(bean.tankLease>=36)
        {
            /**
             * 是否分期 1是 2不是
             */
            switch (bean.isInstallment)
            {
                case 1:
                    detail_xufujine.setText(getFenqiWeifuJine(bean.instalmentsStatus));
                    break;
                case 2:
                    detail_xufujine.setText(""+bean.payAmount);
                    break;
            }
        }else{
            detail_xufujine.setText(""+bean.totalAmount);
        }
        detail_liuyan.setText(""+bean.orderMsg);
    }
    /**
     * Returns the amount of the next unpaid phase: status 0 gives phase one, 10 gives phase two
     * and 20 gives phase three. Status 30 means all three are paid, so it returns "0.00". Any
     * other status returns an empty string.
     */
    private String getFenqiWeifuJine(int instalmentsStatus)
    {
        if(bean==null)
        {
            Toast.makeText(RentListOrderDetailActivity.this,"数据错误",Toast.LENGTH_SHORT).show();
            return "";
        }
        switch (instalmentsStatus)
        {
            case 0:
                return bean.onePhaseAmount;
            case 10:
                return bean.twoPhaseAmount;
            case 20:
                return bean.threePhaseAmount;
            case 30:
                return "0.00";
        }
        return "";
    }
    /**
     * The cases must match the exact strings returned by getPayName, currency sign included; any
     * other label, including the empty one, yields an empty amount. A switch on a null String
     * throws, but getPayName never returns null.
     */
    private String getBlueStatePrice(String payName)
    {
        switch (payName)
        {
            case "需付款：￥":
                //待支付款
                return getDaifuPrice();
            case "已付款：￥":
                //已支付款
                return getYifuPrice();

        }
        return "";
    }
    /**
     * Returns the amount already paid. For a long-lease installment order this is the sum of the
     * paid phases; otherwise it is payAmount. A long lease with an isInstallment value other than
     * 1 or 2 falls through to the empty string.
     */
    private String getYifuPrice()
    {
        if(bean==null)
        {
            Toast.makeText(RentListOrderDetailActivity.this,"数据错误",Toast.LENGTH_SHORT).show();
            return "";
        }
        if(bean.tankLease>=36)
        {
            /**
             * 是否分期 1是 2不是
             */
            switch (bean.isInstallment)
            {
                case 1:
                    try {
                        BigDecimal weifu = new BigDecimal("0");
                        /**
                         * 0待支付 10是一期已支付 20是二期已支付 30是三期已支付
                         */
                        switch (bean.instalmentsStatus)
                        {
                            // The cases have no breaks, so each one falls into those below it and
                            // the total accumulates. Status 30 adds phases three, two and one;
                            // status 20 adds two and one; status 10 adds only phase one. For
                            // example, phases of 100.00, 200.00 and 300.00 at status 30 give
                            // 600.00. An unknown status adds nothing and yields "0.00".
                            case 30:
                                weifu=weifu.add(new BigDecimal(bean.threePhaseAmount)); case 20:
                                weifu=weifu.add(new BigDecimal(bean.twoPhaseAmount));
                            case 10:
                                weifu=weifu.add(new BigDecimal(bean.onePhaseAmount));
                            case 0:
                                weifu=weifu.add(new BigDecimal("0"));
                        }
                        // FLOOR truncates to two decimals, e.g. 600.005 becomes 600.00. A null or
                        // non-numeric phase amount makes the BigDecimal constructor throw, which
                        // the catch turns into a toast and an empty result.
                        return weifu.setScale(2, RoundingMode.FLOOR).toString();
                    }catch (Exception e)
                    {
                        Toast.makeText(RentListOrderDetailActivity.this,"已付金额数据异常",Toast.LENGTH_SHORT).show();
                        return "";
                    }
                case 2:
                    return bean.payAmount;
            }
        }else{
            return bean.payAmount;
        }
        return "";
    }
    private String getDaifuPrice()
    {
        if(bean==null)
        {
            Toast.makeText(RentListOrderDetailActivity.this,"数据错误",Toast.LENGTH_SHORT).show();
            return "";
        }
        // The amount due is shown exactly as the server sent it, with no parsing or rounding.
        return bean.payAmount;
    }

    /**
     * Builds the remaining-time text for a given state. State 10 formats surplusPayTime directly.
     * State 20 counts down to seven days after payTime, and states 30 and 40 count down to the end
     * of the lease measured from deliversTime. All other states return an empty string.
     */
    private String getShenyuTime(int state)
    {
        if(bean==null)
        {
            Toast.makeText(RentListOrderDetailActivity.this,"数据错误",Toast.LENGTH_SHORT).show();
            return "";
        }
        /**
         * 10待付款20待收货30租赁中40退租中50交易关闭60交易关闭70交易完成
         */
        switch (state)
        {
            case 10:
                return getTimeBySecond(bean.surplusPayTime);
            case 20:
                try {
                    String start = bean.payTime;
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date dateStart=df.parse(start);
                    // 7*24*60*60*1000 is 604,800,000 ms, which still fits in an int before being
                    // added to the long timestamp. For example, payTime 2000-01-01 10:00:00 gives
                    // a deadline of 2000-01-08 10:00:00.
                    dateStart.setTime(dateStart.getTime()+7*24*60*60*1000);;
                    long starttime = dateStart.getTime();
                    long endtime = System.currentTimeMillis();
                    // The deadline goes in as the first argument and now as the second, so a
                    // deadline that has already passed prints as zero minutes.
                    String s = timeDiffer(starttime, endtime);
                    return s;
                } catch (Exception e) {
                    return "";
                }
            case 30:
                try {
                    String start = bean.deliversTime;
                    return dayRemainder(start, bean.tankLease);
                } catch (Exception e) {
                    return "";
                }

            case 40:
                try {
                    String start = bean.deliversTime;
                    return dayRemainder(start, bean.tankLease);
                } catch (Exception e) {
                    return "";
                }
        }
        return "";
    }
    /**
     * Parses the start time, adds the second argument as a number of calendar months, and formats
     * the time left until then. A parse failure is caught here, shows a toast and returns an empty
     * string, so the caller's own try/catch is never reached for that case.
     */
    public String dayRemainder(String start,int day){
        try {
            //传入时间String转Date
            String createTime=start;
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long c = simpleDateFormat.parse(createTime).getTime();
            //加月份
            Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.CHINA);
            instance.setTimeInMillis(c);

            instance.add(Calendar.MONTH,day);  //按租期月数往后推
            return timeDuration(instance.getTimeInMillis(),System.currentTimeMillis());
        } catch (Exception e) {
            Toast.makeText(RentListOrderDetailActivity.this,"时间数据异常",Toast.LENGTH_SHORT).show();
        }
        return "";
    }
    //计算时间天数差 的方法
    public  String timeDuration(long starTime, long endTime) {
        long date;
        // The first argument is the deadline and the second is now. A passed deadline returns zero
        // minutes, as does any gap shorter than one minute.
        if (starTime < endTime) {//endTime 是现在的时间
            return "0分";
        }
        date = starTime - endTime;
        long  oneMinute = 60 * 1000;
        long oneHour = 60 * 60 * 1000;
        long  oneDay = 24 * oneHour;
        long  min = 0;
        if (date / oneMinute > 0) {
            min = (date % oneDay % oneHour / oneMinute);
        }else {
            return "0分";
        }
        // Days, hours and minutes are split from the gap, and any part that is zero is left out.
        // For example, 90,061,000 ms is 1 day (86,400,000), 1 hour (3,600,000) and 1 minute
        // (61,000 ms left), giving "1天1小时1分"; an exact 86,400,000 ms gives just "1天".
        long  hour = date % oneDay / oneHour;
        long  day = date / oneDay;
        String tianshu ="";
        String xiaoshi ="";
        String fenzhong="";
        if(day>0)
        {
            tianshu=""+day+"天";
        }
        if(hour>0)
        {
            xiaoshi=""+hour+"小时";
        }
        if(min>0)
        {
            fenzhong=""+min+"分";
        }
        return   ""+tianshu+xiaoshi+fenzhong;
    }
    //计算时间天数差 的方法
    public String timeDiffer(long starTime, long endTime) {
        // Same computation and output as timeDuration; getShenyuTime uses this copy for the
        // seven-day receipt countdown in state 20.
        long date;
        if (starTime < endTime) {//endTime 是现在的时间
            return "0分";
        }
        date = starTime - endTime;
        long  oneMinute = 60 * 1000;
        long oneHour = 60 * 60 * 1000;
        long  oneDay = 24 * oneHour;
        long  min = 0;
        if (date / oneMinute > 0) {
            min = (date % oneDay % oneHour / oneMinute);
        }else {
            return "0分";
        }
        long  hour = date % oneDay / oneHour;
        long  day = date / oneDay;
        String tianshu ="";
        String xiaoshi ="";
        String fenzhong="";
        if(day>0)
        {
            tianshu=""+day+"天";
        }
        if(hour>0)
        {
            xiaoshi=""+hour+"小时";
        }
        if(min>0)
        {
            fenzhong=""+min+"分";
        }
        return   ""+tianshu+xiaoshi+fenzhong;
    }
    /**
     * 转换毫秒为时分
     * @param time 毫秒数
     */
    private String getTimeBySecond(int time)
    {
        // Treats the argument as milliseconds and drops leftover seconds through integer division.
        // Hours are not split into days. For example, 5,400,000 ms is 90 minutes and gives
        // "1小时30分钟", while anything under 60,000 ms gives an empty string, which hides the
        // remaining-time group.
        int b = time/1000;

        int min = b/60;
        int hour = min/60;
        String res = "";
        if(hour > 0)
        {
            res += hour + "小时";
        }
        min = min %60;
        if(min > 0)
        {
            res += min + "分钟";
        }
        return res;
    }

    /**
     * Fills the delivery address block. If the bean has no address, a toast is shown and the
     * labels keep their layout text.
     */
    private void initAddress()
    {
        if(bean==null)
        {
            Toast.makeText(RentListOrderDetailActivity.this,"数据错误",Toast.LENGTH_SHORT).show();
            return ;
        }
        RentDetailBean.CollectAddressBean address = bean.collectAddress;
        if(address==null)
        {
            Toast.makeText(RentListOrderDetailActivity.this,"地址数据异常",Toast.LENGTH_SHORT).show();
            return ;
        }
        detail_address_name.setText(""+address.receiverName);
        detail_address_phone.setText(""+address.receiverPhone);
        // Province, city, county and street are joined without separators into a single line.
        detail_address_local.setText(""+address.province+address.city+address.county+address.receiverAddress);
        // The default-address tag shows only when tdefault is exactly 1.
        if(address.tdefault==1)
        {
            detail_address_moren.setVisibility(View.VISIBLE);
        }else {
            detail_address_moren.setVisibility(View.GONE);
        }
        // Types 1 to 3 get their own labels; type 4 and any unrecognised value share the same
        // fallback label.
        switch (address.type)
        {
            case 1:
                detail_address_gongsi.setText("公司");
                break;
            case 2:
                detail_address_gongsi.setText("住宅");
                break;
            case 3:
                detail_address_gongsi.setText("学校");
                break;
            case 4:
                detail_address_gongsi.setText("其他");
                break;
            default:
                detail_address_gongsi.setText("其他");
                break;
        }

    }

    private void initGoods()
    {
        if(bean==null)
        {
            Toast.makeText(RentListOrderDetailActivity.this,"数据错误",Toast.LENGTH_SHORT).show();
            return ;
        }
        // Glide loads the cover image into the view asynchronously; the text fields below are
        // filled without waiting for it.
        Glide.with(this)
                .load(bean.tankCover)
                .into(detail_goods_image);
        detail_goods_title.setText(""+bean.title);
        // The spec line combines colour, size and the lease length formatted by getZuqi.
        detail_goods_guige.setText("规格："+bean.colourDesc+" "+bean.sizeDesc+" "+getZuqi(bean.tankLease));
        detail_goods_zujin.setText("租金："+bean.dailyRent+"元/天");
        detail_goods_fuwufei.setText("服务费："+bean.serviceCharge+"元/月");
        detail_goods_statename.setText(""+getStateName_Goods(bean.state));
        // Shows specificationsAmount divided by tankCount as a unit price, rounded down to two
        // decimals.
        detail_goods_totalprice.setText(""+getDanjia(bean.specificationsAmount,bean.tankCount));
        detail_goods_count.setText("X"+bean.tankCount);
    }
    private String getDanjia(String fuwuTotal,String shuliang)
    {
        // Null or empty inputs are rejected before parsing, so the price label is left empty
        // instead of throwing.
        if(fuwuTotal==null || shuliang==null || fuwuTotal.isEmpty() || shuliang.isEmpty())
        {
            Toast.makeText(RentListOrderDetailActivity.this,"商品单价计算数据错误",Toast.LENGTH_SHORT).show();
            return "";
        }
        try {
            BigDecimal total = new BigDecimal(fuwuTotal);
            // Divides with FLOOR at two decimals. For example, "599.99" and "3" give 199.996…
            // which becomes 199.99. A count of "0" throws ArithmeticException and non-numeric text
            // throws NumberFormatException; both are caught below.
            BigDecimal danjia = total.divide(new BigDecimal(shuliang), 2, RoundingMode.FLOOR);
            return danjia.setScale(2, RoundingMode.FLOOR).toString();
        }catch (Exception e)
        {
            Toast.makeText(RentListOrderDetailActivity.this,"商品单价计算数据错误",Toast.LENGTH_SHORT).show();
            return "";
        }
    }
    private String getZuqi(int month)
    {
        // Splits months into whole years and remaining months and omits any zero part. For
        // example, 30 gives "2年6个月", 36 gives "3年" and 0 gives an empty string.
        int nian = month/12;
        String res= "";
        if(nian>0)
        {
            res+=nian+"年";
        }
        int yue =month%12;
        if(yue>0)
        {
            res+=yue+"个月";
        }
        return res;
    }

    /**
     * Fills the fee rows. The discount and total-payable rows are toggled by whether their helper
     * returns a non-empty string.
     */
    private void initShangloufei()
    {
        if(bean==null)
        {
            Toast.makeText(RentListOrderDetailActivity.this,"数据错误",Toast.LENGTH_SHORT).show();
            return ;
        }
        detail_shagnloufei.setText("¥"+bean.upstairsAmount);
        detail_yajin.setText("¥"+bean.depositAmount);
        detail_zongjia.setText("¥"+bean.orderSumPrice);
        // The discount row appears for leases of 36 months or more, or from 18 to 24 months. An
        // empty taxAmount also hides it.
        String sounianmianzu=getSounianMianzu(bean.tankLease);
        if(sounianmianzu!=null&&!sounianmianzu.isEmpty())
        {
            nianfei_zone.setVisibility(View.VISIBLE);
            detail_sounianmianzu.setText("-¥"+sounianmianzu);
        }else {
            nianfei_zone.setVisibility(View.GONE);
        }
        // The total-payable row appears only for a long-lease installment order, showing
        // totalAmount; every other order hides it.
        String zongfukuan=getZongxuFukuan(bean.isInstallment);
        if(zongfukuan!=null&&!zongfukuan.isEmpty())
        {
            zongfukuan_zone.setVisibility(View.VISIBLE);
            detail_shifukuan.setText("¥"+zongfukuan);
        }else{
            zongfukuan_zone.setVisibility(View.GONE);
        }
    }
    /**
     * Returns totalAmount only when the lease is at least 36 months and the argument is 1. A value
     * of 2, any other value, or a shorter lease returns an empty string.
     */
    private String getZongxuFukuan(int fenqi)
    {
        if(bean==null)
        {
            Toast.makeText(RentListOrderDetailActivity.this,"数据错误",Toast.LENGTH_SHORT).show();
            return "";
        }
        /**
         * 租期大于等于36个月为分期
         */
        if(bean.tankLease>=36)
        {
            /**
             * 是否分期 1是 2不是
             */
            switch (fenqi)
            {
                case 1:
                    return bean.totalAmount;
                case 2:
                    return "";
            }
        }else{
            return "";
        }
        return "";
    }
    private String getSounianMianzu(int month)
    {
        if(bean==null)
        {
            Toast.makeText(RentListOrderDetailActivity.this,"数据错误",Toast.LENGTH_SHORT).show();
            return "";
        }
        // Leases of 36 months or more, and those from 18 to 24 months, return taxAmount. Leases
        // under 18 months or from 25 to 35 months return an empty string.
        if(month>=36)
        {
            return bean.taxAmount;
        }else if(month>=18&&month<=24)
        {
            return bean.taxAmount;
        }
        return "";
    }
    /**
     * Only states 10 and 20 produce a caption. These strings double as the keys in
     * getBlueStatePrice, so any edit must be made in both places.
     */
    private String getPayName(int state)
    {
        /**
         * 10待付款20待收货30租赁中40退租中50交易关闭60交易关闭70交易完成
         */
        switch (state)
        {
            case 10:
                return "需付款：￥";
            case 20:
                return "已付款：￥";
            case 30:
                return "";
            case 40:
                return "";
            case 50:
                return "";
            case 60:
                return "";
        }
        return "";
    }
    /**
     * Label shown on the goods card. States 50 and 60 map to the same text, and an unknown state
     * gives an empty label.
     */
    private String getStateName_Goods(int state)
    {
        switch (state)
        {
            case 10:
                return "待付款";
            case 20:
                return "待收货";
            case 30:
                return "租赁中";
            case 40:
                return "退租中";
            case 50:
                return "交易关闭";
            case 60:
                return "交易关闭";
            case 70:
                return "交易完成";
        }
        return  "";
    }
    /**
     * Label shown in the status bar; it differs from the goods-card wording only for states 10 and
     * 20. An unknown state gives an empty string.
     */
    public String getStateName(int state)
    {
        switch (state)
        {
            case 10:
                return  "等待付款";
            case 20:
                return  "等待收货";
            case 30:
                return  "租赁中";
            case 40:
                return  "退租中";
            case 50:
                return  "交易关闭";
            case 60:
                return  "交易关闭";
            case 70:
                return  "交易完成";
        }
        return "";
    }
}
