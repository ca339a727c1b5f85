/*
 * Shows another user's fans page by page, using the follow-list row. initView wires the list and a
 * load-more callback, obtainData creates the presenter and asks for page 1, and each page that
 * arrives is converted row by row and appended. Later pages go through the callback set in
 * initView.
 */
package com.bribemex.yusheng.view.mycollection.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.AttentionFansBean;
import com.bribemex.yusheng.net.user.bean.FansCollectionBean;
import com.bribemex.yusheng.net.user.bean.FriendCollectionBean;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.mycollection.adapter.FriendFollowAdapter;

/**
 * The fans of a user ("userID"), page by page, each row with the follow toggle of the follow list.
 */
@Route(path = "/activity/my/fans")
public class MyFansActivity extends TitleActivity {

    PackRecyclerView list;
    FriendFollowAdapter adapter;
    UserPresenter userPresenter;
    long userID;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_fans);
    }

    @Override
    protected void initView() {
        super.initView();
        // Without the extra the id is 0, and that is what the server is asked for.
        userID = getIntent().getLongExtra("userID", 0);
        list = findViewById(R.id.fans_rv_list);
        adapter = new FriendFollowAdapter(R.layout.recycler_item_collection_firent);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(list, list);
        // userPresenter is read when the callback runs, not when it is created, so it only has to
        // exist by the first load-more.
        list.setLoadMoreListener((page, size) -> userPresenter.getFansList(userID, page, size));
    }

    @Override
    protected void obtainData() {
        userPresenter = new UserPresenter(new UserPresenterImpl(this) {
            @Override
            public void getFansListSuccess(AttentionFansBean bean) {
                // Each fan is copied into a FriendCollectionBean, the row type FriendFollowAdapter
                // shows, keeping id, picture, nickname and follow state; rows are appended, so
                // pages add up.
                for (FansCollectionBean fan : bean.getRecords()) {
                    FriendCollectionBean row = new FriendCollectionBean();
                    row.setId(fan.getId());
                    row.setHeadPic(fan.getHeadPic());
                    row.setNickName(fan.getNickName());
                    row.setFollow(fan.isFollow());
                    adapter.addData(row);
                }
                // The list gets the server's total and the count held so far, e.g. 23 and 20 after
                // two pages of 10.
                list.setTotalSize(bean.getTotal());
                list.setCurrentSzie(adapter.getData().size());
                adapter.loadMoreComplete();
            }

            @Override
            public void getFansListFail(int code, String msg) {
                toast.show(msg);
                // The rows already shown stay; only the load-more footer switches to its failed
                // state.
                adapter.loadMoreFail();
            }
        });
        userPresenter.getFansList(userID, 1, list.getLoadSize());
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

    @Override
    public String setTitleName() {
        return "粉丝";
    }
}
