/*
 * Called on release past the threshold; the list stays refreshing until refreshComplete().
 */
package com.bribemex.yusheng.view.widget.customview.download.interfaces;

/**
 * Told when the user has pulled a RefreshRecyclerView far enough to reload it.
 */
public interface OnRefreshListener {
    void onRefresh();
}
