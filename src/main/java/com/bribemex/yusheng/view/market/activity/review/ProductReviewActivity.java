/*
 * Shows the reviews of one product as a paged list under a row of category chips. The product id
 * arrives as an intent extra in setContentLayout; initView builds both lists, and obtainData
 * creates the presenter whose callbacks fill the review adapter, then requests the first page. The
 * shared page counter advances after each successful reply, so scroll-triggered loads fetch the
 * next page. Tapping a review opens its details screen with the review passed along.
 */
package com.bribemex.yusheng.view.market.activity.review;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.market.MarketPresenter;
import com.bribemex.yusheng.net.market.MarketPresenterImpl;
import com.bribemex.yusheng.net.market.bean.ReviewBean;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.market.adapter.ProductReviewAdapter;
import com.bribemex.yusheng.view.market.adapter.ProductReviewCategoryAdapter;
import com.bribemex.yusheng.view.widget.layout.FlowLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/market/review/product_review")
public class ProductReviewActivity extends TitleActivity {

    RecyclerView recycler_category;
    RecyclerView recycler_review;

    MarketPresenter marketPresenter;

    ProductReviewCategoryAdapter reviewCategoryAdapter;
    ProductReviewAdapter reviewAdapter;

    String productId;
    /**
     * Next page to request, counted from 1; getNewPageData resets it to 1 and each successful
     * reply advances it. size is both the request size and the threshold for spotting the last
     * page.
     */
    int page = 1;
    int size = 10;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_product_review);
        // May be null if the launcher set no such extra; it is passed as is to every review
        // request.
        productId = getIntent().getStringExtra("productId");
    }

    @Override
    protected void obtainData() {
        marketPresenter = new MarketPresenter(new MarketPresenterImpl(getContext()) {
            @Override
            public void onReviewListSuccess(List<ReviewBean> reviewBeans) {
                // The callbacks use reviewAdapter, so initReview must have built it before any
                // reply arrives.
                reviewAdapter.loadMoreComplete();
                // A short page means nothing follows. With size 10, a first reply of 10 items
                // leaves loading on and page becomes 2; a later reply of 4 items is appended,
                // loading ends, and page becomes 3.
                if (reviewBeans == null || reviewBeans.size() < size)
                    reviewAdapter.loadMoreEnd();
                // The first page replaces whatever the list held; later pages append, and a null
                // later page adds nothing.
                if (page == 1) {
                    reviewAdapter.setNewData(reviewBeans);
                } else if (reviewBeans != null) {
                    reviewAdapter.addData(reviewBeans);
                }
                // Incremented on every success, even for an empty or short reply.
                page++;
            }

            @Override
            public void onReviewListFail(int code, String msg) {
                // page is left unchanged, so a retried load requests the same page again.
                reviewAdapter.loadMoreFail();
            }
        });
        getNewPageData();
    }

    @Override
    protected void initView() {
        super.initView();
        initReviewCategory();
        initReview();
    }

    private void initReview() {
        List<ReviewBean> reviewBeans = new ArrayList<>();
        reviewAdapter = new ProductReviewAdapter(reviewBeans);
        recycler_review.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_review.setAdapter(reviewAdapter);
        recycler_review.setNestedScrollingEnabled(false);

        // Each load-more request reads the current value of page when it fires.
        reviewAdapter.setEnableLoadMore(true);
        reviewAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getOnePageData();
            }
        },recycler_review);

        reviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to Serializable, so ReviewBean must implement it or the tap
                // throws; ReviewDetailsActivity reads it back under the same "reviewBean" key.
                ARouter.getInstance()
                        .build("/activity/market/review/details")
                        .withSerializable("reviewBean", (Serializable) reviewAdapter.getData().get(position))
                        .navigation();
            }
        });
    }

    private void initReviewCategory() {
        List<String> strings = new ArrayList<>();
        // Chip labels are All, With photos, and Short videos.
        strings.add("全部");
        strings.add("晒图");
        strings.add("短视频");
        reviewCategoryAdapter = new ProductReviewCategoryAdapter(getContext(), strings);
        recycler_category.setLayoutManager(new FlowLayoutManager());
        recycler_category.setAdapter(reviewCategoryAdapter);
        reviewCategoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap only updates which chip the adapter shows as selected.
                reviewCategoryAdapter.setSelectStatePosition(position);
            }
        });
        recycler_category.setNestedScrollingEnabled(false);
    }

    private void getOnePageData() {
        marketPresenter.getReviewList(productId, page, size);
    }

    /**
     * Restarts paging from the first page so the reply replaces the list instead of appending to
     * it.
     */
    private void getNewPageData() {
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
        // Title reads Product reviews.
        return "商品评价";
    }
}
