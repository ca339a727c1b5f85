/*
 * Binds a list of label items to a RecyclerView, choosing each row's layout from the item's type
 * field and keeping a selected flag on each item. Tapping a rect or half-circle button goes
 * through setSelectPos, which toggles that item and then refreshes the whole list. In single mode
 * it first clears every other item. getSelectItems collects the flagged items and reset clears
 * them all.
 */
package com.bribemex.yusheng.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;
import com.bribemex.yusheng.view.widget.customview.TKQMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

public class CommonBottonAdapter extends BaseRecyclerAdapter<CommonBottonAdapter.CommonBottonBean> {

    public static final int TYPE_RECT = 1;
    public static final int TYPE_CIRCLE_HALF = 2;
    public static final int TYPE_TEXT = 10;
    /**
     * When true, at most one item is left selected after a tap. Only the constructor sets it.
     */
    private boolean isSingle=false;

    public CommonBottonAdapter(Context mContext, List<CommonBottonAdapter.CommonBottonBean> mData,boolean isSingle) {
        super(mContext, mData);
        this.isSingle=isSingle;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type doubles as the view type, which getItemLayoutId turns into a layout.
        return getData().get(position).type;
    }

    @Override
    public void bindData(RecyclerViewHolder viewHolder, int position, CommonBottonAdapter.CommonBottonBean bean) {

        // Only the two button types get a click handler and selection styling. TYPE_TEXT items
        // just show their name. Any other type binds nothing, even though getItemLayoutId gives it
        // the rect layout.
        if (bean.type == TYPE_RECT || bean.type == TYPE_CIRCLE_HALF) {
            TKQMUIRoundButton button = viewHolder.getView(R.id.common_item_label);
            button.setText(bean.name);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectPos(position);
                }
            });
            if (bean.isSelect()) {
                button.setSelectState2(R.color.blue_e5, R.color.blue_5b, 2);
            } else {
                button.setNoSelectState2(R.color.bg_white_f2, R.color.bg_white_f2, 2);
            }
        } else if (bean.type == TYPE_TEXT) {
            TextView textView = viewHolder.getView(R.id.common_item_label);
            textView.setText(bean.name);
        }
    }

    private void setSelectPos(int position) {
        if(isSingle){
            for(int j=0;j<getData().size();j++){
                if(j!=position){
                    getData().get(j).setSelect(false);
                }
            }
        }
        // Toggles rather than sets, so tapping the selected item in single mode leaves nothing
        // selected. Example: with items 0 to 2 and item 1 selected, tapping 2 clears 1 and makes 2
        // true. Tapping 2 again leaves all three false.
        getData().get(position).setSelect(!getData().get(position).isSelect());
        notifyDataSetChanged();
    }

    /**
     * 返回所有被选中的对象
     */
    public List<CommonBottonBean> getSelectItems(){
        // Keeps list order and returns an empty list when nothing is selected.
        List<CommonBottonBean> list=new ArrayList<>();
        for(int i=0;i<getData().size();i++){
            if(getData().get(i).isSelect()){
                list.add(getData().get(i));
            }
        }
        return list;
    }

    /**
     * 重置
     */
    public void reset(){
        for(int i=0;i<getData().size();i++){
            getData().get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == TYPE_RECT) {
            return R.layout.recycler_item_common_label_rect;
        } else if (viewType == TYPE_CIRCLE_HALF) {
            return R.layout.recycler_item_common_label_circle_half;
        } else if (viewType == TYPE_TEXT) {
            return R.layout.recycler_item_common_label_text;
        }
        // Any unknown type falls back to the rect layout.
        return R.layout.recycler_item_common_label_rect;
    }

    @Data
    public static class CommonBottonBean {

        public  boolean isSelect=false;
        public  int type;
        public  String name;
        /**
         * The constructor does not set this, so it stays 0 unless assigned elsewhere.
         */
        public  int id;

        public CommonBottonBean(int type, String name) {
            this.type = type;
            this.name = name;
        }
    }
}
