/*
 * Builds one grid cell per brand record: a logo loaded with Glide, a scrolling name and a
 * popularity label. Tapping a cell opens the brand info route with the brand id and a flag saying
 * whether the record is a brand.
 */
package com.bribemex.yusheng.view.trademark.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.AppUtil;
import com.bribemex.yusheng.net.bean.BrandListBean;

public class TradeMarkListAdapter extends BaseQuickAdapter<BrandListBean.Record, BaseViewHolder> {
    /**
     * The int is the item layout resource id handed to the base adapter.
     */
    public TradeMarkListAdapter(int dataSize) {
        super(dataSize);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandListBean.Record item) {
        Glide.with(mContext).load(item.getHead()).into((ImageView) helper.getView(R.id.trade_iv_MarkLogo));
        helper.setText(R.id.trade_tv_MarkName, item.getBrandName());
        TextView trade_tv_MarkName = helper.getView(R.id.trade_tv_MarkName);
        // A marquee only scrolls when the text is single-line and the view is selected, so these
        // calls are set together and none of them can be dropped.
        trade_tv_MarkName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        trade_tv_MarkName.setSingleLine(true);
        trade_tv_MarkName.setSelected(true);
        trade_tv_MarkName.setFocusable(true);
        trade_tv_MarkName.setFocusableInTouchMode(true);
        Long hot = item.getHot();
        // The popularity text is built by AppUtil from the raw hot count, which may be null, and
        // is prefixed with "热度".
        helper.setText(R.id.hot, "热度" + AppUtil.INSTANCE.getPopularity(hot));
        helper.itemView.setOnClickListener(view1 -> {
            ARouter.getInstance().build("/actvity/trad/mark/Info")
                    .withLong("brandId",item.getId()).withBoolean("isbrand",item.getIfBrand()!=null && !item.getIfBrand().equals("0")).navigation();
        });
    }
}
