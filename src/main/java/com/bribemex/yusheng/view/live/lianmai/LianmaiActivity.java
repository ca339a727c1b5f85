/*
 * Lets the user pick another anchor for type 1 or for type 2 (the PK case) and returns that choice
 * as an activity result. Routed extras set type and liveId. obtainData builds the list and the
 * presenter, whose callbacks feed pages into LianmaiAdapter and store the PK rule list. Paging
 * state lives in page and size: each non-empty page advances page, and an empty or short page ends
 * load-more. Clicking bt_sure reads the adapter's selected row; for PK it first shows a dialog of
 * rule durations and returns both liveId and the chosen ruleId.
 */
package com.bribemex.yusheng.view.live.lianmai;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.live.LianmaiRuleBean;
import com.bribemex.yusheng.net.bean.live.LiveLianmaiBean;
import com.bribemex.yusheng.net.live.lianmai.LiveLianmaiPresenter;
import com.bribemex.yusheng.net.live.lianmai.LiveLianmaiPresenterImpl;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.widget.customview.ListDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

@Route(path = "/activity/lianmai/lianmai")
public class LianmaiActivity extends TitleActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    LianmaiAdapter adapter;
    @Autowired(name = "type")
    int type;//1连麦，2pk
    @Autowired(name = "liveId")
    String liveId;

    LiveLianmaiPresenter liveLianmaiPresenter;

    /**
     * Next page number to request, starting at 1; it advances only after a non-empty page arrives,
     * so a failed request is retried for the same page.
     */
    int page = 1;
    /**
     * Page size sent with each request; a page with fewer rows than this is treated as the last
     * one.
     */
    int size = 10;

    private String ruleId;
    /**
     * Null until getRuleListSuccess runs; positions in the PK dialog index directly into this
     * list.
     */
    private List<LianmaiRuleBean> mRuleList;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_lianmai);
    }

    @Override
    protected void obtainData() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setNestedScrollingEnabled(false);
        adapter = new LianmaiAdapter(R.layout.recycler_item_lianmai, new ArrayList<>());
        recycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new LianmaiAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getOnePageData();
            }
        }, recycler);
        liveLianmaiPresenter = new LiveLianmaiPresenter(new LiveLianmaiPresenterImpl(getContext()) {

            @Override
            public void getPkAnchorInfoSuccess(List<LiveLianmaiBean> data) {
                // An empty page ends paging without advancing page.
                if (data == null || data.size() == 0) {
                    adapter.loadMoreEnd();
                    return;
                }
                adapter.loadMoreComplete();
                // Example with size 10: page 1 returns 10 rows, which replace the list, and page
                // becomes 2; page 2 returns 4 rows, which are appended, page becomes 3, and
                // load-more ends because 4 < 10.
                if (page == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                page++;
                if (data.size() < size) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void getPkAnchorInfoFail(int code, String msg) {
                // page is left unchanged, so the next load-more request asks for the same page
                // again.
                adapter.loadMoreFail();
            }

            @Override
            public void getRuleListSuccess(List<LianmaiRuleBean> list) {
                mRuleList = list;
            }

            @Override
            public void getRuleListFail(int code, String msg) {

            }
        });
        // Runs only after adapter and the presenter exist, because the callbacks write into
        // adapter; the rule request is separate, and mRuleList stays null until it succeeds.
        getNewPageData();
        liveLianmaiPresenter.getRule();
    }

    @Override
    public String setTitleName() {
        // Any type other than 1, not only 2, gets the PK title.
        if (type == 1) {
            return "连麦邀请";
        } else {
            return "PK邀请";
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    private void getOnePageData() {
        liveLianmaiPresenter.getPkAnchorInfo(type, page, size, liveId);
    }

    private void getNewPageData() {
        // Restarts paging, so the page == 1 branch in the callback replaces the list instead of
        // appending to it.
        page = 1;
        getOnePageData();
    }

    @OnClick(R.id.bt_sure)
    public void onClicked() {
        // 如果是PK选择
        if (type == 2) {
            ListDialog listDialog = new ListDialog(getContext());
            listDialog.setItemClickListener(new ListDialog.ListDialogItemClickListener() {
                @Override
                public void onItemClick(ListDialog dialog, View view, int position, ListDialog.ListDialogBean item) {
                    dialog.dismiss();

                    // Guards against rules that have not loaded; in that case the dialog closes
                    // and nothing is returned.
                    if (mRuleList == null) {
                        return;
                    }

                    // position maps onto mRuleList because the dialog rows below are built from it
                    // in the same order.
                    ruleId = mRuleList.get(position).getId();

                    LiveLianmaiBean lianmaiBean = adapter.getSelectItem();
                    // With no anchor selected, the dialog closes but the screen stays open.
                    if (lianmaiBean == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("liveId", lianmaiBean.getLiveId());
                    intent.putExtra("ruleId", ruleId);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });

            List<ListDialog.ListDialogBean> list = new ArrayList<>();
            if (mRuleList != null) {
                for (int i = 0; i < mRuleList.size(); i++) {
                    // Each label is the rule's pkTime followed by 分钟; if no rules have loaded, the
                    // dialog is shown empty.
                    ListDialog.ListDialogBean listDialogBean = new ListDialog.ListDialogBean(mRuleList.get(i).getPkTime() + "分钟");
                    list.add(listDialogBean);
                }
            }
            listDialog.setData(list);
            listDialog.show();
        } else {
            // Any type other than 2 returns only liveId, with no ruleId.
            LiveLianmaiBean lianmaiBean = adapter.getSelectItem();
            if (lianmaiBean == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("liveId", lianmaiBean.getLiveId());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
