/*
 * Drives a shopping cart list whose rows are store headers (isHeader) and the item rows of each
 * store, all held in one data list. Tapping a header or an item's select button flips the select
 * flags on the shared CartItemBean rows. Picked items are tracked in childList and their one store
 * in storeId, so a pick from a second store is refused with a toast. Quantity taps change the row
 * and ask ShoppingCartActivity to change the server count, and errOption rolls a count back. Each
 * change reruns calculationAllSelectPrice, which posts the new total on EventBus, and
 * getSelectAllItem returns the current selection.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.common.event.CalculationCartEvent;
import com.bribemex.yusheng.net.user.bean.CartItemBean;
import com.bribemex.yusheng.view.market.activity.ShoppingCartActivity;
import com.bribemex.yusheng.view.market.listener.SelectListener;
import com.bribemex.yusheng.view.market.widget.SelectButton;
import com.bribemex.yusheng.view.widget.customview.NumberSelectView;
import com.bribemex.yusheng.view.widget.customview.download.adapter.RefreshHeaderAdapter;
import com.bribemex.yusheng.view.widget.recycler.SlidingMenu;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc :购物车列表的adapter
 */
public class ShoppingCartAdapter extends RefreshHeaderAdapter<CartItemBean,BaseViewHolder> {

    /**
     * Told selectAll or unSelectAll after header and item toggles; it may be null, so every call
     * is guarded.
     */
    private SelectListener selectListener;//选择(全选)的监听
    /**
     * Item rows picked through the item or header buttons; the header path checks contains first,
     * and when an item deselect empties it, storeId is cleared.
     */
    private List<CartItemBean> childList = new ArrayList<>();//要结算的商品信息
    /**
     * Store whose items are picked, or null when none; a pick from any other store is refused.
     * selectAll and cancelSelectAll leave it unchanged.
     */
    private String storeId = null;//店铺id
    /**
     * Passed to errOption with a cart id after a failed reduce step, so the count is raised back
     * by one.
     */
    public static final int ERROR_OPTION_REDUCE = 0;//错误操作(x减少商品)
    /**
     * Marks a failed add step; errOption lowers the count by one.
     */
    public static final int ERROR_OPTION_ADD = 1;//错误操作(x增加商品)

    public ShoppingCartAdapter(int layoutResId, int headViewResId, List<CartItemBean> data) {
        super(layoutResId, headViewResId, data);
    }

    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    protected void convertHead(BaseViewHolder head, CartItemBean item) {
        // The row at adapter position 1 sits flush, and every other header gets a 10dp gap above
        // it; both are 36dp high.
        if (head.getAdapterPosition() == 1) {//设置间距
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(36));
            lp.setMargins(0, 0, 0, 0);
            head.itemView.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(36));
            lp.setMargins(0, ConvertUtils.dp2px(10), 0, 0);
            head.itemView.setLayoutParams(lp);
        }
        TextView title=head.getView(R.id.item_cart_tv_title);
        SelectButton selectButton=head.getView(R.id.item_cart_sb);
        LinearLayout store=head.getView(R.id.item_cart_ll_store);
        if(item.isSelect()){
            selectButton.setSelectState();
        }else {
            selectButton.setNoSelectState();
        }
        title.setText(item.getStopName());
        store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //根据商户的id，跳转到商户界面
                ARouter.getInstance()
                        .build("/activity/market/store/home")
                        .withString("storeId",item.getStopId())
                        .navigation();
            }
        });

        // The header's own flag is reread on every row, so once the header row itself flips, later
        // rows follow the new value. Example: rows [H(selected), A, B] of store S: H becomes
        // unselected and storeId null, then A and B read false, are unselected and removed from
        // childList, ending with unSelectAll. From an unselected H, H turns on, storeId becomes S,
        // and A and B are selected and added once each.
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts at index 1 like the other row scans; every row from there needs a
                // non-null store id, since equals is called on it.
                for(int i=1;i<getData().size();i++){
                    Logger.e("product : "+getData().get(i).getStopId()+"\nstore : "+item.getStopId());
                    if(getData().get(i).getStopId().equals(item.getStopId())){//同一店铺
                        boolean result=item.isSelect();
                        if(result){//取消所有选择
                            if(getData().get(i).isHeader){
                                getData().get(i).setSelect(false);
                                storeId=null;
                            }else {

                                getData().get(i).setSelect(true);
                                if (!childList.contains(getData().get(i)))
                                    childList.add(getData().get(i));
                            }
                            if(selectListener!=null)
                                selectListener.selectAll();
                        }else {
                            if(getData().get(i).isHeader){
                                if (storeId!=null){
                                    if (!storeId.equals(item.getStopId())){
                                        // Exits the whole click, so no total is posted and no
                                        // redraw happens.
                                        Toast.makeText(mContext,"不支持多个店铺的商品",Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                getData().get(i).setSelect(true);
                                storeId=item.getStopId();
                            }else {
                                getData().get(i).setSelect(false);
                                try {
                                    childList.remove(getData().get(i));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if(selectListener!=null)
                                selectListener.unSelectAll();
                        }
                    }
                }
                // The total and a full redraw run once, after all header and item rows of the
                // store have been changed.
                calculationAllSelectPrice();
                notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void convert(BaseViewHolder helper, CartItemBean item) {
        if (helper.getAdapterPosition() == 0) {//店铺头部自己处理
            return;
        }

        TextView title=helper.getView(R.id.item_cart_tv_title);
        TextView price=helper.getView(R.id.item_cart_tv_price);
        TextView spec=helper.getView(R.id.item_cart_tv_spec);
        NumberSelectView nb_num=helper.getView(R.id.item_cart_nb_num);
        ImageView cover = helper.getView(R.id.item_cart_iv_cover);
        SelectButton selectButton = helper.getView(R.id.item_cart_sb);
        LinearLayout delete = helper.getView(R.id.item_cart_ll_delete);//删除
        SlidingMenu goods_sliding = helper.getView(R.id.goods_sliding);

        title.setText(item.getCommodityTitle());
        price.setText("¥"+item.getCommodityPrice());
        Glide.with(mContext)
                .load(item.getCommodityPicURL())
                .into(cover);
        spec.setText(item.getCommSpecification()+","+item.getCommodityCount()+"件,可选服务");
        nb_num.setCurrNum(item.getCommodityCount());
        nb_num.setInterval(1);
        // Both taps change the bean's count first and then ask the activity to sync the server by
        // cart id; errOption undoes the step by its ERROR_OPTION type.
        nb_num.setOnClickListener(new NumberSelectView.NumberSelectClickListener() {
            @Override
            public void onLessClick(View view) {
                // A count never drops below 1: the widget is stepped back with addNum and nothing
                // is sent. Example: count 1 gives 1-1=0, which is ≤ 0, so the row stays at 1.
                if(item.getCommodityCount()-1<=0){
                    nb_num.addNum();
                }else {
                    item.setCommodityCount(item.getCommodityCount()-1);
                    ((ShoppingCartActivity)mContext).reduceCartProductCount(item.getCartID());
                    // The total is recomputed at once from the new local count, before the server
                    // answers.
                    calculationAllSelectPrice();
                }
            }

            @Override
            public void onAddClick(View view) {
                item.setCommodityCount(item.getCommodityCount()+1);
                ((ShoppingCartActivity)mContext).addCartProductCount(item.getCartID());
                calculationAllSelectPrice();
            }
        });

        if(item.isSelect()){
            selectButton.setSelectState();
        }else {
           selectButton.setNoSelectState();
        }

        // Deletion is handed to the activity by cart id; this adapter's list and childList are not
        // changed here.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods_sliding.close();
                int position = helper.getAdapterPosition();
                String store = item.getStopId();
                ((ShoppingCartActivity)mContext).deleteOneCartProduct(item.getCartID());
            }
        });

        helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/activity/market/product_details")
                        .withString("productId",item.getCommId())
                        .navigation();
            }
        });


        // Selection is handled on ACTION_DOWN, and the listener returns false so the button still
        // receives the rest of the gesture; a refused pick returns true and consumes it.
        selectButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    boolean result= item.isSelect();//当前的item是选中还是未选择
                    if(!result){//未选中变为选中（添加在列表中）
                        // Example: storeId is S1 and this item belongs to S2, so the toast shows
                        // and no flag or list changes.
                        if (storeId!=null){
                            if (!storeId.equals(item.getStopId())){
                                Toast.makeText(mContext,"不支持多个店铺的商品",Toast.LENGTH_SHORT).show();
                                return true;
                            }
                        }

                        childList.add(item);

                        storeId=item.getStopId();
                    }else {//变为未选中，(子店铺列表中移除当前的item)
                        try{
                            childList.remove(item);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // storeId is freed only when the last picked item is dropped, so another
                        // store can then be chosen.
                        if (childList.size() <= 0) {
                            storeId=null;
                        }
                    }
                    // The flag flips after the childList update, so the branches below see the new
                    // state.
                    item.setSelect(!item.isSelect());
                    if(item.isSelect()){
                        int headPosition=-1;
                        // headPosition takes the store's header index and is reset to -1 by any
                        // unselected item of that store seen after it. The header turns on only
                        // when every following item is selected. Example: [H, A(sel), B(unsel)]
                        // ends at -1; once B is selected too, it ends at H's index.
                        for(int i=1;i<getData().size();i++){
                            CartItemBean cartItemBean=getData().get(i);
                            if(cartItemBean.getStopId().equals(item.getStopId())&&cartItemBean.isHeader){
                                headPosition=i;
                            }
                            if(cartItemBean.getStopId().equals(item.getStopId())&&!cartItemBean.isSelect()&&!cartItemBean.isHeader){
                                headPosition=-1;
                            }
                        }
                        if(headPosition!=-1){//要改变选择状态
                            getData().get(headPosition).setSelect(true);
                            notifyItemChanged(headPosition);
                            if(selectListener!=null)
                                selectListener.selectAll();
                        }
                    }else {//设置头部是未选择状态
                        // Deselecting one item always clears its store header, since the whole
                        // store is no longer picked.
                        int headPosition=-1;
                        for(int i=1;i<getData().size();i++){
                            CartItemBean cartItemBean=getData().get(i);
                            if(cartItemBean.getStopId().equals(item.getStopId())&&cartItemBean.isHeader){
                                headPosition=i;
                            }
                        }
                        if(headPosition!=-1){//要改变选择状态
                            getData().get(headPosition).setSelect(false);
                            notifyItemChanged(headPosition);
                            if(selectListener!=null)
                                selectListener.unSelectAll();
                        }
                    }
                    // Runs only on ACTION_DOWN, so moves and lifts post no totals.
                    calculationAllSelectPrice();
                }
                return false;
            }
        });
    }



    /**
     * Sets every row from index 1, headers included, then redraws and posts the total; childList
     * and storeId keep their old values, and the single-store check is not applied.
     */
    public void selectAll() {
        for (int i = 1; i < getData().size(); i++) {
            getData().get(i).setSelect(true);
        }
        notifyDataSetChanged();
        calculationAllSelectPrice();
    }

    /**
     * Mirrors selectAll with false; childList and storeId are likewise left as they were.
     */
    public void cancelSelectAll() {
        for (int i = 1; i < getData().size(); i++) {
            getData().get(i).setSelect(false);
        }
        notifyDataSetChanged();
        calculationAllSelectPrice();
    }


    /**
     * 对错误输入的商品数量进行处理
     * @param errOption 错误操作类型
     * @param cartId    哪一件商品，用商品的cartId确定
     */
    public void errOption(int errOption,String cartId){
        // Undoes the step the item already took, and the number widget is reset to that count.
        for (int i = 1; i < getData().size(); i++) {
            CartItemBean product= getData().get(i);
            // Every row with a matching cart id is adjusted; an unknown cart id changes no count
            // but still redraws.
            if(cartId.equals(product.getCartID())){
                int count=product.getCommodityCount();
                // An errOption value other than the two constants matches no case and leaves the
                // count as it is.
                switch (errOption){
                    case ShoppingCartAdapter.ERROR_OPTION_REDUCE:{
                        product.setCommodityCount(count + 1);
                        break;
                    }
                    case ShoppingCartAdapter.ERROR_OPTION_ADD:{
                        product.setCommodityCount(count - 1);
                        break;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * 计算所有已经选择的钱（手动添加）
     */
    public void calculationAllSelectPrice() {
        // Scans from index 0, unlike the toggles, and adds only selected item rows. Example:
        // selected rows 12.5×2 and 3.0×1 give 28.0 in the posted event.
        double price = 0;
        for (int i = 0; i < getData().size(); i++) {
            CartItemBean productBean = getData().get(i);
            if (!productBean.isHeader && productBean.isSelect()) {//子item
                price += productBean.getCommodityPrice() * productBean.getCommodityCount();
            }
        }
        EventBus.getDefault().post(new CalculationCartEvent(price));
    }


    public ArrayList<CartItemBean> getSelectAllItem() {
        ArrayList<CartItemBean> result = new ArrayList<>();
        // fromIterable with no scheduler runs the filter and subscriber inside subscribe, so
        // result is complete on the next line, with headers and items in list order.
        Observable.fromIterable(getData())
                .filter(bean -> bean.isSelect())
                .subscribe(bean -> {
                    result.add(bean);
                });

        ArrayList<CartItemBean> res=new ArrayList<>();

        // Empty when nothing is selected. If the first selected row is an item, its store header is
        // put in front so the list starts with a header.
        if(!result.isEmpty() && !result.get(0).isHeader){//第一个不是头部，把头部加上
            for(CartItemBean cartItemBean:getData()){
                try{
                    if(cartItemBean.isHeader&&cartItemBean.getStopId()!=null&&cartItemBean.getStopId().equals(result.get(0).getStopId())){
                        res.add(cartItemBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        res.addAll(result);

        return res;
    }

}
