/*
 * Lists the anchor's past live replays page by page and lets the user play or delete one. initView
 * wires up the adapter, load-more and a single chooser dialog. obtainData builds the presenter,
 * whose callbacks append pages, switch the empty view and remove deleted rows. initEvent fires the
 * first page request. Tapping a row's cover stores its position and id in itemPosition and liveId,
 * which the chooser's play and delete buttons and the delete success callback read later, and
 * every page request goes through getOnePageData.
 */
package com.bribemex.yusheng.view.live.manager.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.MediaUtil;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean;
import com.bribemex.yusheng.net.live.manager.LiveManagerPresenter;
import com.bribemex.yusheng.net.live.manager.LiveManagerPresenterImpl;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.live.manager.adapter.LiveVideoAdapter;

@Route(path = "/fragment/live/manager/video")
                public class LiveVideoFragment extends CustomFragment {

                    @BindView(R.id.recycler_video)
                    PackRecyclerView recycler;
                    LiveVideoAdapter adapter;

                    LiveManagerPresenter liveManagerPresenter;
                    AlertDialog dialog;
                    /**
                     * Written on every cover tap and read by the chooser buttons and by
                     * deleteVedioSuccess, so only the last tapped row is remembered.
                     */
                    int itemPosition;
                    long liveId;

                    @Override
                    protected int setContentLayout() {
                        return R.layout.fragment_live_video;
                    }

                    @Override
                    protected void initView() {
                        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                        adapter = new LiveVideoAdapter(R.layout.recycler_live_video);
                        recycler.setAdapter(adapter);
                        adapter.setEnableLoadMore(true);

                        // The recycler acts as both the load-more listener and the target view.
                        // Its own callback ignores the size and page it is given and calls
                        // getOnePageData, which reads them from the recycler again.
                        adapter.setOnLoadMoreListener(recycler, recycler);
                        recycler.setLoadMoreListener((loadSize,page)-> getOnePageData());

                        //绑定点击事件
                        ViewGroup choseView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.dialog_live_video_select, null);
                        recycler.addOnItemTouchListener(new OnItemChildClickListener() {
                            @Override
                            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // The record's id is parsed as a long here, so an id that is not
                                // numeric throws.
                                itemPosition = position;
                                //itemId
                                liveId = Long.parseLong(((LiveRecommendBean.Records) adapter.getData().get(position)).getId());
                                // The dialog is created once around the chooser view inflated
                                // above and is reused for every later tap.
                                if (dialog == null)
                                     dialog = new AlertDialog.Builder(getContext()).setView(choseView).create();
                                dialog.show();
                            }
                        });
                        adapter.setEmptyView(recycler.getLoadDataView());
                        //回看回放
                        choseView.findViewById(R.id.dialog_live_video_tv_1).setOnClickListener(view -> {
                            MediaUtil.INSTANCE.playVideo(getActivity(),((LiveRecommendBean.Records) adapter.getData().get(itemPosition)).getBackUrl());
                            dialog.dismiss();
                        });
                        //删除
                        choseView.findViewById(R.id.dialog_live_video_tv_2).setOnClickListener(view -> {
                            // The positive button only closes this confirm dialog, while the
                            // negative one sends the delete request for the stored liveId.
                            new AlertDialog.Builder(getContext())
                                    .setTitle("提示").setMessage("确认删除？")
                                    .setPositiveButton("取消", (dialog1, which) -> dialog1.dismiss())
                                    .setNegativeButton("删除",(dialog1, which) -> {
                                        toast.show("删除");
                                        liveManagerPresenter.deleteVedio(liveId);
                                    }).show();
                            // The chooser closes right away, and the confirm dialog stays open on
                            // its own.
                            dialog.dismiss();
                        });

                    }

                    @Override
                    protected void obtainData() {
                        liveManagerPresenter = new LiveManagerPresenter(new LiveManagerPresenterImpl(getContext()) {
                            @Override
                            public void getLiveManagerVideoSuccess(LiveRecommendBean liveRecommendBean) {
                                // The total and the size of this page are passed to the recycler
                                // before the records are appended to the adapter.
                                recycler.setTotalSize(liveRecommendBean.getTotal());
                                recycler.setCurrentSzie(liveRecommendBean.getRecords().size());
                                adapter.addData(liveRecommendBean.getRecords());
                                adapter.loadMoreComplete();
                                // The not-data view is set after each result. Because the adapter
                                // shows an empty view only while it holds no rows, it stays hidden
                                // after a filled page.
                                adapter.setEmptyView(recycler.getNotDataView());
                            }

                            @Override
                            public void getLiveManagerVideoFail(int code, String msg) {
                                // A failed page marks load-more as failed and keeps the rows
                                // already loaded.
                                adapter.loadMoreFail();
                                adapter.setEmptyView(recycler.getNotDataView());
                            }

                            @Override
                            public void deleteVedioSuccess() {
                                toast.show("删除成功");
                                // Removes the row at the last tapped position, so the deleted
                                // replay disappears without a reload.
                                adapter.remove(itemPosition);
                            }

                            @Override
                            public void deleteVedioFail(Throwable throwable) {
                                toast.show("删除失败：" + throwable.getMessage());
                            }
                        });

                    }

                    @Override
                    protected void initEvent() {
                        // Tapping the no-data view asks for the page again.
                        recycler.getNotDataView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //设置加载中
                                adapter.setEmptyView(recycler.getLoadDataView());
                                getOnePageData();
                            }
                        });
                        // The first page is requested here, which needs the presenter built in
                        // obtainData to exist already.
                        getOnePageData();
                    }

                    //获取一页数据
                    private void getOnePageData() {
                        //设置加载中
                        adapter.setEmptyView(recycler.getLoadDataView());
                        // Shows the loading view, then asks for the page number and page size the
                        // recycler currently holds.
                        liveManagerPresenter.getLiveManagerVideo(recycler.getPage(), recycler.getLoadSize());
                    }
                }
