/*
 * Binds a store owner's product rows: cover, title, sales and a two-decimal price, plus buttons
 * whose labels and visibility follow commState. The listing toggle hands the row position and
 * target state to StoreManageActivity. The other button opens the edit screen with the product id,
 * and the delete icon drops the row locally before asking the server to delete it.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.ProductBean;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;
import com.bribemex.yusheng.view.market.activity.store.StoreManageActivity;

import java.util.List;

/**
 * @Desc :店铺管理的商品适配器
 */
public class StoreProductAdapter extends BaseRecyclerAdapter<ProductBean> {

    public StoreProductAdapter(Context context, List<ProductBean> products) {
        super(context, products);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_store_manage_product;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ProductBean item) {
        ImageView cover = holder.getView(R.id.item_iv_cover);
        TextView name = holder.getTextView(R.id.item_tv_name);
        TextView sales = holder.getTextView(R.id.item_tv_sales);
        TextView price = holder.getTextView(R.id.item_tv_price);

        Glide.with(getContext())
                .load(item.getCover())
                .into(cover);
        QMUIRoundButton upOrDown= holder.getView(R.id.item_bt_label_1);
        upOrDown.setChangeAlphaWhenPress(true);
        QMUIRoundButton edit= holder.getView(R.id.item_bt_label_2);
        edit.setChangeAlphaWhenPress(true);
        ImageView delete= holder.getView(R.id.goods_delete);

        name.setText(item.getCommodityTitle());
        sales.setText("销量"+item.getSales()+"笔");
        // Example: a price of 9.5 shows as ¥9.50.
        price.setText("¥"+String.format("%.2f",item.getCommodityPrice()));
        // States other than 10 and 0 set no label or visibility, so a reused row keeps what it
        // last showed.
        if(item.getCommState()==10){//10：商品被下架
            edit.setText("下架");
            upOrDown.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        }else if(item.getCommState()==0){//正常状态
            edit.setText("上架");
            upOrDown.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
        }
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State 10 requests 1 and state 0 requests 0; the activity receives the bind-time
                // position, not the product.
                if(item.getCommState()==10){//点击上架商品
                    ((StoreManageActivity)getContext()).productUpOrDown(position,1);
                }else if(item.getCommState()==0){//点击下架商品
                    ((StoreManageActivity)getContext()).productUpOrDown(position,0);
                }
            }
        });

        upOrDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the id through the captured position at click time; the key is named
                // storeId but carries the product id.
                String productId= getData().get(position).getId();
                ARouter.getInstance()
                        .build("/activity/market/store/edit_product")
                        .withString("storeId",productId)
                        .navigation();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // The row is removed before the server answers; onError only shows a toast and
                    // does not put the row back. notifyDataSetChanged rebinds every row, so the
                    // positions captured by listeners match the shorter list; a stale position
                    // that throws is swallowed by the empty catch.
                    ProductBean productBean= getData().remove(position);
                    notifyDataSetChanged();
                    RetrofitManager.getInstance().deleteGoods(productBean.getId())
                            .subscribe(new HttpObserver<String>() {
                                @Override
                                public void onNext(String data, String msg) {
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    Toast.makeText(getContext(),msg+"",Toast.LENGTH_SHORT).show();
                                }
                            });
                }catch (Exception e){

                }
            }
        });
    }

}
