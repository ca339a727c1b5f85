/*
 * Exercises the search-history DAO through the app's database singleton: twelve inserts, then
 * queryAll for order and limit, then clearData.
 */
package com.bribemex.yusheng.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bribemex.yusheng.db.domain.SearchHistoryTable;
import com.bribemex.yusheng.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(AppTestRunner.class)
public class SearchHistoryDatabaseTest {

    @Test
    public void historyKeepsTheTenNewestSearchesNewestFirstUntilCleared() {
        SearchHistoryDao dao = SearchHistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).getSearchHistoryDao();
        for (int i = 1; i <= 12; i++) {
            SearchHistoryTable row = new SearchHistoryTable();
            // Even rows get type 4 and odd rows type 1. The ten results mix both types, which
            // shows queryAll is not filtered by type.
            row.type = i % 2 == 0 ? 4 : 1;
            row.content = "鱼" + i;
            dao.insertData(row);
        }
        List<SearchHistoryTable> history = dao.queryAll();
        // Of the 12 rows inserted, the two oldest (鱼1, 鱼2) are not returned; 鱼12 comes first and
        // 鱼3 last.
        assertEquals(10, history.size());
        assertEquals("鱼12", history.get(0).content);
        assertEquals(4, history.get(0).type);
        assertEquals("鱼3", history.get(9).content);

        dao.clearData();
        assertTrue(dao.queryAll().isEmpty());
    }
}
