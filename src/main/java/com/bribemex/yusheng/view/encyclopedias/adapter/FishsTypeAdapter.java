/*
 * Shows fish types as rows, each with the type name as text and the fish picture scaled to fit
 * inside its view. The constructor also keeps the list passed in under two extra fields, list and
 * fishs, so other code can reach it.
 */
package com.bribemex.yusheng.view.encyclopedias.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.FishsTypeBean;
import com.bribemex.yusheng.util.PhotoUtils;

import java.util.List;

public class FishsTypeAdapter extends BaseQuickAdapter<FishsTypeBean, BaseViewHolder> {

    protected List list;
    public List<FishsTypeBean> fishs;


    public FishsTypeAdapter(int layoutResId, List<FishsTypeBean> data) {
        super(layoutResId, data);
        this.list = data;
        fishs = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, FishsTypeBean item) {
        helper.setText(R.id.fishtype_tv_text,item.getTypeName());
        ImageView img = helper.getView(R.id.fishtype_iv_img);
        // CENTER_INSIDE shrinks the picture to fit whole inside the view without cropping and
        // never enlarges it.
        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        PhotoUtils.loadImage(item.getFishPic(),img);
    }
}
