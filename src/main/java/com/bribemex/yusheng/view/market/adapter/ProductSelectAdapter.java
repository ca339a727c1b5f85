/*
 * Keeps a single-choice list of text options and remembers the chosen one. Each ItemBean carries
 * its own isSelect flag, which bindData turns into a checked state and background. clickItem
 * toggles a bean and setClick picks one by position; both clear the other beans, keep selectBean
 * in step with the flags and redraw every row.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckedTextView;

import com.google.gson.annotations.SerializedName;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;

import java.util.List;

public class ProductSelectAdapter extends BaseRecyclerAdapter<ProductSelectAdapter.ItemBean> {

    /**
     * Null when nothing is chosen. The constructor sets it to the last bean already flagged, e.g.
     * flags [true, false, true] leave it on the third bean, while the first stays flagged until a
     * click clears it.
     */
    private ItemBean selectBean = null;

    public ProductSelectAdapter(Context context, List<ItemBean> data) {
        super(context, data);
        for (ItemBean bean : data) {
            if (bean.isSelect) {
                this.selectBean = bean;
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_product_insurance;
    }

    public ItemBean getSelectBean() {
        return selectBean;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ItemBean item) {
        AppCompatCheckedTextView textView = holder.getView(R.id.item_tv_content);
        textView.setText(item.content);
        setTextStyle(textView, item.isSelect());
    }

    /** 点击效果 */
    public void clickItem(ItemBean bean) {
        // Tapping the chosen bean unselects it and leaves nothing chosen; tapping another bean
        // clears every flag first, so only one stays set.
        if (bean.isSelect()) {
            bean.setSelect(false);
        } else {
            clearSelect();
            bean.setSelect(true);
        }
        if (bean.isSelect()) {
            selectBean = bean;
        } else {
            selectBean = null;
        }
        notifyDataSetChanged();
    }

    private void clearSelect() {
        for (ItemBean bean: getData()) {
            bean.setSelect(false);
        }
    }

    /**
     * Both background and checked state are set in each branch so a recycled row does not keep the
     * previous item's look.
     */
    private void setTextStyle(AppCompatCheckedTextView textView, boolean selected){
        if (selected) {
            textView.setBackgroundResource(R.color.blue_e5);
            textView.setChecked(true);
        }
        else {
            textView.setBackgroundResource(R.color.bg_white_f2);
            textView.setChecked(false);
        }
    }

    /**
     * Selects the bean at position, clears the rest and updates selectBean to match.
     */
    public void setClick(int position) {
        selectBean = null;
        // A position outside the list matches no index, so every bean is cleared and selectBean
        // stays null.
        for (int i = 0; i<getData().size(); i++) {
            if (i != position) {
                getData().get(i).setSelect(false);
            }
            else {
                getData().get(i).setSelect(true);
                selectBean = getData().get(i);
            }
        }
        notifyDataSetChanged();
    }

    public static class ItemBean {

        public ItemBean(boolean isSelect, String content) {
            this.isSelect = isSelect;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }


        @Override
        public String toString() {
            return "content:" +content + "==isSelect" + isSelect;
        }

        /**
         * Gson maps these fields by the JSON names isSelect and content.
         */
        @SerializedName("isSelect")
        private boolean isSelect;

        @SerializedName("content")
        private String content;

    }
}
