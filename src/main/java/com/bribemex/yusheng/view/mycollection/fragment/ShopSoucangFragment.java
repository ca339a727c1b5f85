/*
 * Shows the user's saved shops in a two-column grid and loads them page by page from the server.
 * The scroll listener bumps the page counter and requests the next page whenever the list stops at
 * its last item, while getNewData resets to page one and flags the list to be replaced. The
 * response handler and the error handler share the page counter, the backing list and the clear
 * flag, so the adapter always renders the same list object that the callbacks mutate.
 */
package com.bribemex.yusheng.view.mycollection.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.ShopSoucang;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.mycollection.adapter.ShopSoucangAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺收藏
 */
public class ShopSoucangFragment extends CustomFragment {

    RecyclerView shop_list;

    private ShopSoucangAdapter	adapter;
    private int                 size;
    /**
     * One-based page number sent with each request; it is advanced before a page load and stepped
     * back when that load fails.
     */
    private int                 current        = 1;
    private List<ShopSoucang>   shops          = new ArrayList<>();
    /**
     * Set by getNewData so that the next non-null response replaces the list instead of appending
     * to it.
     */
    private boolean             needClearList  = false;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_my_shopsoucang;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void initEvent() {
    }

    private void initRecyclerView(){
        // GridLayoutManager extends LinearLayoutManager, which is what lets isScrollBottom cast
        // the layout manager without failing.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        shop_list.setLayoutManager(layoutManager);
        adapter = new ShopSoucangAdapter(getContext(),shops);
        shop_list.setAdapter(adapter);
        shop_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // With preCount 0 this fires only once the very last item is visible and scrolling
                // has stopped.
                if (isScrollBottom(shop_list,0)) {
                    //到达底部, 加载下一页
                    current++;
                    getData();
                }
            }

        });
    }

    /**
     * 是否滚动到底部
     */
    public boolean isScrollBottom(RecyclerView recyclerView, int preCount) {
        boolean ret = false;
        if (recyclerView != null && preCount >= 0) {
            // This cast throws if the list is given a layout manager that is not a
            // LinearLayoutManager subclass.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            int visibleCount = layoutManager.getChildCount();
            int count = layoutManager.getItemCount();
            int scrollState = recyclerView.getScrollState();
            // An empty, unlaid list reports all zeros; it is treated as not at the bottom so no
            // page is requested for it.
            if (lastVisiblePosition == 0 && visibleCount == 0 && count == 0) {
                return false;
            }
            // Example: count 10 and preCount 0 need lastVisiblePosition 9, at least one child, and
            // scroll state 0 (idle). A larger preCount triggers earlier, for instance preCount 2
            // triggers at position 7.
            if (visibleCount > 0 && lastVisiblePosition >= (count - 1 - preCount)
                    && scrollState == 0) {
                ret = true;
            } else {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    protected void obtainData() {
        getNewData();
    }

    /**
     * Restarts paging from page one; the old items stay on screen until the first response arrives
     * and replaces them.
     */
    public void getNewData() {
        current = 1;
        needClearList = true;
        getData();
    }

    /**
     * 获取分页数据
     */
    public void getData() {
        RetrofitManager.getInstance().goodsSouchang(current).subscribe(
                new HttpObserver<List<ShopSoucang>>() {

                    @Override
                    public void onNext(String msg, List<ShopSoucang> shopSoucangs) {
                        if(shopSoucangs == null){
                            Toast.makeText(getContext(),"数据异常, 请联系管理员",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // An empty page on a refresh empties the list; any other empty page leaves
                        // the list untouched.
                        if(shopSoucangs.size() <= 0){
                            if (needClearList) {
                                shops.clear();
                                needClearList = false;
                                adapter.notifyDataSetChanged();
                            }
                            return;
                        }
                        // Clear exactly once per refresh, on its first response.
                        if (needClearList) {
                            shops.clear();
                            needClearList = false;
                        }
                        shops.addAll(shopSoucangs);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(getContext(),""+msg,Toast.LENGTH_SHORT).show();
                        // Undo the increment made before a failed page load so that the same page
                        // is requested again, but never go below page one.
                        if (current > 1) {
                            current--;
                        }
                    }

                });
    }

}
