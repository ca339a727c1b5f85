/*
 * Binds BlogRecordBean rows and routes every child tap through one listener registered in init, so
 * convert only declares which ids are clickable. Follow and like first require a token (without
 * one the login route opens). They then call RetrofitManager and, on success, flip the flag on the
 * row's bean, so a later rebind shows the new state. Opening a post forwards isFromPersonDetail
 * and userid, set by setisFromPersonDetail, to whichever screen is started.
 */
package com.bribemex.yusheng.view.find.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.SimpleObserver
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.base.SPUtil
import com.bribemex.yusheng.net.bean.BlogRecordBean
import com.bribemex.yusheng.util.PhotoUtils
import com.bribemex.yusheng.view.find.choice.activity.TieziDetailActivity
import com.bribemex.yusheng.view.tiktok.TikTokActivity
import com.bribemex.yusheng.view.tiktok.VideoBean
import okhttp3.ResponseBody

/**
 * Rows of a post feed (recycler_item_topic_video); the rows answer their own taps: the author, follow,
 * like, and the post itself (a video post opens the video screen, a PK post is not opened, any other
 * the post detail).
 */
class HostPostAdapter(layoutResId: Int) : BaseQuickAdapter<BlogRecordBean, BaseViewHolder>(layoutResId) {

    /**
     * Stays false and null until setisFromPersonDetail is called; both values are only forwarded
     * as intent extras.
     */
    private var isFromPersonDetail = false
    private var userid: String? = null

    fun setisFromPersonDetail(isFromPersonDetail: Boolean, userid: String?) {
        this.isFromPersonDetail = isFromPersonDetail
        this.userid = userid
    }

    init {
        // data[position] treats the listener's position as a data index; the like handler adds
        // headerLayoutCount back when it needs the RecyclerView position.
        setOnItemChildClickListener { _, view, position -> onChildClick(view, data[position]) }
    }

    override fun convert(holder: BaseViewHolder, item: BlogRecordBean) {
        PhotoUtils.loadImage(item.headPic, holder.getView(R.id.item_topic_iv_cover))
        // A null or empty blogCover hides the whole cover block, which also removes that tap
        // target.
        if (item.blogCover != null && item.blogCover.isNotEmpty()) {
            PhotoUtils.loadImage(item.blogCover, holder.getView(R.id.item_topic_iv_1))
            holder.getView<View>(R.id.item_topic_rl_cover).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.item_topic_rl_cover).visibility = View.GONE
        }
        holder.getView<ImageView>(R.id.topic_iv_agree).setImageResource(if (item.getIsAgree()) R.mipmap.dianzan else R.drawable.ic_praise_gary)
        // A vipLevel above 0 draws the name in the highlight colour; 0 or less draws it in the
        // normal one.
        holder.getView<TextView>(R.id.item_topic_tv_name).setTextColor(Color.parseColor(if (item.vipLevel > 0) "#E21C15" else "#333643"))
        holder.setText(R.id.item_topic_tv_name, item.nickName?.trim() ?: "")
        holder.setText(R.id.item_topic_tv_spec, item.createTime)
        holder.setText(R.id.topic_bt_follow, if (item.getIsFans()) "已关注" else "+关注")
        // On the user's own posts the follow button keeps its space but is hidden; userId is
        // converted to Long to compare with SPUtil.getUserId().
        holder.getView<View>(R.id.topic_bt_follow).visibility = if (item.userId.toLong() == SPUtil.getUserId()) View.INVISIBLE else View.VISIBLE
        holder.setText(R.id.topic_tv_title, item.blogTitle?.trim())
        // A null or empty blogDesc removes the topic line from the layout.
        holder.getView<View>(R.id.item_topic_tv_topic).visibility = if (item.blogDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.setText(R.id.item_topic_tv_topic, item.blogDesc?.trim())
        holder.setText(R.id.topic_tv_seeCount, item.seeCount.toString())
        holder.setText(R.id.item_topic_tv_comment_num, item.msgCount.toString())
        holder.setText(R.id.topic_tv_agree, item.agree.toString())
        // blogType 0 marks a video post: the play icon shows, and a tap on the cover opens the
        // video screen.
        holder.getView<View>(R.id.topic_iv_play).visibility = if (item.blogType == 0) View.VISIBLE else View.GONE
        // Registers the five ids that reach onChildClick; a view not listed here never triggers
        // it.
        holder.addOnClickListener(R.id.item_topic_ll_touser, R.id.topic_bt_follow, R.id.topic_ll_agree, R.id.item_topic_rl_cover, R.id.topic_ll_video)
    }

    private fun onChildClick(view: View, item: BlogRecordBean) {
        when (view.id) {
            R.id.item_topic_ll_touser -> ARouter.getInstance().build("/activity/Personal/Information")
                .withLong("userID", item.userId.toLong()).navigation()
            R.id.topic_bt_follow -> {
                // Without a token, the login route opens and no request is sent.
                if (SPUtil.getToken().isNullOrEmpty()) {
                    ARouter.getInstance().build("/activity/login").navigation()
                    return
                }
                // The bean's current getIsFans picks the request, so the action toggles against
                // the bean's state, not the label's text.
                val call = if (item.getIsFans()) RetrofitManager.getInstance().rmFans(item.userId.toLong())
                           else RetrofitManager.getInstance().addFans(item.userId.toLong())
                call.subscribe(object : HttpObserver<String>() {
                    override fun onNext(title: String?, t: String?) {
                        // The flag flips only on success, and the label is written on the tapped
                        // view directly instead of rebinding the row.
                        item.setIsFans(!item.getIsFans())
                        (view as TextView).text = if (item.getIsFans()) "已关注" else "+关注"
                    }

                    override fun onError(code: Int, message: String?) {
                        // On failure the bean is unchanged, and only the server message is shown.
                        toast.show(message)
                    }
                })
            }
            R.id.topic_ll_agree -> {
                if (SPUtil.getToken().isNullOrEmpty()) {
                    ARouter.getInstance().build("/activity/login").navigation()
                    return
                }
                // BlogAgree is one call for both directions; the bean's flag, not the request,
                // decides which way the count moves.
                RetrofitManager.getInstance().BlogAgree(item.blogId).subscribe(object : SimpleObserver<ResponseBody>() {
                    override fun onNext(t: ResponseBody) {
                        item.setIsAgree(!item.getIsAgree())
                        // Example: agree 5 with the flag off becomes flag on and 6; a second
                        // successful tap gives flag off and 5 again.
                        item.agree += if (item.getIsAgree()) 1 else -1
                        // indexOf finds the bean's data index, and adding headerLayoutCount turns
                        // it into the RecyclerView position, so the row is rebound from the
                        // updated bean.
                        notifyItemChanged(data.indexOf(item) + headerLayoutCount)
                    }

                    override fun onError(e: Throwable) {
                        toast.show(e.message)
                    }
                })
            }
            // The cover and the post body share this branch. A PK post (type 2) is refused for
            // both, a video post opens the player only from its cover, and every other tap,
            // including a video's body, opens the detail screen.
            R.id.item_topic_rl_cover, R.id.topic_ll_video -> when {
                item.blogType == 2 -> toast.show("暂不支持打开PK的详情页")
                item.blogType == 0 && view.id == R.id.item_topic_rl_cover -> openVideo(item)
                else -> mContext.startActivity(Intent(mContext, TieziDetailActivity::class.java)
                    .putExtra("type", TieziDetailActivity.TYPE_TUWEN)
                    .putExtra("blogid", item.blogId)
                    .putExtra("isFromPersonDetail", isFromPersonDetail)
                    .putExtra("userid", userid))
            }
        }
    }

    private fun openVideo(item: BlogRecordBean) {
        // VideoBean takes the title, cover and requestId in its constructor and the rest field by
        // field; userId and blogId are turned into strings.
        val videoBean = VideoBean(item.blogTitle, item.blogCover, item.requestId)
        videoBean.nickName = item.nickName
        videoBean.blogDesc = item.blogDesc
        videoBean.userId = item.userId.toString()
        videoBean.headPic = item.headPic
        videoBean.isFans = item.getIsFans()
        videoBean.blogId = item.blogId.toString()
        // agreeCount is the number and agree is the flag, matching item.agree and getIsAgree.
        videoBean.agreeCount = item.agree
        videoBean.agree = item.getIsAgree()
        videoBean.blogType = item.blogType
        mContext.startActivity(Intent(mContext, TikTokActivity::class.java)
            .putExtra("bean", videoBean)
            .putExtra("isFromPersonDetail", isFromPersonDetail)
            .putExtra("userid", userid))
    }
}
