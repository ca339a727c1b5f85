/*
 * Shows product search results in a two-column grid, requested page by page through
 * SearchPresenter using the keyword, type, category, labels and price filters held in fields.
 * initView builds the presenter, the adapter and the loading and no-data views, and initEvent
 * wires paging and retry and then starts the first search, so initView must have run first. The
 * callbacks rely on the shared page counter: page 1 replaces the list and later pages append to
 * it. Tapping an item opens the product details route with that item's goodsId.
 */
package com.bribemex.yusheng.view.search.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.SearchProductBean;
import com.bribemex.yusheng.net.search.SearchPresenter;
import com.bribemex.yusheng.net.search.SearchPresenterImpl;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.search.adapter.SearchComplexAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

@Route(path = "/fragment/search/complex")
public class SearchProductFragment extends CustomFragment {

    @BindView(R.id.recycler_complex)
    RecyclerView recycler_complex;

    SearchComplexAdapter complexAdapter;

    List<SearchProductBean> list=new ArrayList<>();

    SearchPresenter searchPresenter;

    /**
     * Next page number to request; reset to 1 by getNewPageData and only advanced after a
     * non-empty successful response.
     */
    int page = 1;
    int size = 10;

    @Autowired
    String keyWord;

    /**
     * Filter fields reused by every load-more request; getNewPageData replaces them all together.
     */
    int type;
    String categorieId;
    String labels;
    String maxPrice = "";
    String minPrice = "";


    View notDataView;
    View loadDataView;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_search_complex;
    }

    @Override
    protected void initView() {
        // The callbacks run against the page value that was current when the request was sent, so
        // page must not change between a request and its response.
        searchPresenter=new SearchPresenter(new SearchPresenterImpl(getContext()){
            @Override
            public void onSearchProductSuccess(List<SearchProductBean> list) {
                complexAdapter.loadMoreComplete();
                // An empty first page shows the no-data view and returns early, so page stays 1
                // and loadMoreEnd is not called.
                if (page==1){
                    //第一页
                    if (list.size()==0){
                        complexAdapter.setEmptyView(notDataView);
                        return;
                    }
                    complexAdapter.setNewData(list);
                }else {
                    complexAdapter.addData(list);
                }

                // Example with size 10: page 1 returns 10 items, so page becomes 2 and paging
                // stays open; page 2 returns 4, so page becomes 3 and loadMoreEnd stops further
                // loads because 4 < 10.
                page++;
                if (list.size()<size){
                    complexAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onSearchProductFail(int resultCode, String resultMsg) {
                complexAdapter.loadMoreComplete();
                complexAdapter.loadMoreFail();
                // A failed later page keeps the rows already shown; only a failed first page swaps
                // in the no-data view.
                if (page==1){
                    complexAdapter.setEmptyView(notDataView);
                }
            }
        });


        // Inflated against the RecyclerView's parent for layout params but not attached, so the
        // adapter can use them as empty views.
        notDataView = getLayoutInflater().inflate(R.layout.view_no_data, (ViewGroup) recycler_complex.getParent(), false);
        loadDataView = getLayoutInflater().inflate(R.layout.view_loading_data, (ViewGroup) recycler_complex.getParent(), false);


        complexAdapter=new SearchComplexAdapter(R.layout.recycler_item_search_complex,list);
        recycler_complex.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        recycler_complex.setAdapter(complexAdapter);

        complexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list the callbacks
                // replaced or appended to.
                ARouter.getInstance().build("/activity/market/product_details").withString("productId",complexAdapter.getData().get(position).getGoodsId()).navigation();
            }
        });
        // The loading view shows until the first response arrives.
        complexAdapter.setEmptyView(loadDataView);

        complexAdapter.setEnableLoadMore(true);
    }

    /**
     * A non-zero value is turned into the category id in initEvent.
     */
    @Autowired
    int searchType = 0;

    @Override
    protected void obtainData() {
    }

    @Override
    protected void initEvent() {

        complexAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getOnePageData();
            }
        },recycler_complex);

        // Retry shows the loading view and asks again for the current page without resetting the
        // filters.
        notDataView.findViewById(R.id.no_data_ll_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complexAdapter.setEmptyView(loadDataView);
                getOnePageData();
            }
        });

        // For example searchType 5 gives categorieId "5"; 0 leaves the category as it is.
        if (searchType!=0){
            categorieId=""+searchType;
        }

        // The first search passes empty max and min prices.
        getNewPageData(keyWord,type,categorieId,labels,"","");
    }


    private void getOnePageData() {
        searchPresenter.searchProduct(page, size, keyWord,type,categorieId,labels,maxPrice,minPrice);
    }

    /**
     * Starts a new search: resets page to 1, stores every filter for later pages, clears the shown
     * rows and shows the loading view before requesting.
     */
    public void getNewPageData(String key, int type, String categorieId, String labels, String maxPrice, String minPrice) {
        page = 1;
        this.keyWord = key;
        this.categorieId = categorieId;
        this.labels = labels;
        this.type = type;
        this.maxPrice = maxPrice;
        this.minPrice = minPrice;
        complexAdapter.setNewData(new ArrayList<>());
        complexAdapter.setEmptyView(loadDataView);
        getOnePageData();
    }

}
