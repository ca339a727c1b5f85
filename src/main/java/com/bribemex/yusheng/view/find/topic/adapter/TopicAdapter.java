/*
 * Shows a list of Integer items as topic rows of three kinds, with one item provider per kind.
 * getViewType maps each value to a view type, and the provider registered for that type supplies
 * the layout and binds it. The value only picks the kind: video and image rows fill every picture
 * from AppConfig.getYUUrl() whatever the item is, and text rows bind nothing. Tapping a video
 * row's first picture plays AppConfig.getVideoUrl(), and tapping one of an image row's three
 * pictures opens a viewer on that picture.
 */
package com.bribemex.yusheng.view.find.topic.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.common.config.AppConfig;
import com.bribemex.yusheng.hzf.util.MediaUtil;
import com.bribemex.yusheng.util.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends MultipleItemRvAdapter<Integer, BaseViewHolder> {



  /**
   * super(data) must run first; finishInitialize then has the library call registerItemProvider
   * and set up the type-to-provider lookup, so rows are bound only after this call.
   */
  public TopicAdapter(List<Integer> data) {
    super(data);
    finishInitialize();
  }


  /**
   * 0 gives 3 (TextProvider), 1 gives 1 (VideoProvider), and every other value, such as 2 or -1,
   * gives 2 (ImageProvider). The Integer is unboxed, so a null item throws NullPointerException.
   */
  @Override
  protected int getViewType(Integer integer) {
    if (integer==0){
      return 3;
    }
    else if (integer==1){
      return 1;
    }
    else {
      return 2;
    }
  }

  /**
   * Each provider's viewType() has to equal one of the values getViewType returns; together the
   * three cover 1, 2 and 3.
   */
  @Override
  public void registerItemProvider() {
    mProviderDelegate.registerProvider(new VideoProvider());
    mProviderDelegate.registerProvider(new ImageProvider());
    mProviderDelegate.registerProvider(new TextProvider());
  }

  public class VideoProvider extends BaseItemProvider<Integer, BaseViewHolder> {

    @Override
    public int viewType() {
      return 1;
    }

    @Override
    public int layout() {
      return R.layout.recycler_item_topic_video;
    }

    /**
     * Binding is the same for every video row: cover and first picture both load
     * AppConfig.getYUUrl().
     */
    @Override
    public void convert(BaseViewHolder helper, Integer data, int position) {
      QMUIRadiusImageView cover = helper.getView(R.id.item_topic_iv_cover);
      QMUIRadiusImageView image1= helper.getView(R.id.item_topic_iv_1);
      PhotoUtils.loadImage(AppConfig.getYUUrl(),cover);
      PhotoUtils.loadImage(AppConfig.getYUUrl(),image1);
      image1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The cast requires the provider's context to be an Activity; any other context throws
          // ClassCastException on tap.
          MediaUtil.INSTANCE.playVideo((Activity) mContext,AppConfig.getVideoUrl());
        }
      });
    }
  }

  public class ImageProvider extends BaseItemProvider<Integer, BaseViewHolder> {

    @Override
    public int viewType() {
      return 2;
    }

    @Override
    public int layout() {
      return R.layout.recycler_item_topic_img;
    }

    @Override
    public void convert(BaseViewHolder helper, Integer data, int position) {
      QMUIRadiusImageView cover = helper.getView(R.id.item_topic_iv_cover);
      QMUIRadiusImageView image1= helper.getView(R.id.item_topic_iv_1);
      QMUIRadiusImageView image2= helper.getView(R.id.item_topic_iv_2);
      QMUIRadiusImageView image3= helper.getView(R.id.item_topic_iv_3);

      // Each tap handler builds its own list when clicked, so the three handlers share no state.
      image1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          List<String> imgCollection=new ArrayList<>();

          // The loop body runs once, so the list holds three entries, one per picture in the row.
          for (int i=0;i<1;i++){
            imgCollection.add(AppConfig.getYUUrl());
            imgCollection.add(AppConfig.getYUUrl());
            imgCollection.add(AppConfig.getYUUrl());
          }

          // Index 0 opens the viewer on the first of the three entries; image2 and image3 pass 1
          // and 2.
          PhotoUtils.showBigPhotoList(mContext,imgCollection,0);
        }
      });

      image2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          List<String> imgCollection=new ArrayList<>();
          for (int i=0;i<1;i++){
            imgCollection.add(AppConfig.getYUUrl());
            imgCollection.add(AppConfig.getYUUrl());
            imgCollection.add(AppConfig.getYUUrl());
          }

          PhotoUtils.showBigPhotoList(mContext,imgCollection,1);
        }
      });

      image3.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          List<String> imgCollection=new ArrayList<>();

          for (int i=0;i<1;i++){
            imgCollection.add(AppConfig.getYUUrl());
            imgCollection.add(AppConfig.getYUUrl());
            imgCollection.add(AppConfig.getYUUrl());
          }

          PhotoUtils.showBigPhotoList(mContext,imgCollection,2);
        }
      });
      PhotoUtils.loadImage(AppConfig.getYUUrl(),cover);
      PhotoUtils.loadImage(AppConfig.getYUUrl(),image1);
      PhotoUtils.loadImage(AppConfig.getYUUrl(),image2);
      PhotoUtils.loadImage(AppConfig.getYUUrl(),image3);

    }
  }

  public class TextProvider extends BaseItemProvider<Integer, BaseViewHolder> {

    @Override
    public int viewType() {
      return 3;
    }

    @Override
    public int layout() {
      // Logs "3" at error level each time the layout id is asked for.
      Logger.e("3");
      return R.layout.recycler_item_topic_text;
    }

    /**
     * Nothing is bound, so a text row shows only what its layout defines.
     */
    @Override
    public void convert(BaseViewHolder helper, Integer data, int position) {

    }
  }
}
