/*
 * Shows the user's saved posts as a vertical list and pages through them from the server. Reaching
 * the bottom after scrolling stops increments the page and fetches it, and getNewData restarts at
 * page one with a flag that makes the next response replace the list. Each response is an object
 * whose records list is appended to the shared list that the adapter displays. A failed load rolls
 * the page counter back.
 */
package com.bribemex.yusheng.view.mycollection.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.TieziSoucang;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.mycollection.adapter.TieziSoucangAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子收藏
 */
public class TieziSoucangFragment extends CustomFragment {

    RecyclerView tiezi_list;

    private TieziSoucangAdapter adapter;
    private int size;
    private int current = 1;
    private List<TieziSoucang.RecordsBean> tiezis = new ArrayList<>();
    /**
     * True from getNewData until the next non-null response, which then clears the old items once.
     */
    private boolean needClearList = false;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_my_tiezisoucang;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void initEvent() {
    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tiezi_list.setLayoutManager(layoutManager);
        adapter = new TieziSoucangAdapter(getContext(),tiezis);
        tiezi_list.setAdapter(adapter);
        tiezi_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // preCount 0 means the last post must be visible and the list idle; for example,
                // with 20 items it needs lastVisiblePosition 19.
                if (isScrollBottom(tiezi_list,0)) {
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
            // The cast works because the list uses a LinearLayoutManager, set up in
            // initRecyclerView.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            int visibleCount = layoutManager.getChildCount();
            int count = layoutManager.getItemCount();
            int scrollState = recyclerView.getScrollState();
            // A list with no items and no laid-out children is never counted as being at the
            // bottom.
            if (lastVisiblePosition == 0 && visibleCount == 0 && count == 0) {
                return false;
            }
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

    public void getNewData() {
        current = 1;
        needClearList = true;
        getData();
    }

    /**
     * 获取分页数据
     */
    public void getData() {
        RetrofitManager.getInstance().tiezisoucang(current).subscribe(
                new HttpObserver<TieziSoucang>() {

                    @Override
                    public void onNext(String msg, TieziSoucang shopSoucang) {
                        // A missing body or a missing records list shows an error toast and leaves
                        // both the list and the clear flag unchanged.
                        if(shopSoucang == null || shopSoucang.records == null){
                            Toast.makeText(getContext(),"数据异常, 请联系管理员",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // An empty records list on a refresh still clears the old items here and
                        // then appends nothing, so the view becomes empty.
                        if (needClearList) {
                            tiezis.clear();
                            needClearList = false;
                        }
                        tiezis.addAll(shopSoucang.records);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(getContext(),""+msg,Toast.LENGTH_SHORT).show();
                        // Roll back the page increment so that the next bottom scroll retries the
                        // page that failed; page one is the floor.
                        if (current > 1) {
                            current--;
                        }
                    }

                });
    }

}
