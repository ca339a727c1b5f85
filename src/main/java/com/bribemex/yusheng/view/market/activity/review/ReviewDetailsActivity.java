/*
 * Shows one review in full: the author, star rating and text, the attached photos and videos, the
 * purchased product's spec, and a paged list of replies with a box for posting a new one. The
 * review arrives through the autowired reviewBean. If it is missing, initView and obtainData both
 * return early and the screen stays empty. initView fills the static parts and builds the
 * adapters, while obtainData creates the presenter and requests the first reply page and the
 * product spec. The page counter is shared by the reply callbacks and getOnePageData. A posted
 * reply is inserted locally at the top instead of reloading the list.
 */
package com.bribemex.yusheng.view.market.activity.review;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.MediaUtil;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.CommentBean;
import com.bribemex.yusheng.net.bean.SpecBean;
import com.bribemex.yusheng.net.market.MarketPresenter;
import com.bribemex.yusheng.net.market.MarketPresenterImpl;
import com.bribemex.yusheng.net.market.bean.ReviewBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.bribemex.yusheng.view.market.adapter.ReviewDetailsCommentAdapter;
import com.bribemex.yusheng.view.market.adapter.ReviewDetailsResAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.OnClick;

@Route(path = "/activity/market/review/details")
public class ReviewDetailsActivity extends TitleActivity {


    QMUIRadiusImageView ivCover;
    TextView tvName;
    ImageView ivStar1, ivStar2, ivStar3, ivStar4, ivStar5;
    TextView tvDes;
    LinearLayout llSpec;

    RecyclerView recycler_res;
    ReviewDetailsResAdapter resAdapter;

    ImageView ivProductCover;
    TextView tvProductTitle;
    TextView tvProductSpec;
    TextView tvProductPrice;

    TextView tvSpec;

    RecyclerView recycler_comment;
    ReviewDetailsCommentAdapter commentAdapter;

    EditText etMsg;
    QMUIRoundButton tvSend;
    LinearLayout llSend;
    LinearLayout llComment;

    /**
     * Read from the intent extra "reviewBean"; everything on the screen is derived from it.
     */
    @Autowired
    ReviewBean reviewBean;

    MarketPresenter marketPresenter;

    /**
     * Page size for reply requests and the short-page threshold for ending load-more; page is the
     * next page to fetch, counted from 1.
     */
    int size = 10;
    int page = 1;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_review_details);
    }

    @Override
    protected void obtainData() {
        // Without a review there is no id to request replies or a spec for, so no presenter is
        // created.
        if (reviewBean == null)
            return;
        marketPresenter = new MarketPresenter(new MarketPresenterImpl(getContext()) {
            @Override
            public void onProductSpecSuccess(SpecBean specBean) {
                // Fills the product card inside llSpec; on failure that card is hidden instead.
                Glide.with(ReviewDetailsActivity.this.getContext())
                        .load(specBean.getCoverPic())
                        .into(ivProductCover);
                tvProductTitle.setText(specBean.getCommodityTitle());
                // The label prefix reads "Spec: ".
                tvProductSpec.setText("规格: " + specBean.getCommodityDescribe());
                tvProductPrice.setText(specBean.getCommodityPrice());
            }

            @Override
            public void onProductSpecFail(int code, String msg) {
                llSpec.setVisibility(View.GONE);
            }


            @Override
            public void onReviewOnCommentListSuccess(List<CommentBean> commentBeans) {
                // An empty or null reply ends loading without advancing page, so the list keeps
                // what it already shows.
                if (commentBeans == null || commentBeans.size() == 0) {
                    commentAdapter.loadMoreEnd();
                    return;
                }
                commentAdapter.loadMoreComplete();
                // Example with size 10: a first reply of 10 items replaces the list and page
                // becomes 2; a second reply of 3 items is appended, page becomes 3, and loading
                // ends.
                if (page == 1) {
                    commentAdapter.setNewData(commentBeans);
                } else {
                    commentAdapter.addData(commentBeans);
                }
                page++;
                if (commentBeans.size() < size)
                    commentAdapter.loadMoreEnd();
            }

            @Override
            public void onReviewOnCommentListFail(int code, String msg) {
                // page is unchanged, so a retried load asks for the same page.
                commentAdapter.loadMoreFail();
            }

            @Override
            public void onAddReviewCommentSuccess(String data) {
                // The new reply is built locally from the input text, the saved avatar and
                // nickname, and a creation time of "just now". It is put at position 0 so it
                // appears first without a reload.
                CommentBean commentBean = new CommentBean();
                commentBean.setCommComment(etMsg.getText().toString());
                commentBean.setCreateTime("刚刚");
                commentBean.setHeadPic(SPUtil.getUserCover());
                commentBean.setPositive(SPUtil.getNickName());
                commentAdapter.addData(0, commentBean);
                // Cleared only after the text has been copied into the new reply.
                etMsg.setText("");
                showTipDialog(BaseActivity.TIP_SUCCESS, "评论成功");
            }

            @Override
            public void onAddReviewCommentFail(int code, String msg) {
                showTipDialog(BaseActivity.TIP_FAIL, "评论失败,请重试");
            }
        });
        getNewPageData();
        // Looks up the product card by the review's specification id, not by its commodity id.
        marketPresenter.getProductSpec(reviewBean.getSpecificationId());
    }

    @Override
    protected void initView() {
        super.initView();
        if (reviewBean == null)
            return;
        initReview();
        initRes();
        // commentAdapter is built here, and the reply callbacks in obtainData need it to exist
        // before a response comes back.
        initComment();
        tvSend.setChangeAlphaWhenPress(true);
    }

    private void initReview() {
        Glide.with(getContext())
                .load(reviewBean.getHeadPic())
                .into(ivCover);
        tvName.setText(reviewBean.getPositive());
        // Shows the creation time, then "Spec:" and the purchased specification, on one line.
        tvSpec.setText(reviewBean.getCreateTime() + "  规格:  " + reviewBean.getCommodityDescribe());
        tvDes.setText(reviewBean.getCommEvaluation());
        // Lights stars from the left according to the score. Scores 5 through 2 light that many
        // stars; any other score, including 1, 0 or a value above 5, lights only the first star.
        if (reviewBean.getCommScore() == 5) {
            ivStar1.setImageResource(R.drawable.ic_star_yellow);
            ivStar2.setImageResource(R.drawable.ic_star_yellow);
            ivStar3.setImageResource(R.drawable.ic_star_yellow);
            ivStar4.setImageResource(R.drawable.ic_star_yellow);
            ivStar5.setImageResource(R.drawable.ic_star_yellow);
        } else if (reviewBean.getCommScore() == 4) {
            ivStar1.setImageResource(R.drawable.ic_star_yellow);
            ivStar2.setImageResource(R.drawable.ic_star_yellow);
            ivStar3.setImageResource(R.drawable.ic_star_yellow);
            ivStar4.setImageResource(R.drawable.ic_star_yellow);
            ivStar5.setImageResource(R.drawable.ic_star_gray);
        } else if (reviewBean.getCommScore() == 3) {
            ivStar1.setImageResource(R.drawable.ic_star_yellow);
            ivStar2.setImageResource(R.drawable.ic_star_yellow);
            ivStar3.setImageResource(R.drawable.ic_star_yellow);
            ivStar4.setImageResource(R.drawable.ic_star_gray);
            ivStar5.setImageResource(R.drawable.ic_star_gray);
        } else if (reviewBean.getCommScore() == 2) {
            ivStar1.setImageResource(R.drawable.ic_star_yellow);
            ivStar2.setImageResource(R.drawable.ic_star_yellow);
            ivStar3.setImageResource(R.drawable.ic_star_gray);
            ivStar4.setImageResource(R.drawable.ic_star_gray);
            ivStar5.setImageResource(R.drawable.ic_star_gray);
        } else {
            ivStar1.setImageResource(R.drawable.ic_star_yellow);
            ivStar2.setImageResource(R.drawable.ic_star_gray);
            ivStar3.setImageResource(R.drawable.ic_star_gray);
            ivStar4.setImageResource(R.drawable.ic_star_gray);
            ivStar5.setImageResource(R.drawable.ic_star_gray);
        }
    }

    private void initComment() {
        List<CommentBean> commentBeans = new ArrayList<>();
        // Starts empty; the first reply page fills it through setNewData.
        commentAdapter = new ReviewDetailsCommentAdapter(R.layout.recycler_item_review_details_comment, commentBeans);
        recycler_comment.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_comment.setAdapter(commentAdapter);
        recycler_comment.setNestedScrollingEnabled(false);

        commentAdapter.setEnableLoadMore(true);
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each scroll-triggered load fetches the current page, which the success callback
                // has already advanced.
                getOnePageData();
            }
        }, recycler_comment);

        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the full thread for the tapped reply, keyed by that reply's id.
                ARouter.getInstance()
                        .build("/activity/market/review/all_comment")
                        .withString("commentId", commentAdapter.getData().get(position).getId())
                        .navigation();
            }
        });
    }

    private void initRes() {
        // The attachment list comes straight from the review, and taps read entries back through
        // the adapter's getData.
        resAdapter = new ReviewDetailsResAdapter(getContext(), reviewBean.getCommenPicList());
        recycler_res.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_res.setAdapter(resAdapter);
        recycler_res.setNestedScrollingEnabled(false);
        resAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // type 1 is a video, anything else is shown as a picture
                if (resAdapter.getData().get(position).getType() == 1) {
                    MediaUtil.INSTANCE.playVideo(ReviewDetailsActivity.this,resAdapter.getData().get(position).getUrl());
                } else {
                    PhotoUtils.showBigPhotoOne(getContext(), resAdapter.getData().get(position).getUrl());
                }
            }
        });
    }

    @OnClick({R.id.ll_spec, R.id.tv_send, R.id.ll_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_comment:
                break;
            case R.id.ll_spec:
                // The spec card opens the product page for the review's commodity id.
                ARouter.getInstance().build("/activity/market/product_details")
                        .withString("productId", reviewBean.getCommodityId())
                        .navigation();
                break;
            case R.id.tv_send:
                String msg = etMsg.getText().toString();
                // Blank input is rejected with a tip before any request is sent; the text is not
                // cleared here, only after a successful post.
                if (MyUtils.isEmpty(msg)) {
                    showTipDialog(TIP_FAIL, "请填写回复内容");
                    return;
                }
                // Posts against the review's id; the result comes back through
                // onAddReviewCommentSuccess or onAddReviewCommentFail.
                marketPresenter.addReviewComment(reviewBean.getId(), msg);
                break;
        }
    }

    private void getOnePageData() {
        // Logs the review id, labelled as commentId, at error level before each request.
        Logger.e("commentId : " + reviewBean.getId());
        marketPresenter.getReviewOnCommentList(reviewBean.getId(), page, size);
    }

    private void getNewPageData() {
        // Resetting to 1 makes the next reply replace the list rather than append to it.
        page = 1;
        getOnePageData();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public String setTitleName() {
        // Title reads Review details.
        return "评价详情";
    }
}
