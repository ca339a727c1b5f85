/*
 * Shows a gift ranking for either today or this month. obtainData asks the server for gift income
 * from the start of the chosen period up to now and keeps the results in records. It then fills
 * ranks with 1..n, so each adapter item is a one-based rank that convert uses to find its record.
 * The two lists are always rebuilt together, so ranks.size() always equals records.size().
 */
package com.bribemex.yusheng.view.live.gift.rank;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.GiftInComeBean;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 礼物排行：本日（type 1）或本月（type 2）收到的礼物，按价值排名
 */
@Route(path = "/fragment/live/gift/rank")
public class GiftRankFragment extends CustomFragment {

    RecyclerView recycler;

    private final List<Integer> ranks = new ArrayList<>();
    private final List<GiftInComeBean.Items.Records> records = new ArrayList<>();
    private GiftRankAdapter adapter;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_gift_rank;
    }

    @Override
    protected void initView() {
        // The adapter's items are the ranks, not the records. super.convert shows the rank itself,
        // and this override fills in the gift name and value.
        adapter = new GiftRankAdapter(R.layout.recycler_item_gift_rank, ranks) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                super.convert(helper, item);
                // item is one-based, so rank 1 reads records[0].
                GiftInComeBean.Items.Records record = records.get(item - 1);
                helper.setText(R.id.item_gift_rank_tv_name, record.getGiftDesc() + " x" + record.getCount());
                // The value is count times the per-gift yb, both parsed as long; for example,
                // count "3" and yb "20" give 60鱼币.
                helper.setText(R.id.item_gift_rank_tv_value, Long.parseLong(record.getCount()) * Long.parseLong(record.getYb()) + "鱼币");
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void obtainData() {
        Calendar start = Calendar.getInstance();
        // Only type 2 moves the start back to the first day of the month. Any other type, or no
        // arguments at all, means today.
        if (getArguments() != null && getArguments().getInt("type", 1) == 2) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        }
        // The start time is set to 00:00:00 of its day, so the range covers the whole period up to
        // the current moment.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        // Requests page 1 with 50 records; only that first page is ever shown.
        RetrofitManager.getInstance().getGiftIncomeInfo(1, 50, start.getTimeInMillis(), System.currentTimeMillis(), 0)
                .subscribe(new HttpObserver<GiftInComeBean>() {
                    @Override
                    public void onNext(String msg, GiftInComeBean bean) {
                        // Both lists are cleared before they are refilled, so a repeated load
                        // replaces the rows instead of appending to them.
                        records.clear();
                        ranks.clear();
                        records.addAll(bean.getItems().getRecords());
                        // Ranks are numbered in the order the server returns the records, so the
                        // server's ordering decides the ranking.
                        for (int i = 1; i <= records.size(); i++) {
                            ranks.add(i);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast.show(msg);
                    }
                });
    }

    @Override
    protected void initEvent() {
    }
}
