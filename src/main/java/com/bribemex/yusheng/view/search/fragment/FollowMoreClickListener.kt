/*
 * On click, opens the post tab's followed sub-tab through the shared helper in
 * HotMoreClickListener.
 */
package com.bribemex.yusheng.view.search.fragment

import android.view.View

/** "更多" of the followed people's posts: opens the "帖子" tab at its "关注" sub-tab. */
class FollowMoreClickListener(private val observer: LoadDataObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        HotMoreClickListener.openBlogTab(observer, "关注")
    }
}
