/*
 * Shows a store's goods page by page in a load-more list, marks goods that were already chosen,
 * and returns the user's choice to the caller. initView makes sure the injected list is non-null,
 * marks its items selected and wires the adapter and the recycler's load-more hook to
 * getOnePageData. obtainData builds the presenter, whose success callback pre-selects matching
 * goods and appends each page, and then requests page 1. A search from the title bar clears the
 * list and restarts at page 1 with the typed keyword. The confirm button sends the adapter's
 * selected items back under "productList" and closes the screen.
 */
package com.bribemex.yusheng.view.live.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.bean.live.LiveProductBean;
import com.bribemex.yusheng.net.live.common.LiveCommonPresenter;
import com.bribemex.yusheng.net.live.common.LiveCommonPresenterImpl;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.live.adapter.LiveSelectProductAdapter;
import com.bribemex.yusheng.view.live.setting.bean.LiveShopGoodBean;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 直播选择商品界面
 */
@Route(path = "/activity/live/push/select_product")
public class LivePushSelectProductActivity extends TitleActivity {

    @BindView(R.id.recycler)
    PackRecyclerView recycler;
    @BindView(R.id.bt_sure)
    View sure;

    LiveSelectProductAdapter adapter;

    /**
     * Goods chosen before this screen opened. They are used only to mark matching goods as
     * selected in each loaded page.
     */
    @Autowired()
    ArrayList<LiveShopGoodBean.Records> productList;
    @Autowired
    String storeId;
    /**
     * A boxed Boolean that defaults to false; it is handed to the adapter in initView.
     */
    @Autowired
    Boolean isSingle = false;
    /**
     * isSearch and keyword are set only by the title-bar search and then sent with every page
     * request, so load-more pages continue the current search.
     */
    boolean isSearch = false;
    String keyword;
  
    LiveCommonPresenter liveCommonPresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_push_select_product);
    }

    @Override
    protected void initView() {
        super.initView();
        // The list is null when the Intent has no "productList" extra. An empty list lets the
        // loops here and in getShopGoods run zero times.
        if (productList == null) {
            productList = new ArrayList<>();
        }
        for (int i = 0; i < productList.size(); i++) {
            productList.get(i).setSelect(true);
        }

        // The adapter starts with no data; each loaded page is appended through addData.
        adapter = new LiveSelectProductAdapter(R.layout.recycler_item_live_select_product,
                null, true);
        adapter.isSingle = isSingle;
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // The recycler acts as the adapter's load-more listener and forwards to its own listener,
        // which requests the recycler's current page.
        adapter.setOnLoadMoreListener(recycler, recycler);
        recycler.setLoadMoreListener(new PackRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int pageSize, int totalSize) {
                getOnePageData();
            }
        });
    }

    @Override
    protected void obtainData() {
        liveCommonPresenter = new LiveCommonPresenter(new LiveCommonPresenterImpl(getContext()) {
            @Override
            public void getShopGoods(LiveShopGoodBean shopGoodBean) {
                // When getRecords returns null, nothing is added and loadMoreComplete is not
                // called.
                List<LiveShopGoodBean.Records> shopGoodBeanItems = shopGoodBean.getRecords();
                if (shopGoodBeanItems != null) {
                    recycler.setTotalSize(shopGoodBean.getTotal());
                    recycler.setCurrentSzie(shopGoodBeanItems.size());
                    // Goods are matched by goodsId. For example, with earlier picks 5 and 8 and a
                    // page holding 5, 6 and 7, only 5 is marked selected.
                    for (LiveShopGoodBean.Records alreadyBean : productList) {
                        for (LiveShopGoodBean.Records newBean :
                                shopGoodBeanItems) {
                            if (newBean.getGoodsId().equals(alreadyBean.getGoodsId())) {
                                newBean.setSelect(true);
                            }
                        }
                    }
                    adapter.addData(shopGoodBeanItems);
                    adapter.loadMoreComplete();
                }

            }

            @Override
            public void getLiveSearchProductSuccess(@NotNull List<LiveProductBean> data) {

            }


            @Override
            public void getLiveSearchProductFail(int resultCode, @NotNull String result) {
                // A failed request only marks load-more as failed, so the list keeps the pages it
                // already has.
                adapter.loadMoreFail();
            }
        });
        // The first page request must come after liveCommonPresenter is assigned, because
        // getOnePageData calls it.
        getNewPageData();
    }


    @Override
    public String setTitleRightText() {
        return "搜索";
    }

    @Override
    public int setSearchByType() {
        return 1;
    }

    @Override
    public void setTitleRightTextOnClick(View view) {
        hideInput();
        // The keyword is read from the search field at click time. isSearch stays true from then
        // on in this activity.
        keyword = getSearchEdit().getText().toString();
        isSearch = true;
        // The old rows are cleared before page 1 is requested, so search results replace the
        // previous list instead of being appended to it.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        getNewPageData();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }


    private void getOnePageData() {
        // The page number and page size come from the recycler, which getNewPageData resets to
        // page 1.
        liveCommonPresenter.getLiveSearchProduct(isSearch,storeId,recycler.getPage(),recycler.getLoadSize(),keyword);
    }

    private void getNewPageData() {
        // The page is reset before the request so a new search or the first load starts from the
        // beginning.
        recycler.setPage(1);
        getOnePageData();
    }

    @OnClick(R.id.bt_sure)
    public void onClick() {
        Intent intent = new Intent();
        // The selected items go under the "productList" key, which is the same key the settings
        // screen reads from this result.
        intent.putExtra("productList", adapter.getSelectItem());
        setResult(RESULT_OK, intent);
        finish();
    }

}
