/*
 * Shows a bottom dialog that lists the replies to one blog post and lets the user agree with a
 * reply, post a new reply to the post, or answer an existing reply. onCreate reads the VideoBean
 * from the "reply" argument and builds the adapter. bindView then wires the views and listeners,
 * so onCreate must run first. onStart either fetches the first page through getReply or shows the
 * records already held in videoBean.reply through getComment. Fetched pages pass through
 * initReply, which stores them back into videoBean.reply. The replyType and replyId fields are
 * shared between the item click handler and the send handler and decide which request a send
 * makes.
 */
package com.bribemex.yusheng.view.tiktok

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.SimpleObserver
import com.bribemex.yusheng.hzf.util.adapter.CommentAdapter
import com.bribemex.yusheng.hzf.util.adapter.bean.CommentBean
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.net.base.HttpObserver

import okhttp3.ResponseBody

import me.shaohui.bottomdialog.BaseBottomDialog

class CommentDialog : BaseBottomDialog() {

    /**
     * Set in onCreate and used to show the keyboard when a reply is chosen and to hide it after a
     * post succeeds.
     */
    private lateinit var imm: InputMethodManager

    override fun getLayoutRes(): Int {
        return R.layout.dialog_comment
    }

    internal lateinit var commentRv: PackRecyclerView

    /**
     * The "reply" argument. Its reply field doubles as a cache of the last fetched page, which
     * onStart checks before deciding whether to hit the server.
     */
    internal var videoBean: VideoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        commentAdapter = CommentAdapter(R.layout.comment_one)
        videoBean = arguments?.get("reply") as VideoBean?
    }

    override fun bindView(v: View?) {
        commentRv = v!!.findViewById(R.id.comment_rv)
        content = v.findViewById(R.id.et_msg)
        sendTv = v.findViewById(R.id.tv_send)
        tiezi_input = v.findViewById(R.id.tiezi_input)
        head_comment_count = v.findViewById(R.id.head_comment_count)
        head_comment_close = v.findViewById(R.id.head_comment_close)
        tiezi_input.findViewById<EditText>(R.id.et_msg).requestFocus()
        commentRv.adapter = commentAdapter
        // The header count falls back to 0 when no reply page is cached yet, for example when the
        // dialog opens for a post whose replies were never fetched.
        val replyList = if (videoBean?.reply == null) {
            0
        } else {
            videoBean?.reply?.total!!
        }
        initHeadView(replyList)

        // Child clicks are keyed by view id: the agree area toggles agreement and the comment_one
        // area makes the next send a reply to that record.
        commentAdapter.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.comment_ll_agree -> {
                    RetrofitManager.getInstance()
                            .replyAgree((commentAdapter.data.get(i) as CommentBean.Reply.ReplyRecords).replyId)
                            .subscribe(object : SimpleObserver<ResponseBody>() {
                                // The local isAgree flag, the icon and the count only change after
                                // the server accepts the toggle, so a failed request leaves the
                                // row as it was.
                                override fun onNext(o: ResponseBody) {
                                    (commentAdapter.data.get(i) as CommentBean.Reply.ReplyRecords).isAgree = !(commentAdapter.data.get(i) as CommentBean.Reply.ReplyRecords).isAgree
                                    view.findViewById<ImageView>(R.id.comment_one_iv_agree).setImageResource(
                                            if ((commentAdapter.data.get(i) as CommentBean.Reply.ReplyRecords).isAgree) {
                                                R.mipmap.dianzan
                                            } else {
                                                R.drawable.ic_praise_gary
                                            }
                                    )
                                    // The new count is derived from the text on screen rather than
                                    // from the record. For example, "12" becomes 13 when isAgree
                                    // has just turned true, or 11 when it has turned false.
                                    var parseInt = view.findViewById<TextView>(R.id.comment_one_tv_agree).text.toString().toInt()
                                    if ((commentAdapter.data.get(i) as CommentBean.Reply.ReplyRecords).isAgree) {
                                        parseInt++
                                    } else {
                                        parseInt--
                                    }
                                    view.findViewById<TextView>(R.id.comment_one_tv_agree).text = "" + parseInt.toString()
                                }
                                override fun onError(errMessage: Throwable) {
                                    toast.show(errMessage.toString())
                                }
                            })
                }
                // Switches the send button to reply-to-reply mode and brings up the keyboard on
                // the shared input field.
                R.id.comment_one -> {
                    replyType = 1
                    tiezi_input.findViewById<EditText>(R.id.et_msg).requestFocus()
                    imm.showSoftInput(tiezi_input.findViewById<EditText>(R.id.et_msg), 0)
                    // Tapping the same row again keeps the draft and target. Tapping a different
                    // row clears the text, sets the hint to that record's nickname and retargets
                    // replyId.
                    if(replyPostion!=i){
                        replyPostion=i
                    tiezi_input.findViewById<EditText>(R.id.et_msg).setText("")
                    tiezi_input.findViewById<EditText>(R.id.et_msg).hint = "回复" + (commentAdapter.data.get(i) as CommentBean.Reply.ReplyRecords).replyNickName + ":"
                    replyId = (commentAdapter.data.get(i) as CommentBean.Reply.ReplyRecords).replyId}
                }
                else -> {
                }
            }
        }
        tiezi_input.findViewById<TextView>(R.id.tv_send).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Blocks sending when the input is empty, and shows a toast prompt instead.
                if (tiezi_input.findViewById<EditText>(R.id.et_msg).text.toString() == "" || tiezi_input.findViewById<EditText>(R.id.et_msg).text == null ||
                        tiezi_input.findViewById<EditText>(R.id.et_msg).text.toString().isEmpty()) {
                    toast.show("请输入回复内容")
                    return
                }
                // replyType 0 posts to the blog itself using blogId. Any other value answers the
                // reply stored in replyId.
                if (replyType == 0) {
                    RetrofitManager
                            .getInstance()
                            .replyBlog(videoBean!!.blogId.toLong(), tiezi_input.findViewById<EditText>(R.id.et_msg).text.toString())
                            .subscribe(object : HttpObserver<Any>() {
                                override fun onNext(title: String, o: Any) {
                                    toast.show("发送成功")
                                    imm.hideSoftInputFromWindow(dialog!!.window.decorView.windowToken, 0)
                                    commentAdapter.notifyDataSetChanged()
                                    // Resetting page to 1 makes getReply fetch the first page,
                                    // whose records then replace the list through setNewData in
                                    // initReply.
                                    commentRv.page = 1
                                    getReply()
                                    tiezi_input.findViewById<EditText>(R.id.et_msg).setText("")
                                }
                                override fun onError(errType: Int, errMessage: String) {
                                    toast.show(errMessage)
                                }
                            })
                } else {
                    RetrofitManager.getInstance()
                            .ReplyReply(replyId, tiezi_input.findViewById<EditText>(R.id.et_msg).text.toString())
                            .subscribe(object : HttpObserver<Any>() {
                                override fun onNext(title: String, o: Any) {
                                    toast.show("发送成功")
                                    // Unlike the blog post branch, this branch empties the list
                                    // before refetching, so the adapter briefly shows no rows.
                                    commentAdapter.data.clear()
                                    commentAdapter.notifyDataSetChanged()

                                    commentRv.page = 1

                                    getReply()
                                    tiezi_input.findViewById<EditText>(R.id.et_msg).setText("")
                                }
                                override fun onError(errType: Int, errMessage: String) {
                                    toast.show(errMessage)
                                }
                            })
                }
            }
        })
    }

    /**
     * This runs on every start. With a video but no cached reply page it fetches from the server;
     * otherwise it shows the cached records, or the empty view, without a request.
     */
    override fun onStart() {
        super.onStart()
        if (videoBean != null && videoBean?.reply == null) {
            getReply()
        } else {
            getComment()
        }
    }
    /**
     * The target of reply-to-reply sends. It holds "-1" until a row is tapped.
     */
    var replyId: String = "-1"

    internal fun getReply() {
        // A null blogId is coerced to 1, so both a missing id and an id of 1 close the dialog with
        // a toast instead of requesting replies.
        if ((videoBean!!.blogId ?: 1) == 1) {
            toast.show("该贴不支持评论")
            dismiss()
            return
        }

        // The request asks for the page and page size held by the recycler view, so callers set
        // commentRv.page before calling.
        RetrofitManager.getInstance()
                .blogreplylist(videoBean!!.blogId.toLong(), commentRv.page, commentRv.loadSize)
                .subscribe(object : HttpObserver<CommentBean.Reply>() {
                    override fun onNext(title: String, bean: CommentBean.Reply) {
                        // An empty page shows the no-data view and ends load-more without touching
                        // the cached reply or the header count.
                        if (bean.records.size == 0) {
                            commentAdapter.setEmptyView(commentRv.notDataView)
                            commentAdapter.loadMoreEnd()
                            return
                        }
                        commentRv.totalSize = bean.total
                        commentRv.currentSzie = bean.current

                        initReply(bean)
                    }

                    override fun onError(errType: Int, errMessage: String) {
                        // A failure on the first page shows the no-data view. Failures on later
                        // pages only mark load-more as failed and keep the rows already shown.
                        if (commentRv.page == 1) {
                            commentAdapter.setEmptyView(commentRv.notDataView)
                        } else {
                            commentAdapter.loadMoreFail()
                        }
                    }
                })
    }

    /**
     * Stores the page in videoBean.reply, so the next onStart shows it through getComment without
     * a request. setNewData replaces rather than appends the adapter's list.
     */
    private fun initReply(bean: CommentBean.Reply) {

        videoBean?.reply = bean
        commentAdapter.setNewData(bean.records)
        commentAdapter.loadMoreComplete()
        commentAdapter.setEmptyView(commentRv.notDataView)
        // The header is refreshed from the server total only when rows are present.
        if(commentAdapter.data.size>0){
            initHeadView(bean.total)
        }
    }

    /**
     * Writes the total followed by a fixed suffix into the header and makes the close view dismiss
     * the dialog.
     */
    private fun initHeadView(total: Int) {
        head_comment_count.text=total.toString()+"条评论"
        head_comment_close.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    /**
     * 0 means sends go to the blog. Tapping a comment_one view sets it to 1. replyPostion
     * remembers which adapter position is being answered.
     */
    var replyType = 0
    var replyPostion=-1
    /**
     * Shows the loading view first. It is replaced by the no-data view when there is no video. It
     * stays in place when the cached reply has no records.
     */
    private fun getComment() {
        commentAdapter.setEmptyView(commentRv.loadDataView)

        if (videoBean == null) {
            commentAdapter.setEmptyView(commentRv.notDataView)
            return
        }
        if (videoBean?.reply?.records != null) {
            commentAdapter.setNewData(videoBean?.reply?.records!!)
        }
    }

    /**
     * Created in onCreate with the comment_one row layout and attached to commentRv in bindView.
     */
    internal lateinit var commentAdapter: CommentAdapter

    private lateinit var content: EditText
    private lateinit var sendTv: TextView

    /**
     * The input bar container. Its et_msg and tv_send children are looked up on each use instead
     * of through the content and sendTv fields.
     */
    internal lateinit var tiezi_input: View
    private lateinit var head_comment_count: TextView
    private lateinit var head_comment_close: View
}
