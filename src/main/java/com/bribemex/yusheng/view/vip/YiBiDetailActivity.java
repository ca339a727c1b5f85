/*
 * Shows reward records in pages and adds each new page to the end of one list. setContentLayout
 * creates the list and a scroll listener, and obtainData asks for page 1. Each time scrolling
 * stops on the last row, the page counter moves forward and the next page is requested. Replies
 * are added to yuBiBeanList, which the adapter shares. An empty reply or a failure moves the
 * counter back. The reply handler uses the adapter, so setContentLayout must have created it
 * before a reply arrives.
 */
package com.bribemex.yusheng.view.vip;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.BrandRetrofitManager;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.YuBiBean;
import com.bribemex.yusheng.view.base.TitleActivity;

import java.util.ArrayList;
import java.util.List;

public class YiBiDetailActivity extends TitleActivity {


    private YuBiDetailAdapter adapter;
    private RecyclerView recyler_yubi_detail;
    /**
     * The adapter receives this same list, so it is only ever added to and never reassigned.
     */
    private List<YuBiBean.RecordsBean> yuBiBeanList=new ArrayList<>();
    /**
     * Holds the 1-based number of the last page requested; each request asks for requestSize (10)
     * records.
     */
    private int requestCurrent =1;
    private int requestSize=10;

    @Override
    public String setTitleName() {
        return "鱼友奖励详情";
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_yibi_detail);
        recyler_yubi_detail = findViewById(R.id.recyler_yubi_detail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyler_yubi_detail.setLayoutManager(layoutManager);
        adapter = new YuBiDetailAdapter(this, yuBiBeanList);
        recyler_yubi_detail.setAdapter(adapter);
        recyler_yubi_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean vis = isVisBottom(recyclerView);
                if (vis) {
                   // Moves to the next page before asking for it. The counter is stepped back when
                   // the reply is empty or the request fails, so the same page is asked for again.
                   requestCurrent++;
                   getYubiDetail();
                }
            }
        });
    }
    /**
     * Uses the same bottom test as RenmaiFragment.isVisBottom and also assumes a
     * LinearLayoutManager.
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        // For example, with 20 rows loaded, a last visible position of 19 and an idle list, it
        // returns true, and the listener then moves the counter from 2 to 3.
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == recyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }
    @Override
    protected void obtainData() {
       // requestCurrent starts at 1, so this first call fetches page 1 without changing the
       // counter.
       getYubiDetail();
    }

    private void getYubiDetail() {
        BrandRetrofitManager.INSTANCE.getYubiDetail(requestCurrent,requestSize).subscribe(new HttpObserver<YuBiBean>() {
            @Override
            public void onNext(String s, YuBiBean yuBiBean) {
                // An empty page marks the end of the data. For example, if page 4 comes back empty
                // the counter returns to 3, and the next bottom scroll asks for page 4 again.
                if(yuBiBean.records == null || yuBiBean.records.size()<=0) {
                    requestCurrent--;
                    return;
                }
                // Adding keeps the earlier pages on screen; nothing here removes rows.
                yuBiBeanList.addAll(yuBiBean.records);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                requestCurrent--;
                toast.show(msg);
            }
        });
    }

    @Override
    protected void initEvent() {

    }
}
