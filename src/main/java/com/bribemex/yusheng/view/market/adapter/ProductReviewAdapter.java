/*
 * Binds product reviews in a RecyclerView, choosing one of three row layouts per review from its
 * picture list. getViewType returns 3 when the list is null or empty, 1 when its first entry has
 * type 1, and 2 otherwise. finishInitialize in the constructor registers three providers whose
 * viewType values match these numbers, so each row goes to one provider's convert. Every provider
 * paints the same five-star score, avatar, name, date-and-spec line, review text and reply count.
 * The video provider adds a tappable preview of the first entry, and the image provider adds up to
 * three thumbnails that open a photo gallery.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.MediaUtil;
import com.bribemex.yusheng.net.bean.ListPicBean;
import com.bribemex.yusheng.net.market.bean.ReviewBean;
import com.bribemex.yusheng.util.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductReviewAdapter extends MultipleItemRvAdapter<ReviewBean, BaseViewHolder> {

    @Override
    protected int getViewType(ReviewBean reviewBean) {
        List<ListPicBean> listPicBeans = reviewBean.getCommenPicList();
        // A null or empty list goes to the text-only row, so the video and image providers only
        // ever receive lists with at least one entry when they call get(0).
        if (listPicBeans == null || listPicBeans.size() == 0) {
            return 3;
        }
        // Only the first entry's type is read, so a list that mixes types gets the layout its
        // first entry picks; e.g. types [1, 2] give 1 (video), while [2, 1] give 2 (images).
        if (listPicBeans.get(0).getType() == 1) {
            return 1;
        }
        return 2;
    }

    public ProductReviewAdapter(List<ReviewBean> data) {
        super(data);
        // Must run after super(data): MultipleItemRvAdapter's finishInitialize calls
        // registerItemProvider and sets up the view-type lookup, and without it no row has a
        // provider.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        // Each provider's viewType() must equal a value getViewType returns (1 video, 2 images, 3
        // text); a value with no registered provider has no layout to inflate.
        mProviderDelegate.registerProvider(new VideoProvider());
        mProviderDelegate.registerProvider(new ImageProvider());
        mProviderDelegate.registerProvider(new TextProvider());
    }

    /**
     * Row for reviews whose first picture entry has type 1; only that first entry's URL is used,
     * even if the list holds more.
     */
    public class VideoProvider extends BaseItemProvider<ReviewBean, BaseViewHolder> {

        @Override
        public int viewType() {
            return 1;
        }

        @Override
        public int layout() {
            return R.layout.recycler_item_product_review_video;
        }

        @Override
        public void convert(final BaseViewHolder helper, final ReviewBean data, int position) {
            // Views are looked up on every bind, so the video layout must define each id fetched
            // here.
            QMUIRadiusImageView itemReviewIvCover = helper.getView(R.id.item_review_iv_cover);
            QMUIRadiusImageView itemReviewIv1 = helper.getView(R.id.item_review_iv_1);
            ImageView itemReviewIvStar1 = helper.getView(R.id.item_review_iv_star_1);
            ImageView itemReviewIvStar2 = helper.getView(R.id.item_review_iv_star_2);
            ImageView itemReviewIvStar3 = helper.getView(R.id.item_review_iv_star_3);
            ImageView itemReviewIvStar4 = helper.getView(R.id.item_review_iv_star_4);
            ImageView itemReviewIvStar5 = helper.getView(R.id.item_review_iv_star_5);
            TextView itemReviewTvName = helper.getView(R.id.item_review_tv_name);
            TextView itemReviewTvSpec = helper.getView(R.id.item_review_tv_spec);
            TextView itemReviewTvReview = helper.getView(R.id.item_review_tv_review);
            TextView itemReviewCommentNum = helper.getView(R.id.item_review_tv_comment_num);
            // Scores 5 to 2 light that many stars; every other score, including 1, 0, negatives
            // and values above 5, falls to the last branch and shows one yellow star. Each branch
            // sets all five stars because rows are recycled and would otherwise keep a previous
            // review's colors.
            if (data.getCommScore() == 5) {
                itemReviewIvStar1.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar2.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar3.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar4.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar5.setImageResource(R.drawable.ic_star_yellow);
            } else if (data.getCommScore() == 4) {
                itemReviewIvStar1.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar2.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar3.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar4.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar5.setImageResource(R.drawable.ic_star_gray);
            } else if (data.getCommScore() == 3) {
                itemReviewIvStar1.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar2.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar3.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar4.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar5.setImageResource(R.drawable.ic_star_gray);
            } else if (data.getCommScore() == 2) {
                itemReviewIvStar1.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar2.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar3.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar4.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar5.setImageResource(R.drawable.ic_star_gray);
            } else {
                itemReviewIvStar1.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar2.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar3.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar4.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar5.setImageResource(R.drawable.ic_star_gray);
            }
            // get(0) cannot run out of entries here, because getViewType sends only non-empty
            // lists to this provider; a preview frame of that video URL is loaded into the
            // thumbnail.
            PhotoUtils.loadVideoScreenshot(mContext, data.getCommenPicList().get(0).getUrl(), itemReviewIv1, 1L);
            itemReviewIv1.setVisibility(View.VISIBLE);
            // The avatar load goes through Glide with the provider's context, and a new into() on
            // the same view replaces any earlier request for a recycled row.
            Glide.with(mContext).load(data.getHeadPic()).into(itemReviewIvCover);
            itemReviewTvName.setText(data.getPositive());
            // Joins the create time, two spaces, a fixed spec label and the commodity description
            // into one line; under string concatenation a null part prints as the text null.
            itemReviewTvSpec.setText(data.getCreateTime()+"  规格: " + data.getCommodityDescribe());
            itemReviewTvReview.setText(data.getCommEvaluation());
            // Appending an empty string hands setText a String, so a numeric count is shown as
            // text rather than being taken as a string resource id.
            itemReviewCommentNum.setText(data.getCouneChildrenMax()+"");

            // The URL is re-read when tapped. The cast requires the provider's context to be an
            // Activity; any other context throws ClassCastException on the tap.
            itemReviewIv1.setOnClickListener(v->{
                MediaUtil.INSTANCE.playVideo((Activity) mContext, data.getCommenPicList().get(0).getUrl());
            });
        }


    }

    /**
     * Row for reviews with a non-empty picture list whose first entry is not type 1.
     */
    public class ImageProvider extends BaseItemProvider<ReviewBean, BaseViewHolder> {

        @Override
        public int viewType() {
            return 2;
        }

        @Override
        public int layout() {
            return R.layout.recycler_item_product_review_img;
        }

        @Override
        public void convert(final BaseViewHolder helper, final ReviewBean data, int position) {
            // Besides the shared ids, the image layout must define three thumbnail ids and the
            // picture-count button.
            QMUIRadiusImageView itemReviewIvCover = helper.getView(R.id.item_review_iv_cover);
            QMUIRadiusImageView itemReviewIv1 = helper.getView(R.id.item_review_iv_1);
            QMUIRadiusImageView itemReviewIv2 = helper.getView(R.id.item_review_iv_2);
            QMUIRadiusImageView itemReviewIv3 = helper.getView(R.id.item_review_iv_3);
            ImageView itemReviewIvStar1 = helper.getView(R.id.item_review_iv_star_1);
            ImageView itemReviewIvStar2 = helper.getView(R.id.item_review_iv_star_2);
            ImageView itemReviewIvStar3 = helper.getView(R.id.item_review_iv_star_3);
            ImageView itemReviewIvStar4 = helper.getView(R.id.item_review_iv_star_4);
            ImageView itemReviewIvStar5 = helper.getView(R.id.item_review_iv_star_5);
            TextView itemReviewTvName = helper.getView(R.id.item_review_tv_name);
            TextView itemReviewTvSpec = helper.getView(R.id.item_review_tv_spec);
            TextView itemReviewTvReview = helper.getView(R.id.item_review_tv_review);
            QMUIRoundButton itemReviewTvPicNum = helper.getView(R.id.item_review_tv_pic_num);
            TextView itemReviewCommentNum = helper.getView(R.id.item_review_tv_comment_num);
            // Same score-to-star mapping as the video row: 5 to 2 light that many stars, and any
            // other score lights one.
            if (data.getCommScore() == 5) {
                itemReviewIvStar1.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar2.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar3.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar4.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar5.setImageResource(R.drawable.ic_star_yellow);
            } else if (data.getCommScore() == 4) {
                itemReviewIvStar1.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar2.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar3.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar4.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar5.setImageResource(R.drawable.ic_star_gray);
            } else if (data.getCommScore() == 3) {
                itemReviewIvStar1.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar2.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar3.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar4.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar5.setImageResource(R.drawable.ic_star_gray);
            } else if (data.getCommScore() == 2) {
                itemReviewIvStar1.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar2.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar3.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar4.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar5.setImageResource(R.drawable.ic_star_gray);
            } else {
                itemReviewIvStar1.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar2.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar3.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar4.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar5.setImageResource(R.drawable.ic_star_gray);
            }
            // Fills as many thumbnails as there are pictures, up to three, and hides unused slots
            // so a recycled row shows no stale image; e.g. 2 pictures fill slots 1 and 2 and hide
            // slot 3, while 5 pictures fill all three with entries 0 to 2. Size 0 never reaches
            // this switch because empty lists go to the text row.
            switch (data.getCommenPicList().size()) {
                case 1:
                    Glide.with(mContext).load(data.getCommenPicList().get(0).getUrl()).into(itemReviewIv1);
                    itemReviewIv1.setVisibility(View.VISIBLE);
                    itemReviewIv2.setVisibility(View.GONE);
                    itemReviewIv3.setVisibility(View.GONE);
                    break;
                case 2:
                    Glide.with(mContext).load(data.getCommenPicList().get(0).getUrl()).into(itemReviewIv1);
                    Glide.with(mContext).load(data.getCommenPicList().get(1).getUrl()).into(itemReviewIv2);
                    itemReviewIv1.setVisibility(View.VISIBLE);
                    itemReviewIv2.setVisibility(View.VISIBLE);
                    itemReviewIv3.setVisibility(View.GONE);
                    break;
                default:
                    if (data.getCommenPicList().size() > 2) {
                        Glide.with(mContext).load(data.getCommenPicList().get(0).getUrl()).into(itemReviewIv1);
                        Glide.with(mContext).load(data.getCommenPicList().get(1).getUrl()).into(itemReviewIv2);
                        Glide.with(mContext).load(data.getCommenPicList().get(2).getUrl()).into(itemReviewIv3);
                        itemReviewIv1.setVisibility(View.VISIBLE);
                        itemReviewIv2.setVisibility(View.VISIBLE);
                        itemReviewIv3.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            Glide.with(mContext).load(data.getHeadPic()).into(itemReviewIvCover);
            itemReviewTvName.setText(data.getPositive());
            itemReviewTvSpec.setText(data.getCreateTime()+"  规格: " + data.getCommodityDescribe());
            itemReviewTvReview.setText(data.getCommEvaluation());
            // The total comes from getCounePicMax, not from the list size, so it can be higher
            // than the three thumbnails shown; e.g. a value of 5 reads 共5张.
            itemReviewTvPicNum.setText("共"+data.getCounePicMax()+"张");
            itemReviewCommentNum.setText(data.getCouneChildrenMax()+"");
            // Each thumbnail's listener builds the full URL list at tap time and opens the gallery
            // at that slot's index (0, 1 or 2). Listeners on hidden slots get no taps, because
            // GONE views are not clickable.
            itemReviewIv1.setOnClickListener(v -> {
                List<String> strings = new ArrayList<>();
                for (int i=0; i<data.getCommenPicList().size(); i++) {
                    strings.add(data.getCommenPicList().get(i).getUrl());
                }
                PhotoUtils.showBigPhotoList(mContext, strings, 0);
            });
            itemReviewIv2.setOnClickListener(v -> {
                List<String> strings = new ArrayList<>();
                for (int i=0; i<data.getCommenPicList().size(); i++) {
                    strings.add(data.getCommenPicList().get(i).getUrl());
                }
                PhotoUtils.showBigPhotoList(mContext, strings, 1);
            });
            itemReviewIv3.setOnClickListener(v -> {
                List<String> strings = new ArrayList<>();
                for (int i=0; i<data.getCommenPicList().size(); i++) {
                    strings.add(data.getCommenPicList().get(i).getUrl());
                }
                PhotoUtils.showBigPhotoList(mContext, strings, 2);
            });
        }


    }

    /**
     * Row for reviews with no pictures; it fills only the shared fields and looks up no picture
     * views.
     */
    public class TextProvider extends BaseItemProvider<ReviewBean, BaseViewHolder> {

        @Override
        public int viewType() {
            return 3;
        }

        @Override
        public int layout() {
            return R.layout.recycler_item_product_review_text;
        }

        @Override
        public void convert(final BaseViewHolder helper, final ReviewBean data, int position) {
            QMUIRadiusImageView itemReviewIvCover = helper.getView(R.id.item_review_iv_cover);
            ImageView itemReviewIvStar1 = helper.getView(R.id.item_review_iv_star_1);
            ImageView itemReviewIvStar2 = helper.getView(R.id.item_review_iv_star_2);
            ImageView itemReviewIvStar3 = helper.getView(R.id.item_review_iv_star_3);
            ImageView itemReviewIvStar4 = helper.getView(R.id.item_review_iv_star_4);
            ImageView itemReviewIvStar5 = helper.getView(R.id.item_review_iv_star_5);
            TextView itemReviewTvName = helper.getView(R.id.item_review_tv_name);
            TextView itemReviewTvSpec = helper.getView(R.id.item_review_tv_spec);
            TextView itemReviewTvReview = helper.getView(R.id.item_review_tv_review);
            TextView itemReviewCommentNum = helper.getView(R.id.item_review_tv_comment_num);
            // Same score-to-star mapping as the other rows: 5 to 2 light that many stars, and any
            // other score lights one.
            if (data.getCommScore() == 5) {
                itemReviewIvStar1.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar2.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar3.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar4.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar5.setImageResource(R.drawable.ic_star_yellow);
            } else if (data.getCommScore() == 4) {
                itemReviewIvStar1.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar2.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar3.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar4.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar5.setImageResource(R.drawable.ic_star_gray);
            } else if (data.getCommScore() == 3) {
                itemReviewIvStar1.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar2.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar3.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar4.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar5.setImageResource(R.drawable.ic_star_gray);
            } else if (data.getCommScore() == 2) {
                itemReviewIvStar1.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar2.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar3.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar4.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar5.setImageResource(R.drawable.ic_star_gray);
            } else {
                itemReviewIvStar1.setImageResource(R.drawable.ic_star_yellow);
                itemReviewIvStar2.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar3.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar4.setImageResource(R.drawable.ic_star_gray);
                itemReviewIvStar5.setImageResource(R.drawable.ic_star_gray);
            }
            Glide.with(mContext).load(data.getHeadPic()).into(itemReviewIvCover);
            itemReviewTvName.setText(data.getPositive());
            itemReviewTvSpec.setText(data.getCreateTime()+"  规格: " + data.getCommodityDescribe());
            itemReviewTvReview.setText(data.getCommEvaluation());
            itemReviewCommentNum.setText(data.getCouneChildrenMax()+"");
        }


    }

}
