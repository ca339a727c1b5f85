/*
 * Handles the hot section's more link and holds the helper the follow link shares. The helper
 * switches the host to the post tab, then picks a sub-tab inside SearchBlogResultFragment's own
 * TabLayout.
 */
package com.bribemex.yusheng.view.search.fragment

import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentActivity
import android.view.View
import com.bribemex.yusheng.R

/** "更多" of the hot posts: opens the "帖子" tab at its "热门" sub-tab. */
class HotMoreClickListener(private val observer: LoadDataObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        openBlogTab(observer, "热门")
    }

    companion object {
        /** Selects the "帖子" tab, then its sub-tab with this title. */
        fun openBlogTab(observer: LoadDataObserver, title: String) {
            val activity = observer.fragment.activity as FragmentActivity
            if (!SearchCommonResultFragment.selectTab(activity, "帖子")) return
            // Selecting the tab may have queued a fragment transaction; running it now lets the
            // lookup below find the post fragment and its view.
            activity.supportFragmentManager.executePendingTransactions()
            val blogs = activity.supportFragmentManager.findFragmentByTag(SearchBlogResultFragment::class.java.name) ?: return
            val tabs = blogs.view?.findViewById<TabLayout>(R.id.tablayout) ?: return
            for (i in 0 until tabs.tabCount) {
                if (tabs.getTabAt(i)?.text == title) tabs.getTabAt(i)?.select()
            }
        }
    }
}
