/*
 * Shows one contact list inside RenmaiDetailActivity's pager. The source is chosen by the "type"
 * argument, YUYOOU or RENMAI. onCreateView reads the argument and inflates the layout.
 * onActivityCreated then builds the list, makes the first request and repeats that request
 * whenever scrolling stops on the last row. Each reply replaces the whole contents of datas, which
 * the adapter shares, and then refreshes the adapter.
 */
package com.bribemex.yusheng.view.vip;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.BrandRetrofitManager;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.RenmaiDetailBean;

import java.util.ArrayList;
import java.util.List;

public class RenmaiFragment extends Fragment {
    private RecyclerView recycler_renmai_list;
    /**
     * Stays -1 until onCreateView reads the argument. Only values 1 or 2 cause getRenmaiDetail to
     * request anything.
     */
    private int type = -1;
    private RenmaiDetailAdapter adapter;
    /**
     * The adapter receives this same list object, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<RenmaiDetailBean> datas = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // getArguments is null if the fragment was created without setArguments;
        // RenmaiDetailActivity always sets them. A missing key reads as 0, which matches neither
        // type.
        type = arguments.getInt("type");

        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied against a container.
        View view =inflater.inflate(R.layout.fragment_renmai_detail, null);
        recycler_renmai_list = view.findViewById(R.id.recycler_renmai_list);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_renmai_list.setLayoutManager(layoutManager);
        adapter = new RenmaiDetailAdapter(getContext(), datas);
        recycler_renmai_list.setAdapter(adapter);
        // The request has no page parameter, so reaching the bottom reloads the same list and
        // replaces it rather than appending more rows.
        recycler_renmai_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean vis = isVisBottom(recyclerView);
                if (vis) {
                    getRenmaiDetail();
                }
            }
        });
        // This is the first load; it runs after the adapter exists, so the reply can notify it.
        getRenmaiDetail();
    }

    private void getRenmaiDetail() {
        // Both branches handle replies the same way and differ only in which manager call they
        // make. A failed request shows the message and leaves the rows already shown untouched.
        if (type == RenmaiDetailActivity.YUYOOU) {
            BrandRetrofitManager.INSTANCE.getRenmaiDetailOne().subscribe(new HttpObserver<List<RenmaiDetailBean>>() {
                @Override
                public void onNext(String s, List<RenmaiDetailBean> renmaiDetailBeans) {
                    datas.clear();
                    datas.addAll(renmaiDetailBeans);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String msg) {
                    toast.show(msg);
                }
            });
        } else if (type == RenmaiDetailActivity.RENMAI) {
            BrandRetrofitManager.INSTANCE.getRenmaiDetailTwo().subscribe(new HttpObserver<List<RenmaiDetailBean>>() {
                @Override
                public void onNext(String s, List<RenmaiDetailBean> renmaiDetailBeans) {
                    datas.clear();
                    datas.addAll(renmaiDetailBeans);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String msg) {
                    toast.show(msg);
                }
            });
        }
    }

    /**
     * Treats the list as at its bottom only when the last visible position is the final item and
     * scrolling has stopped. For example, with 10 items, a last visible position of 9 and an idle
     * state, it returns true. It assumes the list uses a LinearLayoutManager, since the cast would
     * fail otherwise.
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
        // The visibleItemCount check matters for an empty list: there the last visible position is
        // -1, which equals 0 - 1, and without it the method would report the bottom.
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == recyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }
}
