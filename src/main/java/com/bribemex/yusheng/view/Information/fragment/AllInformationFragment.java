/*
 * Shows a paged list of daily records in a RecyclerView with load-more. obtainData builds the
 * adapter, then the presenter, then asks for page 1 with the shared request bean. Each success
 * appends records and updates a running count against the server total. Each load-more then either
 * ends the list or moves to the next page and requests again. Tapping an item that has at least
 * one picture opens the details route with the item id and its first picture URL.
 */
package com.bribemex.yusheng.view.Information.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.ReceptiondailyBean;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasModel;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasPresenter;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasPresenterImpl;
import com.bribemex.yusheng.view.Information.adapter.InformationAdapter;
import com.bribemex.yusheng.view.base.CustomFragment;

public class AllInformationFragment extends CustomFragment {
    RecyclerView information_rv_recycler;

    EncyclopediasPresenter encylopediasPresenter;
    /**
     * Request parameters reused for every page; only current changes after the first call.
     */
    EncyclopediasModel.EncyclopediasBean bean = new EncyclopediasModel.EncyclopediasBean();
    InformationAdapter adapter;
    ReceptiondailyBean datalist;
    int page = 1;
    int size = 10;
    /**
     * Total record count from the last response; together with mCurrentCounter it decides when
     * load-more stops.
     */
    private int totalSzie = 0;
    private int mCurrentCounter = 0;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_all_information;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void obtainData() {
        // The adapter must exist before the first request, because the success callback appends to
        // it.
        initRecycler();
        initPresenter();
        bean.setSize(size);
        bean.setCurrent(page);
        encylopediasPresenter.getReceptiondaily(bean);
    }

    private void initPresenter() {
        encylopediasPresenter = new EncyclopediasPresenter(new EncyclopediasPresenterImpl(getContext()) {
            @Override
            public void onReceptiondailySuccess(ReceptiondailyBean receptiondaily) {
                adapter.addData(receptiondaily.getRecords());
                Logger.e("data" + receptiondaily.getRecords());
                totalSzie = receptiondaily.getTotal();
                // Counts records loaded so far, assuming every earlier page was full: page 3 with
                // size 10 and 4 records gives 24; if the total is 24, the next load-more ends the
                // list.
                mCurrentCounter = (page - 1) * size + receptiondaily.getRecords().size();
                adapter.loadMoreComplete();

            }

            @Override
            public void onReceptiondailyFail(int error_code, String error_desc) {
                // Rolls back the page advanced by load-more so the next attempt retries it; page 1
                // is never decreased.
                if (page > 1) {
                    page = page - 1;
                }
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    protected void initEvent() {
    }


    private void initRecycler() {
        adapter = new InformationAdapter(null);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                information_rv_recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 200 ms later through the recycler's message queue; once everything
                        // counted is loaded, load-more is closed instead of requesting more.
                        if (mCurrentCounter >= totalSzie) {
                            adapter.loadMoreEnd();
                        } else {
                            page = page + 1;
                            bean.setCurrent(page);
                            encylopediasPresenter.getReceptiondaily(bean);
                        }
                    }

                }, 200);
            }
        }, information_rv_recycler);
        information_rv_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        information_rv_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                // 避免数组对象在position里面为null
                if (AllInformationFragment.this.adapter.getData().get(position).getDailyPic() == null || AllInformationFragment.this.adapter.getData().get(position).getDailyPic().size() == 0) {
                    // Items without a picture do nothing, because the route needs the first
                    // picture's URL.
                    return;
                }
                ARouter.getInstance().build("/activity/information/details").withString("informatonId", AllInformationFragment.this.adapter.getData().get(position).getId()).withString("informationPic", AllInformationFragment.this.adapter.getData().get(position).getDailyPic().get(0).getDailyUrl()).navigation();
            }
        });
    }
}
