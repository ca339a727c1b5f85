/*
 * Binds reply records into list rows in one of two layouts chosen by commentType. Type 1 shows a
 * top-level comment with avatar, like state, relative time and a nested list of its replies; type
 * 2 shows a one-line name and text. Each time a type-1 row is bound with replies present, it
 * builds a fresh type-2 CommentAdapter for its nested PackRecyclerView. Rows whose replyUserId
 * matches the stored userId get a long press. It asks for confirmation through the activity,
 * deletes the reply on the server, and drops it from this adapter's data.
 */
package com.bribemex.yusheng.hzf.util.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.AppUtil
import com.bribemex.yusheng.hzf.util.SimpleObserver
import com.bribemex.yusheng.hzf.util.adapter.bean.CommentBean
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.net.base.SPUtil
import com.bribemex.yusheng.view.base.base.BaseActivity
import com.bribemex.yusheng.view.find.choice.activity.TieziDetailActivity

import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.ResponseBody

/**
 * 功能:  评论的适配器
 */
class CommentAdapter : BaseQuickAdapter<CommentBean.Reply.ReplyRecords, BaseViewHolder> {
    /**
     * 不同的布局是不同的
     * 1是一级评论（包含回复数和回复列表），2是二级回复
     * 用于区别不同item显示内容
     */
    var commentType = 1
    /**
     * Set only by the two-argument constructor; nested reply adapters are built without it, so the
     * long-press delete checks isInitialized and does nothing there.
     */
    lateinit var activity: TieziDetailActivity

    constructor(layoutResId: Int, activity: TieziDetailActivity) : super(layoutResId) {
        this.activity = activity
    }

    constructor(layoutResId: Int) : super(layoutResId)

    override fun convert(
        holder: BaseViewHolder,
        item: CommentBean.Reply.ReplyRecords
    ) {
        // Clicks on these child views are reported through BaseQuickAdapter's item-child click
        // callback.
        holder.addOnClickListener(R.id.comment_one, R.id.comment_ll_agree, R.id.comment_one_iv_cover)
        when (commentType) {
            1 -> {
                Glide.with(mContext).load(item.replyHeadPic)
                        .into(holder.getView<ImageView>(R.id.comment_one_iv_cover))
                Glide.with(mContext).load(
                    if (item.isAgree) R.mipmap.dianzan else R.drawable.ic_praise_gary
                ).into(holder.getView<ImageView>(R.id.comment_one_iv_agree))
                if (item.isAgree) {
                    // When isAgree is true the shown count is agree plus one, e.g. agree 5 shows
                    // 6.
                    holder.setText(R.id.comment_one_tv_agree, (item.agree + 1).toString())
                } else {
                    holder.setText(R.id.comment_one_tv_agree, item.agree.toString())
                }
                holder.setText(R.id.comment_one_tv_name, item.replyNickName)
                holder.setText(R.id.comment_one_tv_des, item.replyDesc)
                var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                // createTime must match the yyyy-MM-dd HH:mm:ss pattern; the milliseconds elapsed
                // since then go to AppUtil.getCommentTime, followed by the suffix for "ago".
                holder.setText(
                    R.id.comment_one_tv_time,
                    AppUtil.getCommentTime(Date().time - sdf.parse(item.createTime).time)+"前"
                )
                // The count button and nested list are filled only when there is at least one
                // reply; otherwise the count button is hidden.
                if (item.reply != null && item.reply.total != 0) {
                    holder.setText(R.id.comment_one_bt_count, item.reply.total.toString() + "条回复")
                    holder.getView<View>(R.id.comment_one_bt_count).visibility = View.VISIBLE
                    val commentTwo:PackRecyclerView=holder.getView(R.id.comment_two)
                    // Built with the one-argument constructor, so nested rows have no activity and
                    // never offer deletion.
                    val commentAdapter=CommentAdapter(R.layout.comment_two)
                    commentAdapter.addData(item.reply.records)
                    commentAdapter.commentType=2
                    commentTwo.adapter=commentAdapter
                } else {
                    holder.getView<View>(R.id.comment_one_bt_count).visibility = View.GONE
                }
            }
            2->{
                holder.setText(R.id.comment_two_name, item.replyNickName+"：")
                holder.setText(R.id.comment_two_des,item.replyDesc)
            }
        }
        //把自己的回复项设置为可长按
        if(item.replyUserId.equals(SPUtil.getLong("userId").toString())){
            holder.itemView.setOnLongClickListener(object :View.OnLongClickListener{
                override fun onLongClick(v: View?): Boolean {
                    if(::activity.isInitialized){
                        activity.showQMUIDialog("提示","是否确认删除该评论？",object :BaseActivity.QMUIActionListener{
                            override fun onBtn2(
                                dialog: QMUIDialog,
                                index: Int
                            ) {
                                // Only onBtn2 triggers the server delete; onBtn1 does nothing.
                                RetrofitManager.getInstance().deleterReply(item.replyId).subscribe(object :SimpleObserver<ResponseBody>(){
                                    override fun onNext(t: ResponseBody) {
                                        // On success the item is removed from this adapter's list
                                        // and the whole list is redrawn; on error the throwable's
                                        // text is shown.
                                        data.remove(item)
                                        notifyDataSetChanged()
                                        activity.showTipDialog(BaseActivity.TIP_SUCCESS,"删除成功")
                                    }
                                    override fun onError(errMessage: Throwable) {
                                        activity.showTipDialog(BaseActivity.TIP_FAIL,errMessage.toString())
                                    }
                                })
                            }

                            override fun onBtn1(
                                dialog: QMUIDialog,
                                index: Int
                            ) {

                            }

                        })
                    }
                    // The long press is consumed even when no activity is set.
                    return true
                }
            })
        } else {
            // Cleared for other users' rows because a recycled view may still carry the listener
            // from an earlier own reply.
            holder.itemView.setOnLongClickListener(null)
        }
    }
}
