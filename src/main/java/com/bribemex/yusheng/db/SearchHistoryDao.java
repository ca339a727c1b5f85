/*
 * Declares insert, read-all and clear operations over SearchHistoryTable records.
 */
package com.bribemex.yusheng.db;

import com.bribemex.yusheng.db.domain.SearchHistoryTable;

import java.util.List;

public interface SearchHistoryDao {
    long insertData(SearchHistoryTable data);

    List<SearchHistoryTable> queryAll();

    void clearData();
}
