/*
 * Shows one paged list of encyclopedia articles in a two-column grid and opens an article's detail
 * screen when one is tapped. obtainData builds the presenter, request bean and adapter, then loads
 * page 1; PackRecyclerView's load-more listener sets the page and requests it, and the presenter
 * callback appends the records or shows the no-data view. inputBean holds the request state shared
 * by every request: size, type, page, fish type and title filter. initType must run before
 * obtainData, while initfishType and searchTitle change a filter and reload from page 1.
 */
package com.bribemex.yusheng.view.encyclopedias.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.bean.EncyclopediasBean;
import com.bribemex.yusheng.net.bean.ReceptionEncyclopediasBean;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasModel;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasPresenter;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasPresenterImpl;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.encyclopedias.adapter.EncyclopediasAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoviceRecommendationFragment extends CustomFragment {
    PackRecyclerView novice_rv_recycler;

    /**
     * Article type sent with each request; set by the parent through initType, default "1".
     */
    private String Type = "1";

    /**
     * Current page, counted from 1; reset by getNewPageData and overwritten by the load-more
     * callback.
     */
    private int page = 1;
    int size = 10;

    private int totalSize = 0;

    private int nowSize = 0;
    private String fishType;
    private String key;
    List<EncyclopediasBean> bklis = new ArrayList<>();
    /**
     * Request parameters reused across requests, so each setter call affects every later request.
     */
    EncyclopediasModel.EncyclopediasBean inputBean = new EncyclopediasModel.EncyclopediasBean();

    View notDataView;
    View loadDataView;
    View no_data_ll_no;
    EncyclopediasAdapter adapter;
    EncyclopediasPresenter encylopediasPresenter;

    @Override
    protected void initEvent() {
        // The no-data view works as a retry button: it shows the loading view again and reloads
        // page 1.
        notDataView.findViewById(R.id.no_data_ll_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setEmptyView(loadDataView);
                getNewPageData();
            }
        });
    }

    @Override
    protected void initView() {
        // Both views are inflated with the recycler's parent for layout params but are not
        // attached; the adapter shows them as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.view_no_data, (ViewGroup) novice_rv_recycler.getParent(), false);
        loadDataView = getLayoutInflater().inflate(R.layout.view_loading_data, (ViewGroup) novice_rv_recycler.getParent(), false);
        no_data_ll_no = notDataView.findViewById(R.id.no_data_ll_no);
    }

    @Override
    protected void obtainData() {

        //初始化Presenter
        initPresenter();
        //设置请求参数
        inputBean.setSize(size);
        inputBean.setType(Type);
        //设置Adapter
        adapter = new EncyclopediasAdapter(R.layout.recycler_item_encyclopedias, bklis);

        novice_rv_recycler.setAdapter(adapter);
        novice_rv_recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter.setEnableLoadMore(true);

        // PackRecyclerView serves as the adapter's load-more request listener, and its own
        // listener below receives the page number to load.
        adapter.setOnLoadMoreListener(novice_rv_recycler, novice_rv_recycler);
        // 加载更多时请求对应页的数据
        novice_rv_recycler.setLoadMoreListener(new PackRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int num) {
                NoviceRecommendationFragment.this.page = page;
                getOnePageData();
            }
        });
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);//创建一个网格布局的管理者
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The position equal to the data size is the extra row after the last item, so it
                // spans both columns; with 10 items, for example, position 10 takes the whole row.
                if (position == adapter.getData().size()) {
                    return 2;     //最后一个，布满2格[一行显示需要显示的个数]
                } else {
                    return 1;     //每个一格
                }
            }
        });
        novice_rv_recycler.setLayoutManager(manager);
        //recycler 点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the detail route with the tapped article's id and cover, read from the
                // adapter data at the tapped position.
                ARouter.getInstance().
                        build("/activity/encyclopedias/detail").

                        withString("encyclopediasId",
                                NoviceRecommendationFragment.this.adapter.getData().
                                        get(position).
                                        getId()).
                        withString("encyclopediasPic", NoviceRecommendationFragment.this.adapter.getData().
                                get(position).
                                getCover()).
                        navigation();

            }
        });
        // The loading view stays up until the first response chooses between data and the no-data
        // view.
        adapter.setEmptyView(loadDataView);
        getNewPageData();

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_novice_recommendation;
    }


    /**
     * 获取第一页的的数据
     */
    public void getNewPageData() {
        // Resets to page 1 and empties the shown list before the request, so the records in the
        // response are appended to an empty list.
        page = 1;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        getOnePageData();
    }

    /**
     * 获取一页的数据
     */
    private void getOnePageData() {

        // The page number is written into the shared request bean just before each call.
        inputBean.setCurrent(page);
        encylopediasPresenter.getReceptionEncyclopedias(inputBean);
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        encylopediasPresenter = new EncyclopediasPresenter(new EncyclopediasPresenterImpl(getContext()) {
            @Override
            public void onReceptionEncyclopediasSuccess(ReceptionEncyclopediasBean bean) {
                // The total and the size of the returned page are handed to PackRecyclerView for
                // its paging.
                novice_rv_recycler.setTotalSize(bean.getTotal());
                novice_rv_recycler.setCurrentSzie(bean.getRecords().size());
                // An empty page sets the no-data view and ends load-more; when earlier pages
                // already hold items, those items stay on screen.
                if (bean.getRecords().size() == 0) {
                    adapter.setEmptyView(notDataView);
                    adapter.loadMoreEnd();
                } else {

                    adapter.addData(bean.getRecords());
                    adapter.loadMoreComplete();
                }

            }

            @Override
            public void onFishTypeFail(int code, String msg) {
                // A failure on page 1 shows the no-data view with its retry action; on later pages
                // the adapter is told that load-more failed.
                if (page == 1) {
                    adapter.setEmptyView(notDataView);
                } else {
                    adapter.loadMoreFail();
                }
            }
        });

    }


    /**
     * Must be called before obtainData, which copies Type into inputBean only once.
     */
    protected void initType(String Type) {
        this.Type = Type;
    }

    /**
     * 改变鱼类型
     *
     * @param fishType
     */
    protected void initfishType(String fishType) {
        this.fishType = fishType;
        // "-1" means no fish type filter, so the field is sent as null; a null argument throws
        // here.
        if (this.fishType.equals("-1")) {
            inputBean.setFishType(null);
        } else {
            inputBean.setFishType(this.fishType);
        }
        getNewPageData();
    }

    /**
     * The key is sent as the title condition, and because both filters stay in inputBean, a search
     * and a fish type combine on later requests.
     */
    protected void searchTitle(String key) {
        this.key = key;
        inputBean.setTitleCondition(this.key);
        getNewPageData();
    }

}
