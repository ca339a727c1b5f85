/*
 * Search entry screen that offers two ways to pick a keyword: stored search history from the local
 * SearchHistoryDatabase, shown as a wrapping list, and discovery suggestions fetched through
 * SearchPresenter. The chosen keyword goes to one of two result screens, and the activity then
 * finishes. The isMarket flag decides the result screen, the hint text and the history type code
 * (4 or 1). setContentLayout must run before initView, because initView reads the DAO that
 * setContentLayout opens. initView must create findAdapter before the discovery response arrives.
 * Only a keyword typed into the search box is written to history; tapping a history or discovery
 * item is not.
 */
package com.bribemex.yusheng.view.search.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.db.SearchHistoryDao;
import com.bribemex.yusheng.db.SearchHistoryDatabase;
import com.bribemex.yusheng.db.domain.SearchHistoryTable;
import com.bribemex.yusheng.net.bean.SearchRecordBean;
import com.bribemex.yusheng.net.search.SearchPresenter;
import com.bribemex.yusheng.net.search.SearchPresenterImpl;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.search.adapter.SearchHistoryRecordAdapter;
import com.bribemex.yusheng.view.search.adapter.SearchRecordAdapter;
import com.bribemex.yusheng.view.widget.layout.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

@Route(path = "/activity/search")
public class SearchActivity extends TitleActivity {


    @BindView(R.id.recycler_record)
    RecyclerView recycler_record;

    @BindView(R.id.recycler_find)
    RecyclerView recycler_find;

    /**
     * Adapter over searchRecordList, which is shared with it, so edits to that list show after
     * notifyDataSetChanged.
     */
    SearchHistoryRecordAdapter recordAdapter;

    /**
     * Discovery adapter; initView creates it empty and onDiscoverySuccess replaces its data.
     */
    SearchRecordAdapter findAdapter;
    SearchPresenter searchPresenter;


    /**
     * Chooses between the marketplace results screen and the general results screen, and sets the
     * hint and the stored history type.
     */
    @Autowired(name = "isMarket")
    boolean isMarket = false;

    boolean isFirst = true;

    SearchHistoryDao searchHistoryDao;
    /**
     * This list is handed to recordAdapter as its backing data, so onClicked refills it in place
     * rather than assigning a new list.
     */
    List<SearchHistoryTable> searchRecordList = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_search);
        // The DAO is opened here so initView can read history as soon as the views are set up.
        SearchHistoryDatabase searchHistoryDatabase = SearchHistoryDatabase.getInstance(this);
        searchHistoryDao = searchHistoryDatabase.getSearchHistoryDao();
    }

    @Override
    protected void obtainData() {
        // Reads the flag straight from the intent and defaults to false when the extra is missing.
        isMarket = getIntent().getBooleanExtra("isMarket",false);
        searchPresenter = new SearchPresenter(new SearchPresenterImpl(getContext()){
            @Override
            public void onDiscoverySuccess(List<SearchRecordBean> data) {
                // Discovery results replace the adapter's data as they arrive. A failure is
                // ignored and leaves the list empty.
                findAdapter.setData(data);
            }

            @Override
            public void onDiscoveryFail(int rspCode, String rspMsg) {

            }
        });
        // Starts the discovery request; its result reaches the callbacks above.
        searchPresenter.discovery();
    }


    @Override
    public String setSearchEditHint() {
        return isMarket ? "搜索商品/店铺" : "搜索帖子/用户/商品/店铺";
    }

    @Override
    public int setSearchByType() {
        return 2;
    }

    /**
     * Handles the title's right-hand text button, which submits the typed keyword.
     */
    @Override
    public void setTitleRightTextOnClick(View view) {
        String search = title_search_edit.getText().toString();
        // Nothing happens when MyUtils.isEmpty reports the box empty, so no history row is written
        // and the screen stays open.
        if(MyUtils.isEmpty(search)){
            return;
        }
                if (isMarket) {
                    //商城
                    closeKeyboard();
                    // The keyword is stored before navigation. If the insert fails the user still
                    // gets the result screen.
                    insertSearchHistory(search, isMarket);
                    Intent intent = new Intent(this ,SearchResultMarketActivity.class);
                    intent.putExtra("keyword", search);
                    // Only the marketplace result screen receives the isMarket flag; the general
                    // screen gets only the keyword.
                    intent.putExtra("isMarket", isMarket);
                    startActivity(intent);
                } else {
                    //进入搜索的结果页面
                    closeKeyboard();
                    insertSearchHistory(search, isMarket);
                    Intent intent = new Intent(this ,SearchResult2Activity.class);
                    intent.putExtra("keyword", search);
                    startActivity(intent);
                }
                // Finishes this screen so that Back from the results skips the search screen.
                finish();

    }
    /**
     * Saves one history row: type 4 for marketplace searches and 1 otherwise. A null or empty
     * keyword is skipped. If the DAO insert throws SQLiteConstraintException, the row is dropped
     * and the exception goes no further, so the caller can navigate regardless.
     */
    private void insertSearchHistory(String searchWords, boolean isMarket){
        if(searchWords == null || searchWords.isEmpty())
            return;
        try {
            SearchHistoryTable data = new SearchHistoryTable();

            data.type = isMarket ? 4 : 1;
            data.content = searchWords;
            searchHistoryDao.insertData(data);
        }catch (SQLiteConstraintException e){
            // constraint violation: the entry is not inserted

        }
    }


    /**
     * Hides the soft keyboard using the window token of the decor view, with flags 0, before this
     * screen leaves.
     */
    private void closeKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void initEvent() {
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Clears every history row, then reloads the list from the DAO instead of clearing it
     * directly, so the display matches whatever the table holds afterwards.
     */
    @OnClick(R.id.iv_delete)
    public void onClicked() {
        searchHistoryDao.clearData();
        searchRecordList.clear();
        searchRecordList.addAll(searchHistoryDao.queryAll());
        recordAdapter.notifyDataSetChanged();
    }



    @Override
    protected void initView() {
        super.initView();
        // History is loaded into the shared list before the adapter is built, so the first layout
        // already shows it.
        searchRecordList.addAll(searchHistoryDao.queryAll());
        recordAdapter = new SearchHistoryRecordAdapter(getContext(),searchRecordList);
        // FlexboxLayoutManager wraps the history items onto new lines as they fill the width.
        recycler_record.setLayoutManager(new FlexboxLayoutManager(this));
        recycler_record.setAdapter(recordAdapter);
        // Tapping a history item searches its stored content again without writing a new history
        // row.
        recordAdapter.setOnItemClickListener((view, position) -> {
            goSearchResultPage(recordAdapter.getData().get(position).content);
        });

        // The discovery list starts empty; obtainData's request fills it later.
        List<SearchRecordBean> list = new ArrayList<>();
        findAdapter = new SearchRecordAdapter(getContext(), list);
        recycler_find.setLayoutManager(new FlowLayoutManager());
        recycler_find.setAdapter(findAdapter);

        findAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A discovery item's getField value becomes the search keyword.
                goSearchResultPage(findAdapter.getData().get(position).getField());
            }
        });
    }

    /**
     * Routes a keyword the same way the typed search does, but skips the history insert and
     * keyboard hiding. The marketplace screen also receives isMarket. The activity finishes
     * afterwards.
     */
    public void goSearchResultPage(String content) {
        Intent intent;
        if(isMarket){
            intent= new Intent(this ,SearchResultMarketActivity.class);
            intent.putExtra("keyword", content);
            intent.putExtra("isMarket", isMarket);
        }else{
            intent= new Intent(this ,SearchResult2Activity.class);
            intent.putExtra("keyword", content);
        }
        startActivity(intent);
        finish();
    }

}
