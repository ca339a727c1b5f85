/*
 * Binds brand post comments into list rows in one of two modes chosen by commentType. Top-level
 * rows show the avatar, praise state, elapsed time and a nested list of replies; reply rows show
 * only a name and the text. For each top-level row with a nonzero reply count, a second instance
 * of this adapter is built in reply mode and filled with copies of the item's records. Rows whose
 * userId matches the stored user get a long-press delete, which needs activity to be set, and only
 * the two-argument constructor sets it.
 */
package com.bribemex.yusheng.view.market.adapter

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
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.net.base.SPUtil
import com.bribemex.yusheng.net.bean.BrandPostBean
import com.bribemex.yusheng.view.base.base.BaseActivity
import com.bribemex.yusheng.view.trademark.activity.BrandDetailActivity
import okhttp3.ResponseBody
import java.text.SimpleDateFormat
import java.util.Date

class BrandCommentAdapter : BaseQuickAdapter<BrandPostBean.BrandPostCommentsBean, BaseViewHolder> {

    constructor(layoutResId: Int, activity: BrandDetailActivity) : super(layoutResId) {
        this.activity = activity
    }

    /**
     * Nested reply adapters use this constructor, so activity stays uninitialized and their
     * long-press shows no dialog.
     */
    constructor(layoutResId: Int) : super(layoutResId)

    lateinit var activity: BrandDetailActivity
    var commentType = 1                                                    //默认1为评论  2为回复

    override fun convert(holder: BaseViewHolder, item: BrandPostBean.BrandPostCommentsBean) {
        // Taps on these child views go to the hosting screen's item child click listener, not to
        // this adapter.
        holder.addOnClickListener(R.id.comment_one, R.id.comment_ll_agree)

        when (commentType) {
            1 -> {
                Glide.with(mContext).load(item.headPic).into(holder.getView<ImageView>(R.id.comment_one_iv_cover))
                // A null or "0" ifPraise shows the grey icon. Any other value shows the praised
                // icon.
                Glide.with(mContext).load(if (item.ifPraise == null || item.ifPraise == "0") R.drawable.ic_praise_gary else R.mipmap.dianzan).into(holder.getView<ImageView>(R.id.ic_praise))
                holder.setText(R.id.comment_one_tv_agree, item.praiseNum)
                holder.setText(R.id.comment_one_tv_name, item.brandName)
                holder.setText(R.id.comment_one_tv_des, item.comment)
                // The elapsed milliseconds are now minus createTime, parsed in the device's
                // default time zone. SimpleDateFormat.parse throws if createTime does not match
                // the pattern.
                holder.setText(R.id.comment_one_tv_time, AppUtil.getCommentTime(Date().time - SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.createTime).time) + "前")
                val flag = item.commentCount == null
                // A null or "0" count hides the count label and clears the nested adapter, so a
                // recycled holder does not keep the previous row's replies.
                if (item.commentCount == "0" || flag) {
                    holder.getView<View>(R.id.comment_one_bt_count).visibility = View.GONE
                    holder.getView<PackRecyclerView>(R.id.comment_two).adapter = null
                } else {
                    holder.getView<View>(R.id.comment_one_bt_count).visibility = View.VISIBLE
                    holder.setText(R.id.comment_one_bt_count, item.commentCount + "条回复")
                    val recyclerView = holder.getView<PackRecyclerView>(R.id.comment_two)
                    val commentOneBeen = item.records

                    // A new reply adapter is created on every bind of a top-level row.
                    val commentAdapter = BrandCommentAdapter(R.layout.comment_two)
                    val commentList = ArrayList<BrandPostBean.BrandPostCommentsBean>()
                    var brandPostCommentsBean: BrandPostBean.BrandPostCommentsBean
                    // Only userId, id, brandName and comment are copied. The reply row shows name
                    // and comment, and userId and id drive the ownership check and delete call
                    // below.
                    for (records in commentOneBeen) {
                        brandPostCommentsBean = BrandPostBean.BrandPostCommentsBean()
                        brandPostCommentsBean.userId = records.userId
                        brandPostCommentsBean.id= records.id
                        brandPostCommentsBean.brandName = records.brandName
                        brandPostCommentsBean.comment = records.comment
                        commentList.add(brandPostCommentsBean)
                    }

                    commentAdapter.addData(commentList)
                    // The mode must be switched before the adapter is attached, or the replies
                    // would bind with the top-level layout logic.
                    commentAdapter.commentType = 2
                    recyclerView.adapter = commentAdapter
                }
            }

            2 -> {
                holder.setText(R.id.comment_two_name, item.brandName + "：")
                holder.setText(R.id.comment_two_des, item.comment)

            }
        }

        // The stored long is compared as text, so a stored 42 matches a userId of "42".
        if (item.userId.equals(SPUtil.getLong("userId").toString())){
            holder.itemView.setOnLongClickListener {
                if (this::activity.isInitialized) {
                    activity.showQMUIDialog("提示", "是否确认删除该评论？"
                            , object : BaseActivity.QMUIActionListener {
                        override fun onBtn2(dialog: QMUIDialog, index: Int) {
                            // The confirm button sends the delete request for this comment's id.
                            RetrofitManager.getInstance().deleterBrandReply(item.id).subscribe(object : SimpleObserver<ResponseBody>() {
                                override fun onNext(o: ResponseBody) {
                                    // The row is removed from this adapter's own list, and the
                                    // whole list is redrawn.
                                    data.remove(item)
                                    notifyDataSetChanged()
                                    activity.showTipDialog(BaseActivity.TIP_SUCCESS, "删除成功")
                                }

                                override fun onError(errMessage: Throwable) {
                                    activity.showTipDialog(BaseActivity.TIP_FAIL, errMessage.toString())
                                }
                            })
                        }

                        override fun onBtn1(dialog: QMUIDialog, index: Int) {
                        }
                    })
                }
                // Returning true consumes the long press even when no dialog was shown.
                true
            }
        } else {
            // Clearing the listener stops a recycled holder from keeping the delete action of a
            // previously bound own comment.
            holder.itemView.setOnLongClickListener(null)
        }
    }
}
