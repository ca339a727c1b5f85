/*
 * Shows rent orders as one scrolling list, loaded page by page from RetrofitManager.getOrderList
 * with 30 records per request. obtainData and pull-to-refresh both call getNewData, which resets
 * paging and asks for page 1. Reaching the bottom of the list while idle asks for the next page.
 * The fields current, haveData, isNewData and isLoading are shared by the scroll listener and the
 * response callbacks. Together they decide whether a request is made and whether its results
 * replace or extend orderLists, the list the adapter displays.
 */
package com.bribemex.yusheng.view.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.RentOderList;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.home.adapter.RentOrderAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/rent/pay/list2")
public class RentOrderListActivity2 extends TitleActivity {


    private RecyclerView rent_order_rev;
    private RentOrderAdapter adapter;
    private SwipeRefreshLayout swipe;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_rent_order_list2);
        // Views are looked up right after the layout is set because initRecyclerView and initSwipe
        // use them at once.
        rent_order_rev = (RecyclerView) findViewById(R.id.rent_order_rev);
        swipe = (SwipeRefreshLayout) findViewById( R.id.swipe );
        initRecyclerView();
        initSwipe();

    }

    private void initSwipe() {
        swipe.setOnRefreshListener(() -> getNewData());
    }

    private void initRecyclerView() {
        rent_order_rev.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same orderLists instance that the callbacks fill, so changing it
        // and calling notifyDataSetChanged is enough. The field is already set here because field
        // initializers run when the activity is constructed.
        adapter = new RentOrderAdapter(this,orderLists);
        rent_order_rev.setAdapter(adapter);

        rent_order_rev.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // isScrollBottom only passes once scrolling is idle, so this fires when a drag or
                // fling settles on the last item. isLoading keeps a second page from being
                // requested while one is pending.
                if (isScrollBottom(rent_order_rev, 0) && haveData && !isLoading) {
                    // The page is advanced before the request and only while no request is
                    // pending; a failed request steps it back.
                    current += 1;
                    getData();
                }

            }
        });
    }

    private int current = 1;
    private int size = 30;//每页显示的数量
    private String state = null;//状态搜索
    private List<RentOderList.RecordsBean> orderLists = new ArrayList<>();
    private boolean isNewData = true;
    private boolean haveData = true;//加载更多判断条件
    private boolean isLoading = false;

    /**
     * 判断RecycleView是否滚动到底部
     *
     * @param lastVisiblePosition 距离底部还剩的条目数
     */
    public boolean isScrollBottom(RecyclerView recyclerView, int lastVisiblePosition) {
        if (recyclerView == null || lastVisiblePosition < 0) {
            return false;
        }
        // The cast requires a LinearLayoutManager; the one set in initRecyclerView meets it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //最后一个可见条目的位置
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前可见条目数量
        int childCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // An empty list with nothing laid out never counts as the bottom.
        if (lastItemPosition == 0 && childCount == 0 && totalItemCount == 0) {
            return false;
        }
        int scrollState = recyclerView.getScrollState();
        // With 30 items and lastVisiblePosition 0, this is true only once item 29 is visible and
        // scrolling has stopped; passing 2 would trigger from item 27.
        boolean scrollBottom = childCount > 0 && lastItemPosition >= (totalItemCount - 1) - lastVisiblePosition
                && scrollState == RecyclerView.SCROLL_STATE_IDLE;
        return scrollBottom;
    }

    @Override
    protected void obtainData() {
        getNewData();
    }

    /**
     * 取最新数据
     */
    private void getNewData() {
        // Resetting haveData lets a refresh load again after an empty page stopped paging.
        // isNewData makes the first non-empty reply replace the list instead of appending to it.
        current = 1;
        isNewData = true;
        haveData = true;
        getData();
    }

    /**
     * 取数据
     */
    private void getData() {
        if (!haveData) {
            return;
        }
        isLoading = true;
        // page remembers which page this request was for, so onError can tell whether current has
        // moved since.
        final int page = current;
        RetrofitManager.getInstance().getOrderList(current, size, state).subscribe(new HttpObserver<RentOderList>() {

                    @Override
                    public void onNext(String msg, RentOderList result) {
                        isLoading = false;
                        swipe.setRefreshing(false);
                        // An empty or missing records list marks the end. Later load attempts then
                        // return early until getNewData resets haveData.
                        if(result.records!=null&&result.records.size()>0){
                            if (isNewData) {
                                orderLists.clear();
                                isNewData = false;
                            }
                            orderLists.addAll(result.records);
                            adapter.notifyDataSetChanged();
                        }else{
                            haveData = false;
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        isLoading = false;
                        // If page 3 fails while current is still 3, current goes back to 2 and the
                        // next bottom scroll asks for page 3 again; page 1 is never stepped below.
                        if (current == page && page > 1) {
                            current = page - 1;
                        }
                        swipe.setRefreshing(false);
                        Toast.makeText( RentOrderListActivity2.this,""+msg,Toast.LENGTH_SHORT ).show();
                    }
                }
        );
    }


    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Opens MainActivity only when this activity is closing for good, not when it is merely
        // hidden.
        if (isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public String setTitleName() {
        return "租摆订单";
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }
}
