/*
 * Lists the replies under one comment, ten per page with load-more paging, and lets the user post
 * a new reply. obtainData creates the presenter with its callbacks, requests page 1, then builds
 * the adapter and hooks its load-more listener to request the next page. A successful post is
 * shown at once by inserting a locally built entry at the top of the list using the typed text and
 * the stored user profile.
 */
package com.bribemex.yusheng.view.market.activity.review;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.ChildCommentBean;
import com.bribemex.yusheng.net.market.MarketPresenter;
import com.bribemex.yusheng.net.market.MarketPresenterImpl;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.TitleActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/market/review/all_comment")
public class AllChildCommentActivity extends TitleActivity {
    RecyclerView recycler;
    EditText etMsg;
    QMUIRoundButton tvSend;
    /**
     * Sent with every page request and every reply post.
     */
    String commentId = "27";
    MarketPresenter marketPresenter;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_all_child_comment);
    }

    @Override
    protected void obtainData() {
        marketPresenter = new MarketPresenter(new MarketPresenterImpl(getContext()) {
            @Override
            public void onAllCommentListSuccess(List<ChildCommentBean> data) {
                // An empty page ends loading without advancing page, so the end is reached cleanly
                // after the last full page.
                if (data == null || data.size() == 0) {
                    adapter.loadMoreEnd();
                    return;
                }
                adapter.loadMoreComplete();
                // Page 1 replaces the list and later pages append; page advances only here, so a
                // failed request retries the same page on the next load-more.
                if (page == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                page++;
                // A short page also marks the end: with size 10, pages of 10 and then 4 items fill
                // 14 rows, page becomes 3, and no further request is made.
                if (data.size() < size) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onAllCommentListFail(int code, String msg) {
                adapter.loadMoreFail();
            }

            @Override
            public void onAddReviewCommentSuccess(String s) {
                // The entry is built from the text still in etMsg, so the field must be cleared
                // only after this read; "刚刚" stands in for the server's creation time.
                ChildCommentBean bean=new ChildCommentBean();
                bean.setCommComment(etMsg.getText().toString());
                bean.setCreateTime("刚刚");
                bean.setHeadPic(SPUtil.getUserCover());
                bean.setPositive(SPUtil.getNickName());
                adapter.addData(0,bean);
                etMsg.setText("");
                showTipDialog(TIP_SUCCESS,"评论成功");
            }

            @Override
            public void onAddReviewCommentFail(int code, String msg) {
                showTipDialog(TIP_FAIL,"评论失败,请重试");
            }
        });
        // The page 1 request goes out before the adapter is assigned on the next lines, and the
        // callbacks above read the adapter field when the response arrives.
        getNewPageData();
        List<ChildCommentBean> beans = new ArrayList<>();
        adapter = new Adapter(R.layout.recycler_item_all_comment, beans);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // Load-more fires as the list scrolls to its end and fetches the page the counter
        // currently points to.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getOnePageData();
            }
        }, recycler);
    }
    private void getOnePageData() {
        marketPresenter.getAllCommentList(commentId, page, size);
    }

    private void getNewPageData() {
        page = 1;
        getOnePageData();
    }
    Adapter adapter;
    /**
     * The 1-based number of the next page to request.
     */
    int page = 1;
    /**
     * Both the requested page size and the threshold below which a page counts as the last.
     */
    int size = 10;
    @Override
    protected void initEvent() {

    }

    @Override
    public String setTitleName() {
        return "全部回复";
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    class Adapter extends BaseQuickAdapter<ChildCommentBean, BaseViewHolder> {

        public Adapter(int layoutResId, List<ChildCommentBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChildCommentBean item) {
            QMUIRadiusImageView ivCover = helper.getView(R.id.item_comment_iv_cover);
            TextView tvName = helper.getView(R.id.item_comment_tv_name);
            TextView tvSpec = helper.getView(R.id.item_comment_tv_spec);
            TextView tvComment = helper.getView(R.id.item_comment_tv_comment);
            // The poster's nickname comes from getPositive and the creation time is shown in the
            // view with the spec id.
            Glide.with(mContext).load(item.getHeadPic()).into(ivCover);
            tvName.setText(item.getPositive());
            tvSpec.setText(item.getCreateTime());
            tvComment.setText(item.getCommComment());
        }
    }

    /**
     * Triggered by the send button through the view binding; an empty reply is refused with a tip
     * and no request is sent.
     */
    public void onViewClicked() {
        String content=etMsg.getText().toString();
        if (MyUtils.isEmpty(content)) {
            showTipDialog(TIP_FAIL,"请填写回复内容");
            return;
        }
        marketPresenter.addReviewComment(commentId,content);
    }
}
