package com.bribemex.yusheng.net.bean;

import android.text.TextUtils;

import com.bribemex.yusheng.App;
import com.bribemex.yusheng.db.SearchHistoryDao;
import com.bribemex.yusheng.db.SearchHistoryDatabase;
import com.bribemex.yusheng.db.domain.SearchHistoryTable;

import lombok.Data;

/**
 * A search suggestion from the "discovery" list: content is the text to show, field the keyword
 * searched when it is tapped (and shown when content is empty).
 */
@Data
public class SearchRecordBean {
    private String content;
    private String field;

    /**
     * Keeps a keyword searched in the mall in the search history (type 4, the mall's), once: a
     * keyword already kept or an empty one is not added.
     */
    public static void putData(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        SearchHistoryDao dao = SearchHistoryDatabase.getInstance(App.getInstance()).getSearchHistoryDao();
        for (SearchHistoryTable kept : dao.queryAll()) {
            if (kept.type == 4 && keyword.equals(kept.content)) {
                return;
            }
        }
        SearchHistoryTable data = new SearchHistoryTable();
        data.type = 4;
        data.content = keyword;
        dao.insertData(data);
    }
}
