/*
 * An adapter shows a read-only grid of pictures loaded through PhotoUtils. Tapping any picture
 * opens a full-size viewer over all pictures in the adapter, starting at the one that was tapped.
 */
package com.bribemex.yusheng.view.baby.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.BannerPicBean;
import com.bribemex.yusheng.util.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

public class BabyPicsAdapter2 extends BaseQuickAdapter<BannerPicBean, BaseViewHolder> {

    Context context;

    public BabyPicsAdapter2(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, BannerPicBean item) {

        ImageView poi = helper.getView(R.id.babypics_iv_pic);

        // 列表照片
        PhotoUtils.loadImage(item.getPicUrl(), poi);

        //当前面板点击封面
        helper.getView(R.id.babypics_iv_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL list is rebuilt from getData on every tap, so it matches the adapter's
                // contents at that moment and not at bind time.
                List<String> listpath=new ArrayList<>();
                for (int i = 0; i < getData().size(); i++) {
                    listpath.add(getData().get(i).getPicUrl());
                }
                // The holder position is the viewer's start index: with three pictures, tapping
                // the second opens at index 1.
                PhotoUtils.showBigPhotoList(context,listpath,helper.getPosition());
            }
        });
    }
}
