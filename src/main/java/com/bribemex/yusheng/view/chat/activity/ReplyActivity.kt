/*
 * Sets up the comment-notification screen on the TitleActivity hooks: a title bar with a back
 * button and a name, a content layout, and an adapter that obtainData attaches to the list.
 * obtainData then loads the list. It fetches up to 20 messages from one C2C conversation, keeps
 * only those whose first element is text, and hands them to the adapter. If loading fails, only a
 * toast is shown.
 */
package com.bribemex.yusheng.view.chat.activity

import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.chat.adapter.ReplyAdapter
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.message.TIMConversationExt

/**
 * Screen titled "评论" that lists the comment notifications through ReplyAdapter.
 */
class ReplyActivity : TitleActivity() {

    /**
     * Assigned in obtainData before initList runs. The load callback reads this field, so calling
     * initList earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var replyAdapter: ReplyAdapter


    override fun setContentLayout() {
        setContentView(R.layout.activity_c2c_reply)
    }

    override fun isNoTitleBack(): Boolean {
        return false
    }

    override fun isNoTitleName(): Boolean {
        return false
    }

    override fun setTitleName(): String {
        return "评论"
    }

    override fun obtainData() {
        replyAdapter = ReplyAdapter(R.layout.item_c2c_reply)

        val replyRv = findViewById<PackRecyclerView>(R.id.reply_rv)
        replyRv.setAdapter(replyAdapter)

        initList()
    }

    override fun initEvent() {

    }

    fun initList(){
        // The comment notifications are the messages of the user "administrator" (the ones
        // MessageService notifies as comments), newest first.
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "administrator")
        // Passing null as the last message starts the read at the newest message. Only one batch
        // of 20 is ever requested, and there is no paging.
        TIMConversationExt(conversation).getMessage(20, null, object : TIMValueCallBack<List<TIMMessage>> {
            override fun onError(code: Int, desc: String?) {
                // On failure the adapter keeps whatever it already shows.
                toast.show("加载评论失败")
            }

            override fun onSuccess(msgs: List<TIMMessage>) {
                // The filter is required because ReplyAdapter casts element 0 to TIMTextElem. A
                // message whose first element is an image, for example, would throw
                // ClassCastException there. setNewData replaces the list rather than appending to
                // it.
                replyAdapter.setNewData(msgs.filter { it.getElement(0) is TIMTextElem })
            }
        })
    }
}
