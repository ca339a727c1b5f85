/*
 * Plain public fields mapped to the search_str_table columns that SearchHistoryDatabase_Impl
 * checks on open; p1 to p5 are nullable text.
 */
package com.bribemex.yusheng.db.domain;

/**
 * A search the user made, a row of search_str_table. type: 1 general search, 4 mall search.
 */
public class SearchHistoryTable {
    /** Column _id, set by the database on insert. */
    public long id;
    /** Column search_type. */
    public int type;
    /** Column search_content: the words searched for. */
    public String content;
    public String p1;
    public String p2;
    public String p3;
    public String p4;
    public String p5;
}
