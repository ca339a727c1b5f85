/*
 * Hosts one EncyclopediasFragment and steers it. initView adds the fragment synchronously, so it
 * exists before initEvent wires the type row and the search box to it. obtainData fills the
 * horizontal type row from the presenter's getFishType result. A type tap passes that bean's id as
 * text, the all label passes "-1", and search passes the trimmed query.
 */
package com.bribemex.yusheng.view.encyclopedias.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.FishsTypeBean;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasPresenter;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasPresenterImpl;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.encyclopedias.adapter.FishsTypeAdapter;
import com.bribemex.yusheng.view.encyclopedias.fragment.EncyclopediasFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 科普百科: the encyclopedia's three tabs (EncyclopediasFragment), a row of fish types that filters
 * them ("全部" shows every type) and a title search in the top bar.
 */
@Route(path = "/activity/encyclopedias/home")
public class EncyclopediasActivity extends TitleActivity {

    private EncyclopediasFragment fragment;
    private FishsTypeAdapter fishsTypeAdapter;
    private TextView allTv;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_encyclopedias);
    }

    @Override
    protected void initView() {
        super.initView();
        allTv = findViewById(R.id.encyclopedias_tv_all);
        RecyclerView fishTypeRv = findViewById(R.id.encyclopedias_rv_fishtype);
        fishTypeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The row starts with an empty list and stays empty until onFishTypeSuccess replaces the
        // data.
        fishsTypeAdapter = new FishsTypeAdapter(R.layout.recycler_item_fish_type, new ArrayList<>());
        fishTypeRv.setAdapter(fishsTypeAdapter);
        fragment = new EncyclopediasFragment();
        // commitNow adds the fragment synchronously, so every later changefishType or searchbk
        // call reaches an added fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.encyclopedias_fl_fragment, fragment).commitNow();
    }

    @Override
    protected void initEvent() {
        // "-1" goes through the same changefishType call as a real id; the fragment alone decides
        // what it means.
        allTv.setOnClickListener(v -> fragment.changefishType("-1"));
        fishsTypeAdapter.setOnItemClickListener((adapter, view, position) ->
                fragment.changefishType(String.valueOf(fishsTypeAdapter.getData().get(position).getId())));
        // Only the keyboard's search action is consumed; returning false leaves every other action
        // to default handling.
        title_search_edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void obtainData() {
        // The anonymous EncyclopediasPresenterImpl overrides only onFishTypeSuccess; its other
        // callbacks keep their inherited behaviour.
        new EncyclopediasPresenter(new EncyclopediasPresenterImpl(getContext()) {
            @Override
            public void onFishTypeSuccess(List<FishsTypeBean> data) {
                fishsTypeAdapter.setNewData(data);
            }
        }).getFishType();
    }

    private void search() {
        // The keyboard is hidden first, so it does not cover the results.
        hideInput();
        // The text is trimmed, so input made only of spaces searches with an empty string.
        fragment.searchbk(title_search_edit.getText().toString().trim());
    }

    @Override
    public int setSearchByType() {
        return TITLE_SEARCH_TYPE_1;
    }

    @Override
    public String setTitleRightText() {
        return "搜索";
    }

    /**
     * The right title text and the keyboard action both go through search, so they behave the
     * same.
     */
    @Override
    public void setTitleRightTextOnClick(View view) {
        search();
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }
}
