/*
 * Shows a paged list of blog posts in a PackRecyclerView with swipe-to-refresh, fetched through
 * RetrofitManager.getbloglist. initView builds the adapter and makes the first request. Load-more,
 * retry taps and pull-to-refresh all call getTopBlog, which reads the current page and load size
 * from the recycler and adds the results to the adapter. setisFromPersonDetail must be called
 * before initView, because initRecycler is the only place its values reach the adapter. The type
 * and userId fields are read on every request, so inittype and inituserId also affect later pages.
 */
package com.bribemex.yusheng.view.find.topic.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.BlogListBean;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.find.adapter.HostPostAdapter;

public class TopicFragment extends CustomFragment {


    PackRecyclerView recycler;
    SwipeRefreshLayout refresh;
    public HostPostAdapter hpadapter;

    /**
     * Sent as the type argument of every blog-list request; it is "2" unless inittype replaces it.
     */
    String type ="2";

    /**
     * Sent as the user filter on every request; it is -1 until inituserId sets another value.
     */
    Long userId=new Long(-1);

    private Boolean isFromPersonDetail=false;
    private String userid="";

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void initView() {
        initRecycler();
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {

        refresh.setOnRefreshListener(()->{
            Refresh();
        });
    }

    /**
     * Clears the shown rows at once so stale items vanish, then rewinds paging to page 1 so
     * getTopBlog fetches the first page again.
     */
    public void Refresh() {
        hpadapter.getData().clear();
        hpadapter.notifyDataSetChanged();
        recycler.setPage(1);
        getTopBlog();
    }

    /**
     * Has effect only if called before initRecycler, which is where these values are handed to the
     * adapter.
     */
    public void setisFromPersonDetail(Boolean isFromPersonDetail,String userid) {
        this.isFromPersonDetail=isFromPersonDetail;
        this.userid=userid;
    }

    private void initRecycler() {
        hpadapter=new HostPostAdapter(R.layout.recycler_item_topic_video);
                hpadapter.setisFromPersonDetail(isFromPersonDetail,userid);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(hpadapter);
        hpadapter.setEnableLoadMore(true);
        hpadapter.setOnLoadMoreListener(recycler, recycler);
        // Every load-more trigger refetches using whatever page the recycler holds at that moment.
        recycler.setLoadMoreListener((page, totalCount) -> {
            getTopBlog();
        });
        // The loading view stays until the first response swaps in data or the no-data view.
        hpadapter.setEmptyView(recycler.getLoadDataView());
        // Tapping the no-data view retries: it puts the loading view back and refetches the
        // current page.
        recycler.getNotDataView().setOnClickListener(view -> {
            hpadapter.setEmptyView(recycler.getLoadDataView());
            getTopBlog();
        });
        getTopBlog();
    }

    private void getTopBlog(){
        RetrofitManager.getInstance().getbloglist(recycler.getPage(), recycler.getLoadSize(), -1L,type,userId).subscribe(new HttpObserver<BlogListBean>() {
            @Override
            public void onNext(String message,BlogListBean bean ) {
                // The view binding's unbind nulls recycler, so a response that arrives after
                // teardown stops here.
                if(hpadapter==null||recycler==null)return;
                if(bean.getRecords()!=null){

                    // An empty page shows the no-data view, ends paging and clears the swipe
                    // indicator.
                    if(bean.getRecords().size()==0){
                        hpadapter.setEmptyView(recycler.getNotDataView());
                        hpadapter.loadMoreEnd();
                        refresh.setRefreshing(false);
                        return;
                    }
                    // Stores the server total and this page's record count on the recycler for its
                    // paging.
                    recycler.setTotalSize(bean.getTotal());
                    recycler.setCurrentSzie(bean.getRecords().size());
                    // A pull-to-refresh response replaces the list: old items are dropped before
                    // the new page is added, so rows are not duplicated.
                    if(refresh.isRefreshing()){
                        refresh.setRefreshing(false);
                        hpadapter.getData().clear();
                    }
                    hpadapter.addData(bean.getRecords());
                    hpadapter.notifyDataSetChanged();
                    hpadapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String message) {
                if(hpadapter==null||recycler==null)return;
                // A failure on page 1 shows the tappable no-data view so the user can retry. On
                // later pages the adapter shows its load-more failure state instead.
                if(recycler.getPage()==1){
                    hpadapter.setEmptyView(recycler.getNotDataView());
                }else{
                    hpadapter.loadMoreFail();
                }
                if(refresh.isRefreshing()){
                    refresh.setRefreshing(false);
                }
                Logger.e(message);
            }
        });
    }

    public void inittype(String type) {
        this.type=type;
    }

    public void inituserId(Long userId) {
        this.userId=userId;
    }
}
