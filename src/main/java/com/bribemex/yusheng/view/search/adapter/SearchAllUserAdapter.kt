/*
 * Binds one user search result into a row using whichever layout the caller passes in. The layout
 * id decides whether the fifth row turns into a "more" link that switches the hosting
 * SearchResult2Activity to its user tab. Every other row opens that user's profile.
 */
package com.bribemex.yusheng.view.search.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.yusheng.R
import com.bribemex.yusheng.net.bean.SearchAllResultBean
import com.bribemex.yusheng.view.search.activity.SearchResult2Activity

class SearchAllUserAdapter(resId: Int) : BaseQuickAdapter<SearchAllResultBean.User, BaseViewHolder>(resId) {
    override fun convert(helper: BaseViewHolder, item: SearchAllResultBean.User?) {
        val view = helper.itemView
        if (item != null) {
            Glide.with(mContext).load(item.headPic).into(view.findViewById<QMUIRadiusImageView>(R.id.iv_avatar))
            view.findViewById<TextView>(R.id.tv_nickname).text = item.nickName
            // These views are looked up with safe calls, so a layout without them skips them.
            view.findViewById<TextView>(R.id.tv_user_id)?.text = "用户${item.id}"
            view.findViewById<TextView>(R.id.tv_fans_count)?.text = "粉丝：${item.fansCount}"
            view.findViewById<QMUIRoundButton>(R.id.btn_isfans)?.run {
                // A null isFans counts as not followed.
                if (item.isFans == true)
                    text = "已关注"
                else
                    text = "未关注"
            }
            // In the summary list the fifth entry acts as a "more" link to the user tab
            if (mLayoutResId == R.layout.item_search_user && helper.layoutPosition == 4) {
                // The nickname was already set above and is overwritten here, so the fifth user's
                // name never shows. The cast below fails if this adapter is hosted by any other
                // context.
                view.findViewById<ImageView>(R.id.iv_cover)?.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_nickname).text = "更多"
                view.setOnClickListener {
                    (mContext as SearchResult2Activity).selectTab(1)
                }
            } else {
                // The cover is hidden again because a reused row may earlier have been the "more"
                // row.
                view.findViewById<ImageView>(R.id.iv_cover)?.visibility = View.GONE
                view.setOnClickListener {
                    // A null id navigates with user id 0.
                    ARouter.getInstance().build("/activity/Personal/Information").withLong("userID", item.id ?: 0).navigation()
                }
            }

        }
    }

}
