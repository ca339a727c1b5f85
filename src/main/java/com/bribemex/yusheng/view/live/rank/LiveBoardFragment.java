/*
 * Shows one broadcast's viewer board as a vertical paged list. obtainData creates the adapter and
 * hooks up load-more so that each further page calls getBoard. initEvent then clears the adapter
 * and fetches the first page, so it relies on obtainData having run before it. getBoard requests
 * the page and size the PackRecyclerView tracks for liveId and appends the records it returns.
 */
package com.bribemex.yusheng.view.live.rank;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.live.bean.LiveBoardBean;
import com.bribemex.yusheng.view.live.rank.adapter.LiveBoardAdapter;

@Route(path = "/fragment/live/board")
public class LiveBoardFragment extends CustomFragment {


    PackRecyclerView recyclerView;


    @Autowired(name = "liveId")
    long liveId;

    @Autowired(name = "type")
    int type;
    private LiveBoardAdapter liveBoardAdapter;


    @Override
    protected void initView() {

    }

    @Override
    protected void obtainData() {
        liveBoardAdapter = new LiveBoardAdapter(R.layout.item_live_board);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(liveBoardAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The recycler view serves as both arguments. Its own load-more listener fetches with the
        // page and size the view tracks and ignores the values passed in.
        liveBoardAdapter.setOnLoadMoreListener(recyclerView,recyclerView);
        recyclerView.setLoadMoreListener(new PackRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int size) {
                getBoard();
            }
        });
    }

    @Override
    protected void initEvent() {
        // Emptying the adapter before the request keeps a reload from showing old rows ahead of
        // the first page.
        liveBoardAdapter.getData().clear();
        liveBoardAdapter.notifyDataSetChanged();
        getBoard();
    }

    private void getBoard() {
        //调用接口
        RetrofitManager.getInstance().getViewerHead(recyclerView.getPage(), recyclerView.getLoadSize(), liveId)
                .subscribe(new HttpObserver<LiveBoardBean>() {
                    @Override
                    public void onNext(String message, LiveBoardBean bean) {

                        // The recycler view is given the total and this page's size before the
                        // records are appended. A null records list leaves the data and load-more
                        // state untouched, and so does onError.
                        if (bean.getRecords() != null) {
                            recyclerView.setTotalSize(bean.getTotal());
                            recyclerView.setCurrentSzie(bean.getRecords().size());
                            liveBoardAdapter.addData(bean.getRecords());
                            liveBoardAdapter.loadMoreComplete();
                        }

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_live_board;
    }
}
