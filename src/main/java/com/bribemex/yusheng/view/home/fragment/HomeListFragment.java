/*
 * Shows a paged list of blog posts in a load-more recycler and fetches one page per network
 * request. The recycler supplies the page number and page size for each request and gets back the
 * total and the count received. The adapter switches between a loading view, a no-data view and
 * its load-more states according to each result. Loading starts once when the view is created, and
 * again on each load-more event or tap on the no-data view.
 */
package com.bribemex.yusheng.view.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.BlogListBean;
import com.bribemex.yusheng.view.find.adapter.HostPostAdapter;

public class HomeListFragment extends Fragment {
    
    /**
     * Kept from onCreateView so that onViewCreated can find the recycler inside it.
     */
    private View rootView;
    private HostPostAdapter hpadapter;
    private PackRecyclerView recyclerView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_recommend, container, false);
        return rootView;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = rootView.findViewById(R.id.live_recommend_rv);
        hpadapter = new HostPostAdapter(R.layout.recycler_item_topic_video);
        recyclerView.setAdapter(hpadapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        hpadapter.setOnLoadMoreListener(recyclerView, recyclerView);
        recyclerView.setLoadMoreListener(new PackRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int loadSize) {
                getTopBlog();
            }
        });
        
        // The loading view stays up until the first reply chooses between rows and the no-data
        // view.
        hpadapter.setEmptyView(recyclerView.getLoadDataView());
        // Tapping the "no data" view swaps the loading view back in and requests the data again.
        recyclerView.getNotDataView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hpadapter.setEmptyView(recyclerView.getLoadDataView());
                getTopBlog();
            }
        });
        getTopBlog();
    }
    
    /**
     * Requests the page the recycler currently reports, with its load size; the remaining
     * arguments are fixed filter values passed unchanged.
     */
    private void getTopBlog() {
        RetrofitManager.getInstance()
            .getbloglist(recyclerView.getPage(), recyclerView.getLoadSize(), -1, "2", -1)
            .subscribe(new HttpObserver<BlogListBean>() {
                @Override
                public void onNext(String msg, BlogListBean blogListBean) {
                    // An empty page ends loading: the no-data view replaces the loading view and
                    // load-more is marked as ended.
                    if (blogListBean.getRecords().size() == 0) {
                        hpadapter.setEmptyView(recyclerView.getNotDataView());
                        hpadapter.loadMoreEnd();
                        return;
                    }
                    // The total and this page's record count go to the recycler before the rows
                    // are appended.
                    recyclerView.setTotalSize(blogListBean.getTotal());
                    recyclerView.setCurrentSzie(blogListBean.getRecords().size());
                    hpadapter.addData(blogListBean.getRecords());
                    hpadapter.loadMoreComplete();
                }
                
                @Override
                public void onError(int code, String msg) {
                    // If page 1 fails, nothing can be shown, so the tappable no-data view replaces
                    // the loading view. On later pages the rows already shown stay, and only
                    // load-more is marked failed.
                    if (recyclerView.getPage() == 1) {
                        hpadapter.setEmptyView(recyclerView.getNotDataView());
                    } else {
                        
                        hpadapter.loadMoreFail();
                    }
                    Logger.e(msg);
                }
            });
    }
    
}
