/*
 * Lists stores that match a keyword in a vertical list, loaded page by page through
 * SearchPresenter. The presenter is created in obtainData, but initEvent already sends the first
 * request through it, so obtainData must run before initEvent. The success callback uses the
 * shared page counter: page 1 replaces the list and later pages append to it. Tapping a row opens
 * the store home route with that store's id.
 */
package com.bribemex.yusheng.view.search.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.SearchStoreBean;
import com.bribemex.yusheng.net.search.SearchPresenter;
import com.bribemex.yusheng.net.search.SearchPresenterImpl;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.search.adapter.SearchStoreAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

@Route(path = "/fragment/search/store")
public class SearchStoreFragment extends CustomFragment {

    @BindView(R.id.recycler_store)
    RecyclerView recycler_store;


    SearchStoreAdapter storeAdapter;
    List<SearchStoreBean> list=new ArrayList<>();

    SearchPresenter searchPresenter;

    /**
     * Next page to request; reset to 1 by getNewPageData and advanced only after a non-empty
     * successful response.
     */
    int page = 1;
    int size = 10;

    @Autowired
    String keyWord;

    View notDataView;
    View loadDataView;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_search_store;
    }


    @Override
    protected void initView() {
        // Not attached to the parent, so the adapter can host them as empty views.
        notDataView = getLayoutInflater().inflate(R.layout.view_no_data, (ViewGroup) recycler_store.getParent(), false);
        loadDataView = getLayoutInflater().inflate(R.layout.view_loading_data, (ViewGroup) recycler_store.getParent(), false);

        storeAdapter=new SearchStoreAdapter(R.layout.recycler_item_search_store,list);
        recycler_store.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recycler_store.setAdapter(storeAdapter);
        storeAdapter.setEmptyView(loadDataView);

        storeAdapter.setEnableLoadMore(true);
        // Fires when the list scrolls near its end while paging is still open, and requests the
        // page held in page.
        storeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getOnePageData();
            }
        },recycler_store);


        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goStoreHomePage(storeAdapter.getData().get(position).getId());
            }
        });



    }

    private void goStoreHomePage(String id) {
        ARouter.getInstance().build("/activity/market/store/home").withString("storeId",id).navigation();
    }

    @Override
    protected void obtainData() {
        // With size 10, a first page of 10 stores sets page to 2; a later page of 3 appends them,
        // sets page to 3 and calls loadMoreEnd because 3 < 10.
        searchPresenter=new SearchPresenter(new SearchPresenterImpl(getContext()){
            @Override
            public void onSearchStoreSuccess(List<SearchStoreBean> list) {
                storeAdapter.loadMoreComplete();
                if (page==1){
                    //第一页
                    if (list.size()==0){
                        storeAdapter.setEmptyView(notDataView);
                        return;
                    }
                    storeAdapter.setNewData(list);
                }else {
                    storeAdapter.addData(list);
                }

                page++;
                if (list.size()<size){
                    storeAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onSearchStoreFail(int resultCode, String resultMsg) {
                // Rows already shown stay on a later-page failure; only a failed first page shows
                // the no-data view.
                storeAdapter.loadMoreFail();
                if (page==1){
                    storeAdapter.setEmptyView(notDataView);
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        // Retry restarts the search from page 1 with the stored keyword.
        notDataView.findViewById(R.id.no_data_ll_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNewPageData(keyWord);
            }
        });

        getNewPageData(keyWord);

    }

    private void getOnePageData() {
        searchPresenter.searchStore(page, size, keyWord);
    }

    /**
     * Resets page to 1, stores the keyword used by load-more, clears the rows and shows the
     * loading view before sending the request.
     */
    public void getNewPageData(String key){
        page=1;
        keyWord=key;
        storeAdapter.setNewData(new ArrayList<>());
        storeAdapter.setEmptyView(loadDataView);
        getOnePageData();
    }



}
