/*
 * Builds the order-confirmation list from one flat list of cart items. Headers mark stores,
 * selected items are products, and other items act as a store group's summary row. getItemViewType
 * picks the row kind, getItemLayoutId maps it to a layout, and bindData fills the row. A summary
 * row looks back up the list to total its group's selected products and to find its store header,
 * where the buyer's message is kept. Clicks are handed to the context, which must be a
 * ProductConfirmOrderActivity.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.ReceiptBean;
import com.bribemex.yusheng.net.user.bean.CartItemBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;
import com.bribemex.yusheng.view.market.activity.order.ProductConfirmOrderActivity;

import java.util.List;

public class ProductConfirmOrderAdapter extends BaseRecyclerAdapter<CartItemBean> {


    /**
     * Row kinds that getItemViewType returns and getItemLayoutId maps to layouts; any value other
     * than the first two gets the message layout.
     */
    private static int ADAPTER_PRODUCT = 1;

    private static int ADAPTER_STORE = 2;

    private static int ADAPTER_MESSAGE = 3;

    ReceiptBean receiptBean;


    public ProductConfirmOrderAdapter(Context context, List<CartItemBean> data) {
        super(context, data);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == ADAPTER_PRODUCT) {
            return R.layout.recycler_order_product;
        } else if (viewType == ADAPTER_STORE) {
            return R.layout.recycler_order_store;
        } else {
            return R.layout.recycler_order_message;
        }
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final CartItemBean item) {

        if (holder.getItemViewType() == ADAPTER_PRODUCT) {
            TextView itemTvProductPrice = (TextView) holder.getTextView(R.id.item_tv_product_price);
            TextView itemTvProductTitle = (TextView) holder.getTextView(R.id.item_tv_product_title);
            TextView itemProductTvCount = (TextView) holder.getTextView(R.id.item_product_tv_count);
            TextView itemTvProductSpec = (TextView) holder.getTextView(R.id.item_tv_product_spec);
            ImageView imageView = (ImageView) holder.getImageView(R.id.item_iv_product_cover);
            // Price and count get currency and multiplication prefixes, so price 12.5 and count 2
            // show as ¥12.5 and ×2.
            itemTvProductPrice.setText("¥" + item.getCommodityPrice());
            itemTvProductTitle.setText(item.getCommodityTitle());
            itemTvProductSpec.setText(item.getCommSpecification());
            itemProductTvCount.setText("×" + item.getCommodityCount());
            // Tapping this area of a product row opens the product details route, passing the
            // item's commId as productId.
            holder.getView(R.id.ConfirmOrder_ll_toStore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/activity/market/product_details")
                            .withString("productId",item.getCommId())
                            .navigation();
                }
            });
            Glide.with(getContext()).load(item.getCommodityPicURL()).into(imageView);

        } else if (holder.getItemViewType() == ADAPTER_STORE) {
            // A store header starts a new group, so it resets the receipt.
            receiptBean = new ReceiptBean();
            TextView itemStoreName = (TextView) holder.getTextView(R.id.item_store_name);
            itemStoreName.setText(item.getStopName());
        } else {

            LinearLayout itemLL_coupon = (LinearLayout) holder.getView(R.id.item_ll_coupon);
            TextView itemTvCoupon = (TextView) holder.getTextView(R.id.item_tv_coupon);
            TextView itemTotalPrice = (TextView) holder.getTextView(R.id.item_tv_product_total_price);
            TextView itemTvAxb = (TextView) holder.getTextView(R.id.item_tv_product_axb_price);
            itemTotalPrice.setText("￥ " + item.getFreight());

            // An AXB price of zero hides both AXB rows; otherwise both are shown.
            if (item.getAxbPrice() == 0) {
                holder.getView(R.id.axb_ll).setVisibility(View.GONE);
                holder.getView(R.id.axb_coupon_ll).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.axb_ll).setVisibility(View.VISIBLE);
                holder.getView(R.id.axb_coupon_ll).setVisibility(View.VISIBLE);
                // The text joins the AXB price, '*' and the count without multiplying them.
                itemTvAxb.setText("￥ " + item.getAxbPrice() + "*" + item.getCommodityCount());
                holder.getView(R.id.axb_coupon_ll).setOnClickListener(view -> {
                    ((ProductConfirmOrderActivity) getContext()).selectAxbCoupon(item.getStopId()); //axb 商品选择优惠券
                });
            }
            //发票相关信息
            double storeTotal = 0;
            // Walks back from the row above until it reaches a store header or the start of the
            // list, adding price times count for each selected item. For example, selected items
            // 10×2 and 5×1 give 25. This relies on a group's products sitting directly above its
            // summary row.
            for (int i = position - 1; i >= 0 && !getData().get(i).isHeader; i--) {
                if (getData().get(i).isSelect()) storeTotal += getData().get(i).getCommodityPrice() * getData().get(i).getCommodityCount();
            }
            // Copied into a final local so the click listener can capture it, which fixes the
            // total at bind time.
            final double receiptMoney = storeTotal;
            LinearLayout writeReceipt = (LinearLayout) holder.getView(R.id.item_ll_receipt);
            writeReceipt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ProductConfirmOrderActivity) getContext()).writeReceipt(receiptMoney);
                }
            });

            itemLL_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ProductConfirmOrderActivity) getContext()).selectCouponByStore(item.getStopId());//商品可用优惠券选择
                }
            });

            // 买家留言: kept on the group's store row, which the order reads it from
            CartItemBean store = null;
            // Starts at this row and moves back to the nearest header. If there is none, store
            // stays null, the field shows empty text and typing is not saved.
            for (int i = position; i >= 0 && store == null; i--) {
                if (getData().get(i).isHeader) store = getData().get(i);
            }
            final CartItemBean messageStore = store;
            EditText etMessage = holder.getEditText(R.id.item_et_message);
            // The previous watcher is kept in the view's tag and removed first, so a recycled
            // EditText does not stack listeners or write this text into another group's store.
            if (etMessage.getTag() instanceof TextWatcher) {
                etMessage.removeTextChangedListener((TextWatcher) etMessage.getTag());
            }
            // Filled before the new watcher is attached, so loading the stored text does not call
            // setMessage.
            etMessage.setText(messageStore == null ? "" : messageStore.getMessage());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (messageStore != null) messageStore.setMessage(s.toString());
                }
            };
            etMessage.setTag(watcher);
            etMessage.addTextChangedListener(watcher);

            // When MyUtils.isEmpty reports no coupon id, the add/none-available prompt is shown;
            // otherwise the coupon's description appears.
            if (MyUtils.isEmpty(item.getCouponId())) {
                itemTvCoupon.setText("添加/无可用");
            } else {
                itemTvCoupon.setText(item.getCouponDes());
            }


        }

    }


    @Override
    public int getItemViewType(int position) {
        // A header always becomes a store row, whatever isSelect says. A non-header item that is
        // not selected becomes a message row.
        if (getData().get(position).isHeader) {
            return ADAPTER_STORE;
        } else {
            if (getData().get(position).isSelect()) {
                return ADAPTER_PRODUCT;
            }
            return ADAPTER_MESSAGE;
        }

    }

}
