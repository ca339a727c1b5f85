/*
 * Shows the signed-in user's baby plans as a paged list, with swipe-to-refresh, load-more and an
 * add action in the title bar. obtainData builds the presenter and adapter, wires the list's
 * load-more callback to page, and requests page 1. Presenter callbacks then fill the adapter, stop
 * the refresh spinner and switch between the loading and no-data views. page is shared state:
 * getNewPageData and onRestart reset it to 1, the load-more listener sets it, and the failure
 * callback reads it. When no token is stored, no request is made and the no-data view is shown.
 */
package com.bribemex.yusheng.view.baby.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.MediaUtil2;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.baby.BabyPresenter;
import com.bribemex.yusheng.net.baby.BabyPresenterImpl;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.BabyPlanListBean;
import com.bribemex.yusheng.view.baby.adapter.BabyPlanAdapter;
import com.bribemex.yusheng.view.base.TitleActivity;

@Route(path = "/activity/baby/plan")
public class BabyPlanActivity extends TitleActivity {

    QMUITopBarLayout mTopBar;
    SwipeRefreshLayout refresh;
    PackRecyclerView recycler_plan;

    private int totalSize = 0;
    private int nowSize = 0;
    private int page = 1;
    /**
     * Page size sent with every list request.
     */
    int size = 10;

    BabyPlanAdapter babyplanadapter;

    View loadDataView;
    View notDataView;

    BabyPresenter BabyPresenter;

    @Override
    public String setTitleName() {
        return "宝贝计划";
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public String setTitleRightText() {
        return "添加";
    }

    @Override
    public void setTitleRightTextOnClick(View view) {
        addBabyPlan();
    }

    /**
     * An empty stored token counts as signed out, both here and in getOnePageData.
     */
    void addBabyPlan(){
        if(SPUtil.getToken().isEmpty()){
            ARouter.getInstance().build("/activity/login").navigation();
        }else{
            ARouter.getInstance().build("/activity/baby/plan/add").navigation();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Both placeholder views are inflated against the list's parent without being attached, so
        // recycler_plan must already be bound when initView runs. The adapter later shows one of
        // them as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.view_baby_plan_no_data,(ViewGroup) recycler_plan.getParent(),false);
        ((QMUIRoundButton) notDataView.findViewById(R.id.btn_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBabyPlan();
            }
        });
        ((QMUIRadiusImageView)notDataView.findViewById(R.id.iv))
                .setOnClickListener(v->{
                    // Tapping the image in the no-data view plays a fixed video through
                    // MediaUtil2.
                    MediaUtil2.INSTANCE.playVideo(this,"http://video.media-host.example/f2db51b7e1ac482f8190a84701011f03/8c0d4c88d95e4dd1adfb6eba993c2ea4-0fd1f28bfa5336e86244286743ad7559-ld.m3u8");
                });
        loadDataView=getLayoutInflater().inflate(R.layout.view_loading_data,(ViewGroup) recycler_plan.getParent(),false);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_baby_plan);
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Each time the activity returns after being stopped, it drops the current rows and
        // reloads from page 1, so changes made on other screens appear.
        babyplanadapter.getData().clear();
        babyplanadapter.notifyDataSetChanged();
        page = 1;
        getOnePageData();
    }

    @Override
    protected void obtainData() {
        // The presenter must exist before getNewPageData below, because getOnePageData calls it.
        initBabyPresenter();
        babyplanadapter = new BabyPlanAdapter(R.layout.recycler_babyplan_product,this);
        recycler_plan.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_plan.setAdapter(babyplanadapter);
        babyplanadapter.setEnableLoadMore(true);
        // The list also acts as the adapter's load-more trigger. Its callback passes the next page
        // number, which is stored in page before the request.
        babyplanadapter.setOnLoadMoreListener(recycler_plan,recycler_plan);
        recycler_plan.setLoadMoreListener(new PackRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int pageNum, int pageSize) {
                page = pageNum;
                getOnePageData();
            }
        });
        getNewPageData();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no token, the spinner is stopped at once because no request will answer it.
                // getNewPageData then ends on the no-data view.
                if(SPUtil.getToken().isEmpty()){
                    refresh.setRefreshing(false);
                }
                getNewPageData();
            }
        });
    }

    public void getNewPageData() {
        // Clears the old rows and shows the loading view until the first page arrives.
        page=1;
        babyplanadapter.getData().clear();
        babyplanadapter.notifyDataSetChanged();
        babyplanadapter.setEmptyView(loadDataView);
        getOnePageData();
    }

    private void initBabyPresenter(){
        BabyPresenter = new BabyPresenter(new BabyPresenterImpl(this){
            @Override
            public void onDeleteBabyPlanSuccess(String msg) {
                // Any deletion reloads the whole list from page 1 rather than removing a single
                // row.
                babyplanadapter.getData().clear();
                babyplanadapter.notifyDataSetChanged();
                getNewPageData();
            }

            @Override
            public void onDeleteBabyPlanFail(int code, String msg) {
                // 100001: login state no longer valid
                if(code==100001){
                    finish();
                }
            }

            @Override
            public void onBabyPlanListSuccess(BabyPlanListBean bean) {
                if(refresh!=null&&refresh.isRefreshing()){
                    refresh.setRefreshing(false);
                }

                // An empty page, whether first or later, shows the no-data view and tells the
                // adapter there is nothing more to load.
                if(bean.getRecords().size()==0){
                    babyplanadapter.setEmptyView(notDataView);
                    babyplanadapter.loadMoreEnd();
                    return;
                }

                // The list receives the server total and this page's count, and the rows are
                // appended to those already shown, not replaced.
                recycler_plan.setTotalSize(bean.getTotal());
                recycler_plan.setCurrentSzie(bean.getRecords().size());
                babyplanadapter.addData(bean.getRecords());
                babyplanadapter.loadMoreComplete();
            }

            @Override
            public void onBabyPlanListFail(int code, String msg) {
                // Execution continues after finish, so the spinner and the load-more state are
                // still reset.
                if(code==100001){
                    finish();
                }
                if(refresh!=null&&refresh.isRefreshing()){
                    refresh.setRefreshing(false);
                }
                // A failed first page leaves the no-data view. A failed later page only ends the
                // load-more state, so the rows already shown stay.
                if(page==1){
                    babyplanadapter.setEmptyView(notDataView);
                    return;
                }else{
                    babyplanadapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Deletes by id through the presenter; the list then reloads in onDeleteBabyPlanSuccess.
     */
    public void RemoveBabyPlan(Long id){
         BabyPresenter.deleteBabyPlan(id);
    }

    private void getOnePageData() {
        // Signed-out users get the no-data view with no request, which replaces the loading view
        // set by getNewPageData.
        if(SPUtil.getToken().isEmpty()){
            babyplanadapter.setEmptyView(notDataView);
            return;
        }
        BabyPresenter.getBabyPlanList(page,size);
    }


}
