/*
 * Shows a banner carousel above a paged list of tribes, and opens a tribe's detail route when a
 * child view in a row is clicked. The banner is requested once, from initView. The list adapter
 * and paging callbacks are wired in obtainData, and every onResume empties the list and refetches
 * from page 1. The recycler view holds the page number and page size that getTribeList sends, and
 * the adapter appends each page's rows. adapter is created in obtainData and used by onResume and
 * the list callbacks, so it must exist before either runs.
 */
package com.bribemex.yusheng.view.find.tribe.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.BannerBean;
import com.bribemex.yusheng.net.bean.TribeBean;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.find.adapter.TribeAdapter;
import com.bribemex.yusheng.view.widget.customview.AutoScrollViewPager;
import com.bribemex.yusheng.view.widget.customview.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fragment/find/tribe")
public class TribeFragment extends CustomFragment {
    AutoScrollViewPager banner;
    PackRecyclerView recyclerView;

    /**
     * Replaced by the padded list once the banner request succeeds; until then it stays empty.
     */
    List<BannerBean> bannerList = new ArrayList<>();
    BannerAdapter bannerAdapter;
    TribeAdapter adapter;

    @Override
    protected void initView() {
        getfindBanner();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        adapter = new TribeAdapter(R.layout.item_buluo);
        recyclerView.setAdapter(adapter);
        // The recycler view is passed both as the load-more listener and as the view to attach to;
        // its own OnLoadMoreListener below then calls getTribeList for the next page.
        adapter.setOnLoadMoreListener(recyclerView, recyclerView);
        recyclerView.setLoadMoreListener(new PackRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int loadsize) {
                getTribeList();
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Casts the clicked row's data to TribeBean.Records and hands it to the detail
                // route as the serializable extra "tribe"; any other item type at that position
                // would throw ClassCastException.
                ARouter.getInstance().build("/activity/find/tribe/help")
                        .withSerializable("tribe", (TribeBean.Records) adapter.getData().get(position)).navigation();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing before resetting to page 1 keeps page 1 from being appended after rows already
        // loaded; the banner is not refetched here.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        recyclerView.setPage(1);
        getTribeList();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_tribe;
    }


    private void getTribeList() {
        RetrofitManager.getInstance().getTribeList(recyclerView.getPage(), recyclerView.getLoadSize())
                .subscribe(new HttpObserver<TribeBean>() {
                    @Override
                    public void onNext(String s, TribeBean tribeBean) {

                        // Zero records on any page puts the no-data view in as the empty view and
                        // ends load-more, leaving the total and current size unchanged.
                        if (tribeBean.getRecords().size() == 0) {
                            adapter.setEmptyView(recyclerView.getNotDataView());
                            adapter.loadMoreEnd();
                            return;
                        }

                        // Total and page count go to the recycler view before the rows are added.
                        recyclerView.setTotalSize(tribeBean.getTotal());
                        recyclerView.setCurrentSzie(tribeBean.getRecords().size());
                        adapter.addData(tribeBean.getRecords());
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(int code, String error) {
                        // A failure on page 1 shows the no-data view; on a later page only that
                        // load-more attempt is marked failed.
                        if (recyclerView.getPage() == 1) {
                            adapter.setEmptyView(recyclerView.getNotDataView());
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    private void getfindBanner() {
        RetrofitManager.getInstance().getfindBanner()
                .subscribe(new HttpObserver<List<BannerBean>>() {
                    @Override
                    public void onNext(String s, List<BannerBean> bannerBeans) {
                        // A null or empty response leaves the banner untouched.
                        if (null != bannerBeans && !bannerBeans.isEmpty()) {
                            BannerBean headBean = new BannerBean();
                            // For images [A, B, C] the list becomes [C, A, B, C, A]: a copy of the
                            // last image goes in front and a copy of the first at the end. Only
                            // the image field is copied into the two padding beans, and the
                            // received list itself is modified.
                            headBean.setBannerImg(bannerBeans.get(bannerBeans.size() - 1).getBannerImg());
                            BannerBean tailBean = new BannerBean();
                            tailBean.setBannerImg(bannerBeans.get(0).getBannerImg());
                            //处理banner逻辑
                            bannerBeans.add(0, headBean);
                            bannerBeans.add(bannerBeans.size(), tailBean);
                            bannerList = bannerBeans;
                            // Built on the padded list, so the banner has two more pages than the
                            // server returned.
                            bannerAdapter = new BannerAdapter(false, bannerList, getContext());
                            banner.setPageMargin(0);
                            banner.setAdapter(bannerAdapter);
                            banner.setAutoPlay(true);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Banner failures are only logged, and the banner stays empty.
                        Logger.e(error);
                    }
                });
    }
}
