/*
 * Binds one blog search result to a list row, showing the avatar, an optional cover, the author,
 * the time, the title and three counters. Tapping the avatar opens the author's profile, and
 * tapping the zoom view opens the post detail. Listeners are set again on every bind, so a
 * recycled row always acts on its current item.
 */
package com.bribemex.yusheng.view.search.adapter

import android.content.Intent
import android.view.View

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.yusheng.R
import com.bribemex.yusheng.net.bean.SearchAllResultBean
import com.bribemex.yusheng.view.find.choice.activity.TieziDetailActivity
import com.bribemex.yusheng.view.user.PersonalInformationActivity
import kotlinx.android.synthetic.main.item_search_blog.view.*

class SearchAllBlogAdapter: BaseQuickAdapter<SearchAllResultBean.BlogList.Blog, BaseViewHolder>(R.layout.item_search_blog){
    override fun convert(helper: BaseViewHolder, item: SearchAllResultBean.BlogList.Blog?) {
        helper.itemView.apply {
            item?.apply {
                Glide.with(mContext).load(headPic).into(iv_avatar)
                // Only a null cover hides the image; an empty string still shows the view and is
                // handed to Glide.
                if(blogCover == null){
                    iv_blog_pic.visibility = View.GONE
                }else{
                    iv_blog_pic.visibility = View.VISIBLE
                    Glide.with(mContext).load(blogCover).into(iv_blog_pic)
                }
                tv_nickname.text = nickName
                tv_time.text = createTime
                tv_title.text = blogTitle
                tv_comment_count.text = msgCount
                tv_praise_count.text = agree
                tv_view_count.text = seeCount
                iv_avatar.setOnClickListener {
                    mContext.startActivity(Intent(mContext,PersonalInformationActivity::class.java).apply {
                        // The userId value is converted to a Long and sent under the userID key.
                        putExtra("userID", userId?.toLong())
                    })
                }
                zoom.setOnClickListener {
                    Intent(mContext,TieziDetailActivity::class.java).apply {
                        // The detail screen gets the blog id together with a fixed type of 1.
                        putExtra("blogid", blogId)
                        putExtra("type", 1)
                        mContext.startActivity(this)
                    }
                }
            }
        }
    }
}
