/*
 * Shows a paged, searchable list of one store's goods for a brand and lets the user pick some,
 * returning the picks to the caller. Router extras set the store, brand, how many goods are
 * already chosen and whether single-select applies. obtainData builds the presenter with an
 * anonymous view that appends each returned page to the adapter and ends or fails the load-more
 * state. A search resets to page 1 with the typed keyword. Scrolling requests the next page using
 * the recycler's own page counter. The confirm button returns the selected items as the
 * "productList" extra with RESULT_OK.
 */
package com.bribemex.yusheng.view.trademark.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.bean.ShopRecommendBean;
import com.bribemex.yusheng.view.base.TitleActivity;

import java.util.List;

import butterknife.BindView;

public class ShopRecommendForBrandActivity extends TitleActivity {

    private static final String TAG = ShopRecommendForBrandActivity.class.getSimpleName();

    @BindView(R.id.recycler)
    PackRecyclerView recycler;

    @BindView(R.id.bt_sure)
    View sure;

    @Autowired
    String storeId;
    @Autowired
    String currentSize;
    @Autowired
    String brandId;
    private ShopRecommendForBrandAdapter adapter;
    protected static final int maxSelectGoodsSize = 10;
    private ShopRecommendForBrandPresenter shopPresenter;
    private String keyword;
    private ShopRecommendBean bean;
    @Autowired
    boolean isFromPost = false;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_push_select_product);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter starts with no list and gets currentSize as its count of goods already
        // chosen. A null extra counts as 0, and text that is not a whole number makes parseInt
        // throw. For example, "7" leaves room for 2 more picks under the adapter's limit of 10.
        adapter = new ShopRecommendForBrandAdapter(R.layout.recycler_item_live_select_product, null, currentSize == null ? 0 : Integer.parseInt(currentSize));
        // isFromPost switches the adapter to single-select, where tapping a row clears every other
        // pick.
        if (isFromPost) {
            adapter.isSingle = true;
        } else {
            adapter.isSingle = false;
        }
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // The recycler acts as both the adapter's load-more listener and the view it is attached
        // to. Its own listener, set next, is what actually triggers the next request.
        adapter.setOnLoadMoreListener(recycler, recycler);
        recycler.setLoadMoreListener(new PackRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int size) {
                getOnePageData();
            }
        });
    }

    @Override
    protected void obtainData() {
        shopPresenter = new ShopRecommendForBrandPresenter(new ShopRecommendForBrandViewImpl(getContext()) {
            @Override
            public void getShopGoods(ShopRecommendBean bean) {
                // Only the latest page's response is kept; the rows themselves build up in the
                // adapter.
                ShopRecommendForBrandActivity.this.bean = bean;
                List<ShopRecommendBean.RecordsBean> records = bean.records;
                // When records is null, nothing is added and loadMoreComplete is not called, so
                // the load-more footer stays as it was.
                if (records != null) {
                    // total and current come as strings and are parsed here. The recycler uses
                    // them, with its page counter, to know whether more pages remain.
                    recycler.setTotalSize(Integer.parseInt(bean.total));
                    recycler.setCurrentSzie(Integer.parseInt(bean.current));
                    adapter.addData(records);
                    adapter.loadMoreComplete();
                    hideInput();
                }
            }

            @Override
            public void getShopGoodsFail(int code, String msg) {
                adapter.loadMoreFail();
            }
        });
        getNewPageData();
    }

    @Override
    public void setTitleRightTextOnClick(View v) {
        hideInput();
        // The keyword stays in effect for every later page request until the next search replaces
        // it.
        keyword = title_search_edit.getText().toString();
        getNewPageData();
    }

    private void getOnePageData() {
        shopPresenter.getGoodsFromStore(storeId, recycler.getPage(), recycler.getLoadSize(), keyword, brandId);
    }

    private void getNewPageData() {
        // This clears the backing list directly and notifies the adapter, so the view shows the
        // empty list until the next addData arrives.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // The page resets to 1 after clearing, so the request that follows fetches the first page
        // of the new query.
        recycler.setPage(1);
        getOnePageData();
    }

    public void onClick() {
        Intent intent = new Intent();
        // Only rows loaded so far can be returned, since selection lives on the loaded records.
        intent.putExtra("productList", adapter.getSelectItem());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public int setSearchByType() {
        return 2;
    }

    @Override
    public String setSearchEditHint() {
        return "搜索商品";
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public String setTitleRightText() {
        return "搜索";
    }
}
