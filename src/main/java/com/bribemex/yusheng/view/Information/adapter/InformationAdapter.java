/*
 * Adapts ReceptionBean items to a recycler list with two row types. getViewType picks type 1 for
 * items with exactly one picture and type 2 otherwise. The two registered providers declare those
 * same types and supply each row's layout and filling. Type-1 rows show a single cover. Type-2
 * rows show up to three pictures and open a full-size viewer on the one tapped. finishInitialize,
 * called after super(data), is what makes the library call registerItemProvider.
 */
package com.bribemex.yusheng.view.Information.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.ReceptionBean;
import com.bribemex.yusheng.util.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

public class InformationAdapter extends MultipleItemRvAdapter<ReceptionBean, BaseViewHolder> {
    public InformationAdapter(List<ReceptionBean> data) {
        super(data);
        finishInitialize();

    }

    @Override
    protected int getViewType(ReceptionBean countryBean) {
        // Example: one picture gives 1 (the video layout), while 0, 2 or more pictures give 2.
        // getDailyPic must not be null.
        if (countryBean.getDailyPic().size()==1){
            return  1;
        }
        return 2;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new VideoProvider());
        mProviderDelegate.registerProvider(new ImageProvider());
    }

    /**
     * Provider for type 1. convert reads get(0) without a check, which getViewType makes sure
     * holds exactly one picture for this type.
     */
    public class VideoProvider extends BaseItemProvider<ReceptionBean, BaseViewHolder> {


        @Override
        public int viewType() {
            return 1;
        }

        @Override
        public int layout() {
            return R.layout.recycler_item_information_video;
        }

        @Override
        public void convert(BaseViewHolder helper, ReceptionBean data,int i) {
            List<String> DailyPic = new ArrayList<>();
            DailyPic.add(data.getId());
            DailyPic.add(data.getDailyPic().get(0).getDailyUrl());
            // Concatenating with "" turns the value into text before setText, so a null shows as
            // "null".
            helper.setText(R.id.information_tv_lookcount,data.getLookCount()+"");
            helper.setText(R.id.information_tv_creattime,data.getDailyReleaseTime()+"");
            helper.setText(R.id.item_informa_tv_informa,data.getTitle());
            ImageView ivCover = (ImageView) helper.getView(R.id.item_informa_iv_1);
            PhotoUtils.loadImage(data.getDailyPic().get(0).getDailyUrl(), ivCover);

        }
    }


    public class ImageProvider extends BaseItemProvider<ReceptionBean, BaseViewHolder> {


        @Override
        public int viewType() {
            return 2;
        }

        @Override
        public int layout() {
            return R.layout.recycler_item_information_img;
        }

        @Override
        public void convert(BaseViewHolder helper, ReceptionBean data,int i) {
            helper.setText(R.id.information_tv_lookcount,data.getLookCount()+"");
            helper.setText(R.id.information_tv_creattime,data.getDailyReleaseTime()+"");
            helper.setText(R.id.item_informa_tv_informa,data.getTitle());
            List<String> list = new ArrayList<>();
            // Rows are recycled, so all three picture slots are hidden first and only re-shown for
            // pictures this item has. Otherwise images from an earlier item could stay visible.
            helper.getView(R.id.item_informa_iv_1).setVisibility(View.GONE);
            helper.getView(R.id.item_informa_iv_2).setVisibility(View.GONE);
            helper.getView(R.id.item_informa_iv_3).setVisibility(View.GONE);
            // The nested checks fill the slots in order and stop at three. Example: with 2
            // pictures, slots 1 and 2 are shown and list holds those 2 URLs; with 5, only the
            // first 3 appear.
            if(data.getDailyPic().size()>0){
                QMUIRadiusImageView ivCover1 =  (QMUIRadiusImageView) helper.getView(R.id.item_informa_iv_1);
                ivCover1.setVisibility(View.VISIBLE);
                PhotoUtils.loadImage(data.getDailyPic().get(0).getDailyUrl(), ivCover1);
                list.add(data.getDailyPic().get(0).getDailyUrl());
                if(data.getDailyPic().size()>1){
                    QMUIRadiusImageView ivCover2 =  (QMUIRadiusImageView) helper.getView(R.id.item_informa_iv_2);
                    PhotoUtils.loadImage(data.getDailyPic().get(1).getDailyUrl(), ivCover2);
                    ivCover2.setVisibility(View.VISIBLE);
                    list.add(data.getDailyPic().get(1).getDailyUrl());
                    if(data.getDailyPic().size()>2){
                        QMUIRadiusImageView ivCover3 =  (QMUIRadiusImageView) helper.getView(R.id.item_informa_iv_3);
                        PhotoUtils.loadImage(data.getDailyPic().get(2).getDailyUrl(), ivCover3);
                        ivCover3.setVisibility(View.VISIBLE);
                        list.add(data.getDailyPic().get(2).getDailyUrl());
                    }
                }
            }
            // The click handlers index into urls by position; slots with no picture are reset to
            // GONE above, so only slots with a matching url can be tapped.
            final List<String> urls = list;
             QMUIRadiusImageView ivCover1 =  (QMUIRadiusImageView) helper.getView(R.id.item_informa_iv_1);
           final QMUIRadiusImageView ivCover2 =  (QMUIRadiusImageView) helper.getView(R.id.item_informa_iv_2);
            final QMUIRadiusImageView ivCover3 =  (QMUIRadiusImageView) helper.getView(R.id.item_informa_iv_3);
            // Each slot passes its own position (0, 1 or 2) as the start index, so the viewer
            // opens on the picture that was tapped.
            ivCover1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoUtils.showBigPhotoList(mContext,urls,0);
                }
            });
            ivCover2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoUtils.showBigPhotoList(mContext,urls,1);
                }
            });
            ivCover3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoUtils.showBigPhotoList(mContext,urls,2);
                }
            });

        }
    }

}
