/*
 * Shows a single brand post passed in through the fragment arguments. It picks a layout from the
 * post type, looks up the views, fills them from the bean, and wires a praise toggle plus a tap
 * action that depends on the type. The bean is stored in bloginfo only in setContentLayout, so
 * initView and obtainData rely on that method having run first. The praise toggle changes the
 * shared bean in place and updates the icon and count on screen after the server accepts the
 * request.
 */
package com.bribemex.yusheng.view.market.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.SimpleObserver;
import com.bribemex.yusheng.net.bean.BrandPostBean;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.CustomFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class BrandBlogDetailFragment extends CustomFragment {

    BrandPostBean bloginfo;
    TextView item_topic_tv_name;
    QMUIRadiusImageView item_topic_iv_cover;
    TextView item_topic_tv_spec;
    TextView item_topic_tv_topic;
    TextView topic_tv_seeCount;
    TextView item_topic_tv_comment_num;
    TextView topic_tv_agree;
    ImageView topic_iv_agree;

    LinearLayout topic_ll_agree;
    QMUIRadiusImageView item_topic_iv_1;
    ImageView topic_iv_play;//视频

    ImageView addPost_cover;
    TextView addPost_title;
    TextView addPost_price;
    LinearLayout addPost_goods_ll;

    @Override
    protected int setContentLayout() {
        // The arguments must hold a BrandPostBean under "postDetailInfo"; every later method reads
        // its fields through bloginfo.
        bloginfo = (BrandPostBean) getArguments().getSerializable("postDetailInfo");
        // Types 10 and 20 share the picture/video layout, and types 30 and 40 share the
        // goods/store card layout; any other type falls back to the type-10 layout.
        switch (bloginfo.type) {
            case 10:
            case 20:
                return R.layout.brand_blog_list_10;
            case 30:
            case 40:
                return R.layout.brand_blog_list_30;
        }
        return R.layout.brand_blog_list_10;
    }

    @Override
    protected void initView() {
        // Some ids exist in only one of the two layouts, so findViewById returns null for the
        // others (for example addPost_cover under types 10 and 20); obtainData touches only the
        // views that match the current type.
        item_topic_tv_name = getView().findViewById(R.id.item_topic_tv_name);
        item_topic_iv_cover = getView().findViewById(R.id.item_topic_iv_cover);
        item_topic_tv_spec = getView().findViewById(R.id.item_topic_tv_spec);
        item_topic_tv_topic = getView().findViewById(R.id.item_topic_tv_topic);
        topic_tv_seeCount = getView().findViewById(R.id.topic_tv_seeCount);
        item_topic_tv_comment_num = getView().findViewById(R.id.item_topic_tv_comment_num);
        topic_tv_agree = getView().findViewById(R.id.topic_tv_agree);
        topic_iv_agree = getView().findViewById(R.id.topic_iv_agree);
        topic_ll_agree = getView().findViewById(R.id.topic_ll_agree);
        item_topic_iv_1 = getView().findViewById(R.id.item_topic_iv_1);
        topic_iv_play = getView().findViewById(R.id.topic_iv_play);
        addPost_cover = getView().findViewById(R.id.addPost_cover);
        addPost_title = getView().findViewById(R.id.addPost_title);
        addPost_price = getView().findViewById(R.id.addPost_price);
        addPost_goods_ll = getView().findViewById(R.id.addPost_goods_ll);
    }

    @Override
    protected void obtainData() {
        item_topic_tv_name.setText(bloginfo.brandName);
        Glide.with(getContext()).load(bloginfo.headPic).into(item_topic_iv_cover);
        item_topic_tv_spec.setText(bloginfo.createTime);
        item_topic_tv_topic.setText(bloginfo.detail);
        topic_tv_seeCount.setText(bloginfo.browseNum);
        item_topic_tv_comment_num.setText(bloginfo.commentNum);
        topic_tv_agree.setText(bloginfo.praiseNum);
        // A post counts as praised when ifPraise is non-null and not "0"; null or "0" shows the
        // gray icon.
        topic_iv_agree.setImageResource(bloginfo.ifPraise != null && !bloginfo.ifPraise.equals("0") ? R.mipmap.dianzan : R.drawable.ic_praise_gary);
        topic_ll_agree.setOnClickListener(view -> {
            // The local state changes only in onNext, and errors are ignored, so a failed request
            // leaves the icon and count unchanged.
            RetrofitManager.getInstance().PostAgree(bloginfo.id).subscribe(new SimpleObserver<ResponseBody>() {
                @Override
                public void onNext(ResponseBody responseBody) {
                    // Flips the flag: a praised value becomes "0", and null or "0" becomes "1", so
                    // the icon check below always sees the new state.
                    bloginfo.ifPraise = bloginfo.ifPraise != null && !bloginfo.ifPraise.equals("0") ? "0" : "1";
                    topic_iv_agree.setImageResource(bloginfo.ifPraise != null && !bloginfo.ifPraise.equals("0") ? R.mipmap.dianzan : R.drawable.ic_praise_gary);
                    if (bloginfo.ifPraise.equals("1")) {
                        // A null count is read as "0"; for example, "5" becomes "6" when praising
                        // and "4" when unpraising, while unpraising from null gives "-1".
                        bloginfo.praiseNum = (Integer.parseInt(bloginfo.praiseNum != null ? bloginfo.praiseNum : "0") + 1) + "";
                    } else {
                        bloginfo.praiseNum = (Integer.parseInt(bloginfo.praiseNum != null ? bloginfo.praiseNum : "0") - 1) + "";
                    }
                    topic_tv_agree.setText(bloginfo.praiseNum);

                }


                @Override
                public void onError(Throwable e) {

                }
            });
        });

        // Every type uses only the first element of brandPostPics; with an empty list, the media
        // views keep their layout defaults and get no click handler.
        switch (bloginfo.type) {
            case 10:
                if (bloginfo.brandPostPics.size() > 0) {
                    Glide.with(getContext()).load(bloginfo.brandPostPics.get(0).url).into(item_topic_iv_1);
                    item_topic_iv_1.setOnClickListener(view -> {
                        List<String> mList = new ArrayList<>();
                        mList.add(bloginfo.brandPostPics.get(0).url);
                        // The big-photo viewer gets a one-item list and starts at index 0.
                        PhotoUtils.showBigPhotoList(getContext(), mList, 0);
                    });
                }
                break;
            case 30:
                if (bloginfo.brandPostPics.size() > 0) {
                    Glide.with(getContext()).load(bloginfo.brandPostPics.get(0).shopPic).into(addPost_cover);
                    addPost_title.setText(bloginfo.brandPostPics.get(0).shopName);
                    // For goods, shopInfo is shown as a price after a yuan sign, and the card
                    // opens the product page with shopId.
                    addPost_price.setText("￥ " + bloginfo.brandPostPics.get(0).shopInfo);
                    addPost_goods_ll.setOnClickListener(view -> {
                        //跳转到商品
                        ARouter.getInstance().build("/activity/market/product_details")
                                .withString("productId", bloginfo.brandPostPics.get(0).shopId).navigation();
                    });
                }
                break;
            case 40://店铺
                if (bloginfo.brandPostPics.size() > 0) {
                    Glide.with(getContext()).load(bloginfo.brandPostPics.get(0).shopPic).into(addPost_cover);
                    addPost_title.setText(bloginfo.brandPostPics.get(0).shopName);
                    // For stores, the same shopInfo field is shown without a currency sign, and
                    // shopId is passed as the store id.
                    addPost_price.setText(bloginfo.brandPostPics.get(0).shopInfo);
                    addPost_goods_ll.setOnClickListener(view -> {
                        //跳转到店铺
                        ARouter.getInstance().build("/activity/market/store/home")
                                .withString("storeId", bloginfo.brandPostPics.get(0).shopId).navigation();
                    });
                }
                // Runs even when the list is empty; it restyles the price view as gray 14sp
                // description text for store posts.
                addPost_price.setTextColor(getContext().getResources().getColor(R.color.text_gray_66));
                addPost_price.setTextSize(14);
                break;
            case 20:
                if (bloginfo.brandPostPics.size() > 0) {
                    Glide.with(getContext()).load(bloginfo.brandPostPics.get(0).url).into(item_topic_iv_1);
                    // The play overlay appears only when a media item exists; the thumbnail loads
                    // url, while a tap plays videoUrl in the PictureSelector player.
                    topic_iv_play.setVisibility(View.VISIBLE);
                    item_topic_iv_1.setOnClickListener(view -> {
                        PictureSelector.create(getActivity())
                                .externalPictureVideo(bloginfo.brandPostPics.get(0).videoUrl);
                    });
                }
                break;
        }
    }

    @Override
    protected void initEvent() {
    }
}
