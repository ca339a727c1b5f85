/*
 * Shows a store's products in a two-column grid that loads ten rows at a time. obtainData builds a
 * StorePresenter whose callbacks append each page to the adapter and set the load-more state, then
 * requests page 1. Reaching the end of the list asks for the current page, and getNewData switches
 * category, empties the list and restarts at page 1. The callbacks use adapter, which initView
 * creates, so a response must not arrive before initView has run.
 */
package com.bribemex.yusheng.view.market.fragment.store;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.StoreHomeProductBean;
import com.bribemex.yusheng.net.store.StorePresenter;
import com.bribemex.yusheng.net.store.StorePresenterImpl;
import com.bribemex.yusheng.view.base.CustomFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fragment/market/store/home_product")
public class ProductFragment extends CustomFragment {

    RecyclerView recycler_product;

    /**
     * storeId and type are marked for ARouter injection and sent unchanged with every request.
     */
    @Autowired
    String storeId;
    @Autowired
    int type;

    List<StoreHomeProductBean> productList = new ArrayList<>();
    Adapter adapter;
    StorePresenter storePresenter;
    /**
     * The next page to fetch, counted from 1. A success advances it and a failure leaves it, so a
     * retry asks for the same page.
     */
    int page = 1;
    int size = 10;
    /**
     * Null until getNewData sets it, and passed as is with each request.
     */
    private String categorieId = null;

    @Override
    protected void obtainData() {
        storePresenter = new StorePresenter(new StorePresenterImpl(getContext()) {
            @Override
            public void onStoreHomeProductSuccess(List<StoreHomeProductBean> list) {
                // Incremented before the null check, so a null response still moves on to the next
                // page.
                page++;
                if (list == null) {
                    adapter.loadMoreEnd();
                    return;
                }
                // A short page means there is no more data. With a size of 10, a page of 7 rows
                // ends loading, while 10 rows mark this load complete so the next one can be
                // requested.
                if (list.size() < size)
                    adapter.loadMoreEnd();
                else
                    adapter.loadMoreComplete();
                adapter.addData(list);
            }

            @Override
            public void onStoreHomeProductFail(int code, String msg) {
                // page is not advanced here, so the next load-more retries the same page.
                adapter.loadMoreFail();
            }
        });
        getNewPageData();
    }

    private void getOnePageData() {
        storePresenter.getStoreHomeProduct(storeId, page, size, type, categorieId);
    }

    public void getNewData(String categorieId) {
        this.categorieId = categorieId;
        // Reset so the new category starts from its first page.
        page = 1;
        // The list is cleared and the adapter notified, so old rows leave the screen before the
        // new page arrives.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        getOnePageData();
    }

    private void getNewPageData() {
        page = 1;
        getOnePageData();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_store_home_product;
    }

    @Override
    protected void initView() {

        // Two columns, scrolling vertically.
        recycler_product.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        adapter = new Adapter(R.layout.recycler_item_search_complex, productList);
        recycler_product.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests whatever page holds; earlier successes have already advanced it.
                getOnePageData();
            }
        }, recycler_product);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance()
                        .build("/activity/market/product_details")
                        .withString("productId", ((StoreHomeProductBean) (ProductFragment.this.adapter.getData().get(position))).getId())
                        .navigation();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    private class Adapter extends BaseQuickAdapter<StoreHomeProductBean, BaseViewHolder> {

        public Adapter(int layoutResId, List<StoreHomeProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreHomeProductBean item) {
            ImageView iv = helper.getView(R.id.image);
            TextView tv_title = helper.getView(R.id.tv_product_title);
            TextView tv_price = helper.getView(R.id.tv_product_price);
            TextView tv_zhenxuan = helper.getView(R.id.tv_zhenxuan);
            TextView tv_min = helper.getView(R.id.tv_min);
            TextView tv_sales = helper.getView(R.id.tv_sales);
            Glide.with(mContext).load(item.getCoverPic()).into(iv);
            tv_title.setText(item.getCommodityTitle());
            tv_price.setText(item.getCommodityPrice());
            // Only the first two comma-separated labels are shown: "a,b,c" shows a and b. split
            // drops trailing empty strings, so a length of 0 occurs only for a name made of commas
            // such as ",,". An empty name gives one empty element, so the first tag is shown with
            // no text.
            String[] labels = item.getLabelName().split(",");
            if (labels.length == 0) {
                tv_zhenxuan.setVisibility(View.GONE);
                tv_min.setVisibility(View.GONE);
            } else if (labels.length == 1) {
                tv_zhenxuan.setText(labels[0]);
                tv_zhenxuan.setVisibility(View.VISIBLE);
                tv_min.setVisibility(View.GONE);
            } else if (labels.length >= 2) {
                tv_zhenxuan.setText(labels[0]);
                tv_min.setText(labels[1]);
                tv_zhenxuan.setVisibility(View.VISIBLE);
                tv_min.setVisibility(View.VISIBLE);
            }
            tv_sales.setText("销量" + item.getSales() + "笔");
        }
    }
}
