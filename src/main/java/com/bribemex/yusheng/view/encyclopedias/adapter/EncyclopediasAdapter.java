/*
 * Binds each EncyclopediasBean in the list to one row: two pictures loaded through PhotoUtils and
 * three text fields set from the item. The layout id passed to the constructor must contain all
 * five view ids that convert looks up.
 */
package com.bribemex.yusheng.view.encyclopedias.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.EncyclopediasBean;
import com.bribemex.yusheng.util.PhotoUtils;

import java.util.List;

public class EncyclopediasAdapter extends BaseQuickAdapter<EncyclopediasBean, BaseViewHolder> {

    public EncyclopediasAdapter(int layoutResId, List<EncyclopediasBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, EncyclopediasBean item) {
        ImageView coverIv = helper.getView(R.id.encyclopedias_iv_cover);
        QMUIRadiusImageView head = helper.getView(R.id.encyclopedias_iv_headpic);
        // The head picture goes into the rounded QMUI image view and the cover into a plain
        // ImageView.
        PhotoUtils.loadImage(item.getHeadPic(),head);
        PhotoUtils.loadImage(item.getCover(),coverIv);
        helper.setText(R.id.encyclopedias_tv_title, item.getTitle());
        helper.setText(R.id.encyclopedias_tv_authorname, item.getNickName());
        helper.setText(R.id.encyclopedias_tv_lookcount, item.getLookCount());
    }




}
