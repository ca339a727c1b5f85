/*
 * Renders a list of rent orders. Each row shows the state text, title, spec, lease length, unit
 * price and deposit per item, count, total and cover image. The row also has up to two action
 * buttons whose labels come from the order state. A tap on a button looks up the label again from
 * the current state and dispatches on it: dial, open the payment screen, request a repeat order or
 * confirm receipt. A tap elsewhere on the row opens the order detail screen.
 */
package com.bribemex.yusheng.view.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.RentOderList;
import com.bribemex.yusheng.net.bean.RentPayBean;

import java.math.BigDecimal;
import java.util.List;

public class RentOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Kept by reference, not copied: changes the caller makes appear once it notifies the adapter,
     * and positions index straight into this list.
     */
    private List<RentOderList.RecordsBean> orderLists;

    /**
     * 待付款：10
     * 待收货：20，
     * 租赁中：30，
     * 退租审核中：40，
     * 超时关闭：50，
     * 超时取消：60，
     * 交易完成：70
     */
    public final static int 待付款 = 10;
    public final static int 待收货 = 20;
    public final static int 租赁中 = 30;
    public final static int 退租 = 40;
    public final static int 订单超时 = 50;

    public final static int 取消订单 = 60;
    public final static int 订单完成 = 70;


    public RentOrderAdapter(Context context, List<RentOderList.RecordsBean> orderLists) {
        this.context = context;
        this.orderLists = orderLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rent_list2, parent,false);
        RecyclerHolder viewHolder = new RecyclerHolder(view);
        return viewHolder;
    }

    /**
     * Only RecyclerHolder is ever created, so the cast holds for every holder passed here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerHolder)holder).setData(position);
    }


    @Override
    public int getItemCount() {
        return orderLists.size();
    }

    public class RecyclerHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.detail_state)
        TextView detail_state;
        @BindView(R.id.detail_header)
        ImageView detail_header;
        @BindView(R.id.detail_title)
        TextView detail_title;
        @BindView(R.id.detail_guize)
        TextView detail_guize;
        @BindView(R.id.detail_zuqi)
        TextView detail_zuqi;
        @BindView(R.id.detail_price)
        TextView detail_price;
        @BindView(R.id.detail_yajin)
        TextView detail_yajin;
        @BindView(R.id.detail_count)
        TextView detail_count;
        @BindView(R.id.detail_total_price)
        TextView detail_total_price;
        @BindView(R.id.bt_left)
        TextView bt_left;
        @BindView(R.id.bt_right)
        TextView bt_right;


        public RecyclerHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
        public void setData(int i){

            RentOderList.RecordsBean data = orderLists.get(i);
            // getStateName returns null for an unknown code, and the empty-string prefix then
            // shows the text null instead of failing.
            detail_state.setText(""+getStateName(data.state));
            detail_title.setText(""+data.title);
            detail_guize.setText("规格："+data.colourDesc+" "+data.sizeDesc);
            detail_zuqi.setText("租期："+getZuqi(data.tankLease));
            // Unit price is the total rent divided by the item count; both are strings, and bad
            // values give empty text plus a toast.
            detail_price.setText(""+ getDanjia(data.specificationsAmount,data.tankCount));
            detail_yajin.setText(""+ getDanyajin(data.depositAmount,data.tankCount));
            detail_count.setText("X"+data.tankCount);
            // payAmount is shown exactly as stored, without the rounding that the per-item figures
            // get.
            detail_total_price.setText("共"+data.tankCount+"件商品 "+"合计"+data.payAmount+"元");
            Glide.with(context).load(data.tankCover).into(detail_header);

            String leftName = getLeftName(data.state);
            // A null or empty label hides the button; getLeftName gives an empty label for every
            // state except 10 and 20, so most rows show only the right button.
            if(leftName==null||leftName.isEmpty()){
                bt_left.setVisibility(View.GONE);
            }else{
                bt_left.setVisibility(View.VISIBLE);
                bt_left.setText(""+leftName);
            }

            String rightName = getRightName(data.state);
            if(rightName==null||rightName.isEmpty()){
                bt_right.setVisibility(View.GONE);
            }else{
                bt_right.setVisibility(View.VISIBLE);
                bt_right.setText(""+rightName);
            }
        }

        /**
         * Divides a decimal-string total by a decimal-string count and rounds down to two places.
         * For example, "1000" and "3" give 333.33, and "100" and "4" give 25.00. Null or empty
         * input, a non-numeric string or a zero count (which makes the divide throw) all end in a
         * toast and an empty string.
         */
        private String getDanjia(String 总租金, String 数量) {
            if(总租金==null||数量==null||总租金.isEmpty()||数量.isEmpty()){
                Toast.makeText(context, "商品单价计算数据错误", Toast.LENGTH_SHORT).show();
                return "";
            }
            try {

            BigDecimal bigDecimal = new BigDecimal(总租金);
            BigDecimal count = new BigDecimal(数量);
            bigDecimal = bigDecimal.divide(count, 2, BigDecimal.ROUND_FLOOR);
            bigDecimal = bigDecimal.setScale(2,BigDecimal.ROUND_FLOOR);//精确到小数点后两位,向下取整
            return bigDecimal+"";
            }catch (Exception e){
                Toast.makeText(context, "商品单价计算数据错误", Toast.LENGTH_SHORT).show();
                return "";
            }
        }
        /**
         * Runs the same computation on the deposit, so it has the same rounding and the same error
         * toast.
         */
        private String getDanyajin(String 总押金, String 数量) {
            return getDanjia(总押金,数量);
        }

        /**
         * Splits a month count into years and remaining months: 18 gives 1年6个月, 24 gives 2年, 5
         * gives 5个月, and 0 or a negative count gives an empty string.
         */
        private String getZuqi(int 月数) {
            int year = 月数/12;
            String result = "";
            if(year>0){
                result = year+"年";
            }
            int month = 月数%12;
            if(month>0){
                result +=month+"个月";
            }
            return result;
        }

        @OnClick({R.id.bt_left,R.id.bt_right, R.id.rent_detail})
        public void onClick(View view){
            // Reads the order at the holder's layout position at tap time, so the data matches
            // what the row shows now rather than what it showed when bound.
            int position = getLayoutPosition();
            RentOderList.RecordsBean data = orderLists.get(position);
            switch (view.getId()){
                case R.id.bt_left:{
                    String leftName = getLeftName(data.state);
                    // Dispatch goes by label, so the strings from getLeftName and getRightName
                    // must match the case labels in gotoButton exactly; a label with no matching
                    // case does nothing.
                    gotoButton(leftName,data);
                    return;
                }
                case R.id.bt_right:{
                    String rightName = getRightName(data.state);
                    gotoButton(rightName,data);
                }break;
                case R.id.rent_detail:{
                    // A tap on the row itself opens the detail screen for this order id, whatever
                    // the state.
                    ARouter.getInstance().build("/activity/rent/pay_order2").withString("orderId",data.tankOrderId).navigation();
                }
                break;
            }
        }

        /**
         * Acts on a button label: dial, open the payment type screen, ask the server for a repeat
         * order, or confirm receipt.
         */
        private void gotoButton(String name,RentOderList.RecordsBean data) {
            switch (name){
                case "联系客服":
                    Intent intent=new Intent();
                    // The dial action opens the dialer with the number filled in; it does not
                    // place the call.
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:"+"10000000000"));
                    context.startActivity(intent);
                    break;
                case "去支付":{
                    RentPayBean rentPayBean = new RentPayBean();
                    rentPayBean.orderId = data.tankOrderId;
                    rentPayBean.lease = data.tankLease;
                    // For a lease of 36 months or more, isInstallment must be 1 or 2 to choose the
                    // pay mode; any other value stops here with a toast and no navigation. For
                    // example, lease 36 with isInstallment 2 gives payType -1 and fenqiType 2,
                    // while lease 12 always gives -1 and -1.
                    if(data.tankLease>=12*3) {//只有36期才考虑分期
                        if (data.isInstallment == 1) {
                            rentPayBean.payType = 1;
                            rentPayBean.fenqiType = 1;
                        } else if (data.isInstallment == 2) {
                            rentPayBean.payType = -1;
                            rentPayBean.fenqiType = 2;
                        }else {
                            Toast.makeText(context, "36期数据异常", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }else{
                        rentPayBean.payType = -1;
                        rentPayBean.fenqiType = -1;//12/3/6 单独进入不允许分期
                    }
                    rentPayBean.payAmount = data.payAmount;//总租金
                    // The bean travels as a Serializable extra, so RentPayBean has to stay
                    // serializable for this call to compile.
                    ARouter.getInstance().build("/activity/common/pay/type")
                            .withBoolean("isFromRentNew",true)
                            .withSerializable("bean", rentPayBean)
                            .navigation();
                }break;
                case "再来一单":{
                    Toast.makeText(context, "正在创建新的订单", Toast.LENGTH_SHORT).show();
                    // The server creates the new order; its id arrives as the second onNext
                    // argument and opens the detail screen for that new order, not the old one.
                    RetrofitManager.getInstance().openNewOrder(data.tankOrderId)
                            .subscribe(new HttpObserver<String>(){

                                @Override
                                public void onNext(String msg, String orderId) {
                                    ARouter.getInstance().build("/activity/rent/pay_order2").withString("orderId",orderId).navigation();
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    Toast.makeText(context, ""+msg, Toast.LENGTH_SHORT).show();
                                }
                            });

                }break;
                case "确认收货":{
                    // The list is not reloaded on success, and the toast asks the user to refresh,
                    // so this row keeps its old state and buttons until then.
                    RetrofitManager.getInstance().querensouhuo(data.tankOrderId)
                            .subscribe(new HttpObserver<String>(){

                                @Override
                                public void onNext(String msg, String data) {
                                    Toast.makeText(context, "已确认收货, 请刷新列表", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    Toast.makeText(context, ""+msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                }break;
            }
        }

        /**
         * Left labels by state: every state other than 10 and 20, known or not, yields an empty
         * label and so a hidden button.
         */
        private String getLeftName(int state) {
            switch (state){
                case 待付款://待支付:10
                    return "联系客服";
                case 待收货://待收货:20
                    return "联系客服";
                case 租赁中://租赁中:30
                    return "";
                case 退租://退租中:40
                    return "";
                case 订单超时://交易关闭:50
                    return "";
                case 取消订单://交易关闭:60
                    return "";
                case 订单完成://交易完成:70
                    return "";
            }
            return "";
        }

        /**
         * Right labels by state: 50, 60 and 70 all offer 再来一单, and an unknown state returns null,
         * which setData treats as a hidden button.
         */
        @Nullable
        private String getRightName(int state) {
            switch (state){
                case 待付款://待支付:10
                    return "去支付";
                case 待收货://待收货:20
                    return "确认收货";
                case 租赁中://租赁中:30
                    return "联系客服";
                case 退租://退租中:40
                    return "联系客服";
                case 订单超时://交易关闭:50
                    return "再来一单";
                case 取消订单://交易关闭:60
                    return "再来一单";
                case 订单完成://交易完成:70
                    return "再来一单";
            }
            return null;
        }
        /**
         * Display text for a state: 50 and 60 share the same text, and an unknown code returns
         * null.
         */
        @Nullable
        private String getStateName(int state){

          switch (state){
              case 待付款://待支付:10
                  return "待付款";
              case 待收货://待收货:20
                  return "待收货";
              case 租赁中://租赁中:30
                  return "租赁中";
              case 退租://退租中:40
                  return "退租中";
              case 订单超时://交易关闭:50
                  return "交易关闭";
              case 取消订单://交易关闭:60
                  return "交易关闭";
              case 订单完成://交易完成:70
                  return "交易完成";
          }
          return null;
        }
    }
}
