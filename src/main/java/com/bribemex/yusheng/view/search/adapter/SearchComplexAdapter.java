/*
 * Fills one product row of a search results list with a sales count line, title, price, up to two
 * label chips taken from a comma-separated label string, and a cover image loaded through Glide.
 * BaseQuickAdapter calls convert each time a row is bound, reusing row views.
 */
package com.bribemex.yusheng.view.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.SearchProductBean;

import java.util.List;

public class SearchComplexAdapter extends BaseQuickAdapter<SearchProductBean, BaseViewHolder> {

    public SearchComplexAdapter(int layoutResId, List<SearchProductBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchProductBean item) {
        TextView tv_price = helper.getView(R.id.item_complex_tv_price);
        TextView tv_title = helper.getView(R.id.item_complex_tv_title);
        TextView tv_label_1 = helper.getView(R.id.item_complex_tv_label_1);
        TextView tv_label_2 = helper.getView(R.id.item_complex_tv_label_2);
        TextView tv_cost = helper.getView(R.id.item_complex_tv_xiaoliang);
        ImageView iv_cover = helper.getView(R.id.item_complex_iv_cover);

        tv_cost.setText("销量"+item.getGoodsSales()+"笔");
        tv_title.setText(item.getTitle());
        tv_price.setText(item.getGoodsPrice());

        // An empty label string splits into one empty element and takes the single-label branch;
        // only a string made solely of commas, such as ",", gives zero elements. Labels past the
        // second are not shown, so "a,b,c" shows a and b.
        String[] split = item.getLabelName().split(",");
        // Every branch sets both visibilities because recycled rows would otherwise keep the
        // previous item's state.
        if (split.length==0){
            tv_label_1.setVisibility(View.GONE);
            tv_label_2.setVisibility(View.GONE);
        }else if (split.length==1){
            tv_label_1.setText(split[0]);
            tv_label_1.setVisibility(View.VISIBLE);
            tv_label_2.setVisibility(View.GONE);
        }else {
            tv_label_1.setText(split[0]);
            tv_label_2.setText(split[1]);
            tv_label_1.setVisibility(View.VISIBLE);
            tv_label_2.setVisibility(View.VISIBLE);
        }

        Glide.with(mContext).load(item.getImgUrl()).into(iv_cover);
    }
}
