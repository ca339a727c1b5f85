/*
 * Builds a three-column picture grid for one exhibitor. initView takes the serialized record from
 * the intent, copies the url of each of its pictures, in order, into a plain list and hands that
 * list to FengcaiAdapter. Nothing is fetched afterwards, so initEvent and obtainData stay empty.
 */
package com.bribemex.yusheng.view.market.fragment.welfare;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.ZhanshangBean;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.market.adapter.FengcaiAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 风采: the pictures of one exhibitor (the "bean" extra, a ZhanshangBean.RecordsBean that
 * ZhangLogAdapter passes), shown by FengcaiAdapter; a tap opens them full screen.
 */
public class FengcaiActivity extends TitleActivity {

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_have_title_and_recycler);
    }

    @Override
    protected void initView() {
        super.initView();
        ZhanshangBean.RecordsBean bean = (ZhanshangBean.RecordsBean) getIntent().getSerializableExtra("bean");
        List<String> urls = new ArrayList<>();
        // A record without a picture list gives an empty list, and so an empty grid, instead of
        // failing in the loop.
        if (bean.picList != null) {
            for (ZhanshangBean.RecordsBean.PicListBean pic : bean.picList) {
                urls.add(pic.url);
            }
        }
        RecyclerView recycler = findViewById(R.id.recycler);
        // Three columns: seven pictures fill rows of 3, 3 and 1.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setAdapter(new FengcaiAdapter(this, urls));
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void obtainData() {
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
        return "风采";
    }
}
