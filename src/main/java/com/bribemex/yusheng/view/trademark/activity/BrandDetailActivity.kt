/*
 * Shows one post's detail and its paged comment list, and lets the user comment on the post, reply
 * to a single comment, or toggle praise on a comment. obtainData requests the post detail, which
 * getTieziDetail places in a BrandBlogDetailFragment inside tiezi_top, and the first page of
 * comments, which getReply appends through initReply while advancing current. The fields
 * replyType, replyId and replyPostion are set by the input field and comment taps, then read by
 * the send button to choose between replyBrandOne and replyBrandTwo. initEvent uses oneAdapter,
 * which is assigned only in obtainData, so obtainData must run first.
 */
package com.bribemex.yusheng.view.trademark.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.SimpleObserver
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.BrandPostBean
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.base.base.BaseActivity
import com.bribemex.yusheng.view.market.adapter.BrandCommentAdapter
import com.bribemex.yusheng.view.market.fragment.BrandBlogDetailFragment
import okhttp3.ResponseBody

/**
 * 帖子详情
 */
class BrandDetailActivity : TitleActivity() {

    /**
     * The comment list; it also supplies loadDataView and notDataView, which are swapped in as the
     * adapter's empty view.
     */
    private var tiezi_oneRv: PackRecyclerView? = null
    private var tv_send: TextView? = null
    internal var et_msg: EditText? = null
    /**
     * Stays "-1" while commenting on the post itself; holds the target comment's id after a
     * comment is tapped, and is sent to replyBrandTwo.
     */
    var replyId = "-1"
    lateinit var oneAdapter: BrandCommentAdapter
    internal var postId: String? = null
    /**
     * 0 sends through replyBrandOne (comment on the post); 1 sends through replyBrandTwo (reply to
     * a comment). Tapping a comment sets 1, and the input-field click can set it back to 0.
     */
    var replyType: Int = 0
    /**
     * List position of the comment being replied to, or -1 for none; it lets a second tap on the
     * same comment keep the draft text.
     */
    var replyPostion = -1

    /**
     * Next comment page to request, starting at 1; it grows only when a page returns comments and
     * is reset to 1 after a send succeeds.
     */
    internal var current = 1
    private var postBean : BrandPostBean ?= null
    override fun isNoTitleBack(): Boolean {
        return false
    }

    override fun isNoTitleName(): Boolean {
        return false
    }

    override fun setTitleName(): String {
        return "动态详情"
    }

    override fun setContentLayout() {
        setContentView(R.layout.activity_brand_detail)
        tiezi_oneRv = findViewById(R.id.tiezi_oneRv)
        tv_send = findViewById(R.id.tv_send)
        et_msg = findViewById(R.id.et_msg)
        // postId is passed unchanged to every request, including when the extra is absent.
        postId = intent.getStringExtra("postId")
    }

    override fun obtainData() {
        // Detail and comments are requested separately, and each response updates its own view, so
        // the order they arrive in does not matter.
        getTieziDetail(postId)

        oneAdapter = BrandCommentAdapter(R.layout.comment_one,this)
        tiezi_oneRv?.setAdapter(oneAdapter)
        tiezi_oneRv?.setLayoutManager(LinearLayoutManager(context))
        oneAdapter.setEnableLoadMore(true)
        oneAdapter.setOnLoadMoreListener(tiezi_oneRv, tiezi_oneRv)
        // Load-more ignores page and loadSize and calls getReply, which uses its own counter
        // current.
        tiezi_oneRv?.loadMoreListener = PackRecyclerView.OnLoadMoreListener { page, loadSize -> getReply() }
        // The loading view shows until the first comment response replaces it with notDataView.
        oneAdapter.setEmptyView(tiezi_oneRv?.loadDataView)
        tiezi_oneRv?.notDataView?.findViewById<TextView>(R.id.no_data_tv_content)?.setText("赶紧抢占沙发吧\n(っ´Ι`)っ")
        getReply()
    }

    fun getReply(){
        // Requests page current, 10 comments per page.
        RetrofitManager.getInstance().getPostReply(postId,current,10)
                .subscribe(object : HttpObserver<BrandPostBean>(){
                    override fun onNext(title: String?, bean: BrandPostBean) {
                        postBean = bean
                        // An empty page ends paging. For example, with 23 comments, pages 1 to 3
                        // return 10, 10 and 3 and current becomes 4; page 4 returns none, so
                        // load-more ends. On page 1 an empty result leaves the no-data view
                        // visible.
                        if (bean.brandPostComments.size <= 0){
                            oneAdapter.emptyView = tiezi_oneRv?.notDataView
                            oneAdapter.loadMoreEnd()
                        }else{
                            current ++
                           initReply(bean)
                        }
                    }

                    override fun onError(errType: Int, errMessage: String) {
                        // A failure on the first page shows the no-data view, which can be tapped
                        // to retry; a failure on a later page marks load-more as failed.
                        if (current == 1){
                            if (null != oneAdapter) oneAdapter.emptyView = tiezi_oneRv?.notDataView
                        }else{
                            oneAdapter.loadMoreFail()
                        }
                    }
                })
    }

    private fun initReply(t: BrandPostBean) {
        oneAdapter.addData(t.brandPostComments)
        oneAdapter.loadMoreComplete()
        oneAdapter.emptyView = tiezi_oneRv?.notDataView
        if (oneAdapter.data.size > 0){
            //添加头部
            var header = oneAdapter.headerLayout?.getChildAt(0)
            if (header == null){
                val inflate = LayoutInflater.from(this).inflate(R.layout.comment_head, tiezi_oneRv, false)
                oneAdapter.addHeaderView(inflate)
                header = inflate
            }
            header?.findViewById<TextView>(R.id.head_comment_count)?.setText("${t.commentNum}条评论")

        }
    }

    override fun initEvent() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        tiezi_oneRv?.notDataView?.setOnClickListener {
            // Tapping the no-data view shows the loading view again and reloads the post
            // detail and the comment list.
            oneAdapter.setEmptyView(tiezi_oneRv?.loadDataView)
            getTieziDetail(postId)
            getReply()
        }
        et_msg?.setOnClickListener(View.OnClickListener {
            val inputView = findViewById<View>(R.id.tiezi_input)
            // When the input panel's y is above 2000, a tap on the field switches back to
            // commenting on the post, clearing the draft and the reply target, unless it is
            // already in that mode.
            if (inputView.y > 2000) {
                if (replyType == 0) return@OnClickListener
                replyType = 0
                replyPostion = -1
                findViewById<View>(R.id.tiezi_input).findViewById<EditText>(R.id.et_msg).setText("")
                findViewById<View>(R.id.tiezi_input).findViewById<EditText>(R.id.et_msg).setHint("请输入回复内容")
                replyId = "-1"
            }
        })
        //item点击事件
        oneAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.comment_one -> {
                    replyType = 1
                    findViewById<View>(R.id.tiezi_input).findViewById<EditText>(R.id.et_msg).requestFocus()
                    manager.showSoftInput(findViewById<View>(R.id.tiezi_input).findViewById(R.id.et_msg), 0)

                    // Tapping the same comment again keeps the draft. Tapping a different comment
                    // clears the text, sets the hint to that comment's brandName and points
                    // replyId at it.
                    if (replyPostion == position) return@setOnItemChildClickListener
                    replyPostion = position
                    findViewById<View>(R.id.tiezi_input).findViewById<EditText>(R.id.et_msg).setText("")
                    findViewById<View>(R.id.tiezi_input).findViewById<EditText>(R.id.et_msg).setHint("回复" + oneAdapter
                            .data[position].brandName + ":")
                    replyId = oneAdapter.data[position].id
                }
                // Praise changes only the tapped comment's local data and views after the server
                // call succeeds; the list is not reloaded.
                R.id.comment_ll_agree -> RetrofitManager.getInstance().replyAgree(oneAdapter.data[position].id).subscribe(object :SimpleObserver<ResponseBody>(){
                    override fun onError(errMessage: Throwable) {
                        showTipDialog(BaseActivity.TIP_FAIL, errMessage.toString())
                    }
                    override fun onNext(o: ResponseBody) {
                        var body = oneAdapter.data[position] as BrandPostBean.BrandPostCommentsBean

                        // A null or "0" ifPraise counts as not praised and flips to "1"; anything
                        // else flips to "0". For example, null with praiseNum "5" becomes "1" and
                        // "6".
                        body.ifPraise = if((body.ifPraise == null) or body.ifPraise.equals("0")) "1" else "0"
                        view.findViewById<ImageView>(R.id.comment_iv_agree).setImageResource(if((body.ifPraise == null) or body.ifPraise.equals("0")) R.drawable.ic_praise_gary else R.mipmap.dianzan)
                       if (body.ifPraise.equals("1")){
                           body.praiseNum  = (body.praiseNum!!.toInt() + 1).toString()
                       }else{
                           body.praiseNum  =  (body.praiseNum!!.toInt() - 1).toString()
                       }
                        view.findViewById<TextView>(R.id.comment_tv_agree).setText(body.praiseNum)
                    }
                })
            }

        }
        tv_send?.setOnClickListener {
            // Sending is refused when the field is empty.
            if (et_msg?.text.toString()== "" || et_msg?.text == null || et_msg?.text.toString().length == 0){
                showTipDialog(BaseActivity.TIP_FAIL, "请输入回复内容")
                return@setOnClickListener
            }
            // The value of replyType decides which endpoint receives the text.
            if (replyType == 0){
                RetrofitManager.getInstance().replyBrandOne(postId,et_msg?.text.toString())
                        .subscribe(object : HttpObserver<Any>(){
                            override fun onNext(title: String?, t: Any?) {
                                showTipDialog(BaseActivity.TIP_SUCCESS, "发送成功")
                                // On success the list is cleared and reloaded from page 1, so the
                                // new comment and the new count appear. replyType and replyId are
                                // kept, so the next send goes to the same target.
                                oneAdapter.data.clear()
                                oneAdapter.notifyDataSetChanged()
                                current = 1
                                getReply()
                                et_msg?.setText("")
                            }

                            override fun onError(errType: Int, errMessage: String) {
                                showTipDialog(BaseActivity.TIP_FAIL, errMessage)
                            }
                        })
            }else{
                RetrofitManager.getInstance().replyBrandTwo(postId,et_msg?.text.toString(),replyId)
                        .subscribe(object : HttpObserver<Any>(){
                            override fun onNext(title: String?, t: Any?) {
                                showTipDialog(BaseActivity.TIP_SUCCESS, "发送成功")
                                oneAdapter.data.clear()
                                oneAdapter.notifyDataSetChanged()
                                current = 1
                                getReply()
                                et_msg?.setText("")
                            }

                            override fun onError(errType: Int, errMessage: String) {
                                showTipDialog(BaseActivity.TIP_FAIL, errMessage)
                            }
                        })
            }
        }
    }



    /**
     * Each call replaces the fragment in tiezi_top, so a retry swaps out the old detail instead of
     * adding another one. commitAllowingStateLoss lets the commit go through even if the response
     * arrives after the activity's state was saved.
     */
    private fun getTieziDetail(postId: String?) {
        RetrofitManager.getInstance().getPostDetail(postId).subscribe(object : HttpObserver<BrandPostBean>(){
            override fun onNext(title: String?, t: BrandPostBean) {
                val brandDetail = BrandBlogDetailFragment()
                var bundle = Bundle()
                bundle.putSerializable("postDetailInfo", t)
                brandDetail.arguments = bundle
                supportFragmentManager.beginTransaction().replace(R.id.tiezi_top, brandDetail).commitAllowingStateLoss()
            }

            override fun onError(errType: Int, errMessage: String) {
                Toast.makeText(context,errMessage, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
