package com.bribemex.yusheng.net.bean;

import lombok.Data;

/**
 * The item type of the search reply (ISearchView.onSearchSuccess). No screen reads its fields,
 * so the bean keeps none.
 */
@Data
public class SearchResultBean {
}
