package com.bribemex.yusheng.view.chat.activity

import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.chat.adapter.ReplyAdapter

/**
 * Screen titled "评论" that shows a list of reply rows through ReplyAdapter.
 */
class ReplyActivity : TitleActivity() {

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
        // The adapter must exist before initList runs, since initList writes into it.
        replyAdapter = ReplyAdapter(R.layout.item_c2c_reply)

        val replyRv = findViewById<PackRecyclerView>(R.id.reply_rv)
        replyRv.setAdapter(replyAdapter)

        initList()
    }

    override fun initEvent() {

    }

    fun initList(){
        // Four zero entries give four rows; the values themselves are never read, because convert
        // binds nothing.
        val tempList = mutableListOf<Int>()
        tempList.add(0)
        tempList.add(0)
        tempList.add(0)
        tempList.add(0)
        replyAdapter.setNewData(tempList)
    }
}
