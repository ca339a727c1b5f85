/*
 * Shows the blacklist screen. It reuses the forbidden-words adapter with a blacklist row layout
 * and fills it from one paged server request. obtainData sets up the list and then calls
 * getStopWordList, which appends whatever the server returns for page current with size entries.
 */
package com.bribemex.yusheng.view.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.ForbidenBean;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.live.adapter.LiveForbiddenWordsAdapter;

import java.util.List;

@Route(path = "/activity/user/black/list")
public class BlacklistActivity extends TitleActivity {

    RecyclerView forbidden_rv_showitem;
    LiveForbiddenWordsAdapter adapter;
    /**
     * The page number starts at 1 and the page size is 10. Neither value changes in this class, so
     * only the first page is requested.
     */
    private int current = 1;
    private int size = 10;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_list_forbidden_words);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public String setTitleName() {
        return "黑名单";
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
    protected void obtainData() {
        adapter = new LiveForbiddenWordsAdapter(R.layout.recycler_item_blacklist);
        forbidden_rv_showitem.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        forbidden_rv_showitem.setAdapter(adapter);
        // This is called before any data exists. It turns off load-more when the loaded items do
        // not fill the visible list.
        adapter.disableLoadMoreIfNotFullPage(forbidden_rv_showitem);
        getStopWordList();
    }
    private void getStopWordList(){
        RetrofitManager.getInstance().getStopWordList(current,size).subscribe(new HttpObserver<List<ForbidenBean>>() {
            @Override
            public void onNext(String s, List<ForbidenBean> forbidenBeans) {
                // Results are appended to the adapter rather than replacing its contents.
                adapter.addData(forbidenBeans);
            }

            @Override
            public void onError(int errorCode, String error) {
                // The server's error text is added to the toast. The list stays as it was.
                toast.show("获取禁言列表失败："+error);
            }
        });
    }
}
