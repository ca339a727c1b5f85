/*
 * Shows one post in one of two modes chosen by the "type" extra: a PK post or an image-and-text
 * post. Each mode puts its own top fragment in R.id.tiezi_top. Below it sit a paged reply list, a
 * reply input, gift and Lottie effects, and a title-bar menu to collect, share, report or delete.
 * setContentLayout reads the extras, obtainData creates oneAdapter and loads the first reply page,
 * and getTieziDetail fills the post fields that the menu and sharing read. The reply input state
 * (ReplyType, replyId, replyPostion) decides whether a send goes to the post or to one reply.
 */
package com.bribemex.yusheng.view.find.choice.activity

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.content.Intent
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.popup.QMUIListPopup
import com.bribemex.yusheng.App
import com.bribemex.yusheng.R
import com.bribemex.yusheng.TongjiUtils
import com.bribemex.yusheng.common.adapter.PopItem
import com.bribemex.yusheng.common.adapter.PopRightAdapter
import com.bribemex.yusheng.common.event.RefreshBlogEvent
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.AppUtil
import com.bribemex.yusheng.hzf.util.SimpleObserver
import com.bribemex.yusheng.hzf.util.adapter.CommentAdapter
import com.bribemex.yusheng.hzf.util.adapter.bean.CommentBean
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.base.SPUtil
import com.bribemex.yusheng.net.bean.BlogInfoBean
import com.bribemex.yusheng.util.MyUtils
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.base.base.BaseActivity
import com.bribemex.yusheng.view.find.TieziEvent
import com.bribemex.yusheng.view.find.choice.fragment.PkDetailFragment
import com.bribemex.yusheng.view.find.topic.fragment.TopicDetailsFragment
import com.bribemex.yusheng.view.user.PersonalInformationActivity
import com.bribemex.yusheng.view.widget.customview.gift.AnimMessage
import com.bribemex.yusheng.view.widget.customview.gift.LPAnimationManager
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.net.URL

/**
 * Every list, reply and collect request is keyed by blogid. This holds in PK mode too, where
 * blogid keeps the intent value because only the image-text response overwrites it.
 */
class TieziDetailActivity : TitleActivity(), View.OnClickListener {
    /**
     * Built once by initListPopupIfNeed and reused for every later tap on the title-bar button.
     */
    internal var mListPopup: QMUIListPopup? = null

    /**
     * Either TYPE_PK or TYPE_TUWEN. Any other value leaves the default title and makes
     * getTieziDetail do nothing.
     */
    var type: Int = 0

    /**
     * Starts as the intent extra (0 when missing). A successful bloginfo response replaces it with
     * the server's id.
     */
    var blogid: Long = 0
    var pkId = 0
    lateinit var oneAdapter: CommentAdapter
    private lateinit var mGiftContainer: LinearLayout
    /**
     * 0 sends the input text as a reply to the post. Any other value sends it as a reply to
     * replyId. Tapping a reply's R.id.comment_one sets it to 1.
     */
    var ReplyType: Int = 0
    /**
     * "-1" while no reply is targeted. It holds the targeted reply's id after a tap on that reply.
     */
    var replyId: String = "-1"
    /**
     * Copied from BlogInfoBean.isDelete. It adds the delete entry to the menu and makes the delete
     * use rmBlogAdmin instead of rmBlog.
     */
    internal var isAdminDelete = false
    /**
     * Adapter index of the targeted reply, -1 for none. Tapping the same row again keeps the
     * half-typed text; tapping another row clears it.
     */
    var replyPostion = -1

    /**
     * Starts from the server's keep flag and flips after each successful collect call. It only
     * picks the first menu entry's icon and label.
     */
    var isCollection: Boolean = false

    internal lateinit var animationView: LottieAnimationView
    /**
     * title, blogDesc and blogCover are filled from bloginfo and used for the share card. title is
     * also passed to the read statistics in onDestroy.
     */
    var title = ""
    var blogDesc = ""
    var blogCover = ""
    /**
     * Author id from bloginfo. It stays 0 in PK mode and until the response arrives, and it is
     * compared with the stored "userId" to decide authorship.
     */
    var userId:Long=0
    /**
     * isFromPersonDetail and userid are only handed to TopicDetailsFragment.
     */
    var isFromPersonDetail: Boolean? = false
    var userid:String?=null

    override fun setTitleName(): String? {
        return "详情"
    }

    /**
     * Menu rows in fixed order: collect, share, report, then delete when allowed. The popup's
     * click handler relies on this order, mapping positions 0 to 3 onto these rows.
     */
    var popList: ArrayList<PopItem> = arrayListOf()

    /**
     * The extras are read inside try/catch, so a failing read leaves the defaults of false and
     * null in place.
     */
    override fun setContentLayout() {
        setContentView(R.layout.tiezi_detail)
        type = intent.getIntExtra("type", 0)
        pkId = intent.getIntExtra("pkId", 0)
        blogid = intent.getLongExtra("blogid", 0)
        try {
            isFromPersonDetail=intent.getBooleanExtra("isFromPersonDetail",false)
            userid=intent.getStringExtra("userid")
        }catch (e: Exception){

        }

        mGiftContainer = findViewById<LinearLayout>(R.id.ll_gift_container)
        // The gift container is registered with LPAnimationManager here. Gift messages queued from
        // the PK fragment's listener are then shown in this layout.
        LPAnimationManager.init(getContext())
        LPAnimationManager.addGiftContainer(mGiftContainer)
        animationView =findViewById<LottieAnimationView>(R.id.animation_view)
    }

    /**
     * Holds the PK detail after the first getPkDetail response and stays null before that.
     */
    internal var pkData:CommentBean?=null

    /**
     * Sets the title for each mode. Only image-text mode starts a detail request here, while
     * obtainData requests the detail for both modes.
     */
    override fun initView() {
        super.initView()


        when (type) {
            TYPE_PK -> {

                setActivityTitle("PK详情")
                // Both reward buttons post a TieziEvent carrying the clicked view on the default
                // EventBus. The PK response hides them when the post has no opponent nickname.
                findViewById<ImageButton>(R.id.tiezi_fuli1)!!.setVisibility(View.VISIBLE)
                findViewById<ImageButton>(R.id.tiezi_fuli2)!!.setVisibility(View.VISIBLE)
                findViewById<ImageButton>(R.id.tiezi_fuli1)!!.setOnClickListener {
                    EventBus.getDefault().post(TieziEvent(it))
                }
                findViewById<ImageButton>(R.id.tiezi_fuli2)!!.setOnClickListener {
                    EventBus.getDefault().post(TieziEvent(it))
                }
            }
            TYPE_TUWEN -> {
                setActivityTitle("图文详情")
                getTieziDetail()
            }
        }
        findViewById<TextView>(R.id.tv_send).setOnClickListener(this)
        findViewById<EditText>(R.id.et_msg).requestFocus()

    }

    /**
     * oneAdapter is lateinit and is used directly here, so obtainData must have created it before
     * this method runs.
     */
    override fun initEvent() {

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Tapping the "no data" view shows the loading view and requests the page currently held
        // by the list view again.
        findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.notDataView.setOnClickListener {
            oneAdapter.setEmptyView(findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.loadDataView)
            getReply()
        }


        (findViewById<View>(R.id.tiezi_input).findViewById(R.id.et_msg) as EditText).setOnClickListener {
            // A tap on the input resets a pending reply target back to the post only when the
            // input view's y is above 2000 px. It clears the text, hint, replyId and replyPostion
            // together.
            if (findViewById<View>(R.id.tiezi_input).y > 2000 && ReplyType != 0) {
                ReplyType = 0
                replyPostion = -1
                (findViewById<View>(R.id.tiezi_input).findViewById(R.id.et_msg) as EditText).setText("")
                (findViewById<View>(R.id.tiezi_input).findViewById(R.id.et_msg) as EditText).setHint("请输入回复内容")
                replyId = "-1"
            }


        }
        // Every adapter item is cast to CommentBean.Reply.ReplyRecords, so the list is expected to
        // hold only that type.
        oneAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, i: Int) {
                when (view.id) {
                    // The like state flips only after the server call succeeds. The count is
                    // derived from the TextView, for example "5" on a not-yet-liked reply becomes
                    // true and shows "6", while un-liking "6" shows "5".
                    R.id.comment_ll_agree -> RetrofitManager.getInstance().replyAgree((oneAdapter.data[i] as CommentBean.Reply.ReplyRecords).replyId).subscribe(object : SimpleObserver<ResponseBody>() {
                        @SuppressLint("SetTextI18n")
                        override fun onNext(o: ResponseBody) {
                            (oneAdapter.data[i] as CommentBean.Reply.ReplyRecords).isAgree = !(oneAdapter.data[i] as CommentBean.Reply.ReplyRecords).isAgree
                            (view.findViewById<View>(R.id.comment_one_iv_agree) as ImageView).setImageResource(if ((oneAdapter.data[i] as CommentBean.Reply.ReplyRecords).isAgree) R.mipmap.dianzan else R.drawable.ic_praise_gary)
                            var number = Integer.parseInt((view.findViewById<View>(R.id.comment_one_tv_agree) as TextView).text.toString())
                            number = if ((oneAdapter.data[i] as CommentBean.Reply.ReplyRecords).isAgree) ++number else --number
                            (view.findViewById<View>(R.id.comment_one_tv_agree) as TextView).text = "" + number.toString()
                        }

                        override fun onError(errMessage: Throwable) {
                            showTipDialog(TIP_FAIL, errMessage.toString())
                        }
                    })

                    // Puts the input into reply-to-reply mode and opens the keyboard on it.
                    R.id.comment_one -> {
                        ReplyType = 1

                        (findViewById<View>(R.id.tiezi_input).findViewById(R.id.et_msg) as EditText).requestFocus()
                        imm.showSoftInput((findViewById<View>(R.id.tiezi_input).findViewById(R.id.et_msg) as EditText), 0)

                        if (replyPostion != i) {
                            replyPostion = i
                            (findViewById<View>(R.id.tiezi_input).findViewById(R.id.et_msg) as EditText).setText("")
                            (findViewById<View>(R.id.tiezi_input).findViewById(R.id.et_msg) as EditText).hint = "回复" + (oneAdapter.data[i] as CommentBean.Reply.ReplyRecords).replyNickName + ":"
                            replyId = (oneAdapter.data[i] as CommentBean.Reply.ReplyRecords).replyId
                        }
                    }
                    // Opens the reply author's profile, passing replyUserId as a Long under
                    // "userID".
                    R.id.comment_one_iv_cover -> {
                        val intent = Intent(getContext(), PersonalInformationActivity::class.java)
                        intent.putExtra("userID", (oneAdapter.data[i] as CommentBean.Reply.ReplyRecords).replyUserId.toLong())
                        startActivity(intent)
                    }
                }
            }

        })
        (findViewById<View>(R.id.tiezi_input).findViewById(R.id.tv_send) as TextView).setOnClickListener(object : View.OnClickListener {
            // Empty text shows a tip and sends nothing. Otherwise ReplyType chooses
            // replyBlog(blogid, text) or ReplyReply(replyId, text). The reply target stays set
            // after a successful send.
            override fun onClick(v: View) {
                if ((findViewById<View>(R.id.tiezi_input).findViewById(R.id.et_msg) as EditText).text.toString() != "") {
                    if ((findViewById<View>(R.id.tiezi_input).findViewById(R.id.et_msg) as EditText).text == null || (findViewById<View>(R.id.tiezi_input).findViewById(R.id.et_msg) as EditText).text.toString().length == 0) {
                        showTipDialog(TIP_FAIL, "请输入回复内容")
                        return
                    }

                    if (ReplyType == 0) {
                        RetrofitManager.getInstance().replyBlog(blogid, (findViewById<View>(R.id.tiezi_input).findViewById(R.id.et_msg) as EditText).text.toString()).subscribe(object : HttpObserver<Any>() {
                            public override fun onNext(title: String?, o: Any?) {
                                this@TieziDetailActivity.showTipDialog(TIP_SUCCESS, "发送成功")
                                // Clearing the data and setting page back to 1 before getReply
                                // makes the new page replace the list instead of being appended to
                                // the old rows.
                                oneAdapter.data.clear()
                                oneAdapter.notifyDataSetChanged()
                                findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.page = 1
                                getReply()
                                (findViewById<View>(R.id.tiezi_input).findViewById(R.id.et_msg) as EditText).setText("")
                            }

                            override fun onError(errType: Int, errMessage: String) {
                                showTipDialog(TIP_FAIL, errMessage)
                            }
                        })
                    } else {
                        RetrofitManager.getInstance().ReplyReply(replyId, (findViewById<View>(R.id.tiezi_input).findViewById(R.id.et_msg) as EditText).text.toString()).subscribe(object : HttpObserver<Any>() {
                            public override fun onNext(title: String?, o: Any?) {
                                this@TieziDetailActivity.showTipDialog(TIP_SUCCESS, "发送成功")
                                oneAdapter.data.clear()
                                oneAdapter.notifyDataSetChanged()
                                findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.page = 1
                                getReply()
                                (findViewById<View>(R.id.tiezi_input).findViewById(R.id.et_msg) as EditText).setText("")
                            }

                            override fun onError(errType: Int, errMessage: String) {
                                showTipDialog(TIP_FAIL, errMessage)
                            }
                        })
                    }


                } else {

                    showTipDialog(TIP_FAIL, "请输入回复内容")
                }
            }
        })


        // The Lottie view is hidden again once its effect ends or is cancelled, so it only shows
        // during playback.
        animationView.addAnimatorListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                Logger.e("特效播放成功")
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                animationView.visibility=View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
                animationView.visibility=View.GONE
            }
        })

    }

    /**
     * The detail request is started before oneAdapter is assigned on the next lines. Its callbacks
     * use oneAdapter, so they rely on the response arriving after this method finishes.
     */
    override fun obtainData() {
        getTieziDetail()


        oneAdapter = CommentAdapter(R.layout.comment_one, this)
        findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.setAdapter(oneAdapter)
        findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.setLayoutManager(LinearLayoutManager(getContext()))
        // PackRecyclerView serves as both load-more listener and trigger view. Its own onLoadMore
        // ignores the passed page and size because getReply reads them from the view itself.
        oneAdapter.setEnableLoadMore(true)//开启自动加载
        oneAdapter.setOnLoadMoreListener(findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!, findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!)//设置加载更多的触发view
        findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.loadMoreListener = (object : PackRecyclerView.OnLoadMoreListener {
            override
            fun onLoadMore(page: Int, loadSize: Int) {
                getReply()
            }
        })
        // The loading view is shown until the first reply response swaps in notDataView.
        oneAdapter.setEmptyView(findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.loadDataView)
        findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.notDataView.findViewById<TextView>(R.id.no_data_tv_content).text = "赶紧抢占沙发吧\n(っ´Ι`)っ"
        getReply()

    }

    /**
     * Appends one page of replies, ends the load-more spinner and keeps notDataView as the empty
     * view for later clears. It also makes sure exactly one header exists: the header's first
     * child is reused when present, otherwise comment_head is inflated and added once. The count
     * shows the server total, not the rows loaded, so a total of 23 reads "23条评论" even with 10
     * rows on screen.
     */
    private fun initReply(bean: CommentBean.Reply) {
        findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.totalSize = bean.total
        findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.currentSzie = bean.current
        oneAdapter.addData(bean.records)
        oneAdapter.loadMoreComplete()
        oneAdapter.setEmptyView(findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.notDataView)
        if (oneAdapter.data.size > 0) {
            var header: View? = null
            if (oneAdapter.headerLayout != null) {
                header = oneAdapter.headerLayout.getChildAt(0)
            }
            if (header == null) {
                header = LayoutInflater.from(this).inflate(R.layout.comment_head, findViewById<PackRecyclerView>(R.id.tiezi_oneRv), false)
                oneAdapter.addHeaderView(header)
            }
            val head = header?.findViewById<TextView>(R.id.head_comment_count)
            if (head != null) {
                head.text = bean.total.toString() + "条评论"
            }
        }
    }

    /**
     * Requests replies for blogid using the list view's current page and loadSize. An empty page
     * shows the empty view and calls loadMoreEnd, so no further pages are requested.
     */
    internal fun getReply() {
        RetrofitManager.getInstance().blogreplylist(blogid, findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.page, findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.loadSize).subscribe(object : HttpObserver<CommentBean.Reply>() {
            public override fun onNext(title: String?, bean: CommentBean.Reply) {
                if (bean.records.size == 0) {
                    oneAdapter.setEmptyView(findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.notDataView)
                    oneAdapter.loadMoreEnd()
                } else {
                    findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.totalSize = bean.total
                    findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.currentSzie = bean.current
                    initReply(bean)
                }
            }

            // A failure on page 1 leaves the empty view. A failure on a later page calls
            // loadMoreFail, keeping the loaded rows and allowing a retry.
            override fun onError(errType: Int, errMessage: String?) {
                if (findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.page == 1) {
                    oneAdapter.setEmptyView(findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.notDataView)
                } else {
                    oneAdapter.loadMoreFail()
                }
            }
        })
    }


    override fun isNoTitleBack(): Boolean {
        return false
    }

    override fun isNoTitleName(): Boolean {
        return false
    }

    override fun getTitleRightImage(): Int {
        return R.mipmap.my_icon_more
    }

    /**
     * The menu is built on the first tap, then shown anchored to the tapped title view.
     */
    override fun setTitleRightImageOnClick(view: View) {


        initListPopupIfNeed()

        mListPopup?.setAnimStyle(2)
        mListPopup?.setPreferredDirection(2)
        mListPopup?.show(view)


    }


    /**
     * Loads the post header for the current type. Each fragment is created and attached only the
     * first time its response arrives, so the second call from initView and obtainData in
     * image-text mode does not add a second one.
     */
    private fun getTieziDetail() {
        when (type) {
            TYPE_PK -> {
                RetrofitManager.getInstance().getPkDetail(pkId).subscribe(object : HttpObserver<CommentBean>() {
                    public override fun onNext(title: String?, bean: CommentBean) {
                        // pkData is kept for sharing. The PK share branch falls back to the
                        // launcher logo when it or its cover is missing.
                        pkData = bean

                        if (pkDetailFragment == null) {
                            pkDetailFragment = PkDetailFragment()

                            pkDetailFragment!!.arguments = Bundle().apply {
                                putSerializable("commentBean", bean)
                                putLong("pkId", pkId.toLong())
                            }

                            // The isLeft flag picks which side sent the gift: the poster
                            // (nickName, headPic) or the opponent (toNickName, toHeadPic). Both
                            // branches queue the gift banner and play the gift's Lottie effect.
                            pkDetailFragment?.setGiftLisenter { gift, isLeft ->

                                if (isLeft) {
                                    LPAnimationManager.addAnimalMessage(AnimMessage(bean.nickName, bean.headPic,gift.giftNum, gift.giftDesc, gift.icon, gift.stopTime * 1000))
                                    MyUtils.playLottie(gift.giftDesc, animationView)
                                } else {
                                    LPAnimationManager.addAnimalMessage(AnimMessage(bean.toNickName, bean.toHeadPic, gift.giftNum,gift.giftDesc, gift.icon, gift.stopTime * 1000))
                                    MyUtils.playLottie(gift.giftDesc, animationView)
                                }

                            }

                            // commitAllowingStateLoss still commits when the activity state has
                            // already been saved, but the fragment change may then be lost if the
                            // state is restored.
                            supportFragmentManager.beginTransaction().replace(R.id.tiezi_top, pkDetailFragment!!).commitAllowingStateLoss()
                        }




                        if (bean.toNickName == null || bean.toNickName!!.length == 0) {
                            findViewById<ImageButton>(R.id.tiezi_fuli1)!!.setVisibility(View.GONE)
                            findViewById<ImageButton>(R.id.tiezi_fuli2)!!.setVisibility(View.GONE)
                        }
                        // With no reply data in the detail, the current empty view is left as it
                        // is. The reply rows themselves always come from getReply.
                        if (bean.reply == null) {
                            return
                        }
                        oneAdapter.setEmptyView(findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.notDataView)
                    }

                    // Shows the server message and ends any pending load-more as failed, leaving
                    // the empty view.
                    override fun onError(errType: Int, errMessage: String?) {

                        toast.show("评论获取失败：" + errMessage)

                        oneAdapter.loadMoreFail()
                        oneAdapter.setEmptyView(findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.notDataView)




                    }
                })
            }
            TYPE_TUWEN -> {
                // A stored user id of 0 counts as logged out and is sent as null.
                val userid=if (SPUtil.getUserId()==0L) null else SPUtil.getUserId().toString()
                RetrofitManager.getInstance().bloginfo(blogid.toString(), userid).subscribe(object : HttpObserver<BlogInfoBean>() {
                    public override fun onNext(title: String?, bean: BlogInfoBean) {
                        // The detail fields are copied before the fragment is created, so the
                        // menu, share, delete and statistics all read the server's values.
                        blogid = bean.getBlogId()
                        blogDesc = bean.getBlogDesc()
                        blogCover = bean.getBlogCover()
                        this@TieziDetailActivity.title = bean.getBlogTitle()
                        isCollection = bean.getIsKeep()
                        userId=bean.getUserId()


                        isAdminDelete=bean.isDelete

                        if (topicDetailsFragment == null) {
                            topicDetailsFragment = TopicDetailsFragment()

                            // The fragment gets the person-detail flag and user id from the intent
                            // before it is attached.
                            topicDetailsFragment?.setisFromPersonDetail(isFromPersonDetail,this@TieziDetailActivity.userid)

                            topicDetailsFragment!!.arguments = Bundle().apply {
                                putSerializable("bloginfo", bean)
                            }


                            supportFragmentManager.beginTransaction().replace(R.id.tiezi_top, topicDetailsFragment!!).commitAllowingStateLoss()

                        }

                        if (bean.getReply() == null) {
                            return

                        }
                        oneAdapter.setEmptyView(findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.notDataView)


                    }

                    // Only the empty view is set. The fields keep their defaults, so blogid stays
                    // the intent value and userId stays 0.
                    override fun onError(errType: Int, errMessage: String?) {
                        oneAdapter.setEmptyView(findViewById<PackRecyclerView>(R.id.tiezi_oneRv)!!.notDataView)

                    }
                })
            }
        }
    }

    private var topicDetailsFragment: TopicDetailsFragment? = null

    internal var pkDetailFragment: PkDetailFragment? = null


    /**
     * Builds the menu only once, so the entries reflect isCollection, userId and isAdminDelete at
     * the first open. Opened before bloginfo returns, it shows "not collected" and no delete entry
     * even for the author.
     */
    fun initListPopupIfNeed() {
        if (mListPopup == null) {

            if (isCollection) {
                popList.add(PopItem(R.drawable.ic_star_yellow, "已收藏"))
            } else {
                popList.add(PopItem(R.mipmap.my_icon_collect, "收	藏"))
            }

            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            popList.add(PopItem(R.mipmap.my_icon_share, "分	享"))
            popList.add(PopItem(R.mipmap.my_icon_report, "举	报"))

            // Authorship compares the stored "userId" long with the author id from bloginfo.
            var isAuthor=SPUtil.getLong("userId")==userId

            // the delete entry is offered to the author or an admin, only for non-PK posts with a known author
            if (isAuthor or isAdminDelete){

                // For example, an author opening their own image-text post (type 1, userId 123)
                // gets the delete row. The same author in PK mode (type 0) or before load (userId
                // 0) does not.
                if ((if (type != 0) true else false) and (
                                    if (userId != 0L) true else false

                                    )){
                    popList.add(PopItem(R.drawable.ic_delete_gray, "删	除"))
                }
            }


            val adapter = PopRightAdapter(this, popList, R.layout.pop_list2)
            mListPopup = QMUIListPopup(getContext(), 2, adapter)
            // The popup is 90 dp wide by 140 dp tall. Each branch below is matched against the row
            // order built above.
            mListPopup!!.create(QMUIDisplayHelper.dp2px(getContext()!!, 90), QMUIDisplayHelper.dp2px(getContext()!!, 140), AdapterView.OnItemClickListener { parent, view, position, id ->
                if (position == 0) {
                    // The same collectionblog call is used to collect and to un-collect. On
                    // success the flag flips and row 0 changes; on failure state and menu stay
                    // unchanged.
                    RetrofitManager.getInstance().collectionblog(blogid).subscribe(object : HttpObserver<Any>() {
                        public override fun onNext(title: String?, o: Any?) {

                            isCollection = !isCollection
                            if (isCollection) {
                                showTipDialog(TIP_SUCCESS, "收藏成功")
                                popList.set(0, PopItem(R.drawable.ic_star_yellow, "已收藏"))

                            } else {
                                showTipDialog(TIP_SUCCESS, "取消收藏成功")
                                popList.set(0, PopItem(R.mipmap.my_icon_collect, "收	藏"))
                            }
                            adapter.notifyDataSetChanged()
                        }

                        override fun onError(errType: Int, errMessage: String) {

                        }
                    })
                }
                if (position == 1) {

                    if (type == TYPE_TUWEN) {
                        // The share link is shareUrl + "post?postId=" + blogid +
                        // "&postType=normal".
                        val url = App.getInstance().shareUrl + "post?postId=" + blogid + "&postType=normal"
                        Log.e("===>share_tuwen", url)
                        val web = UMWeb(url)
                        Log.e("title", title)
                        web.setTitle(title)//标题
                        // The share card is built on a new thread and the dialog is posted back
                        // with runOnUiThread, because Android views must be shown from the main
                        // thread. An empty cover falls back to the launcher logo.
                        val runnable = Runnable {

                            if (blogCover.length > 0) {
                                web.setThumb(UMImage(this@TieziDetailActivity, blogCover))  //缩略图
                            } else {
                                web.setThumb(UMImage(this@TieziDetailActivity, BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_logo)))  //缩略图
                            }


                            web.setDescription(blogDesc)//描述
                            runOnUiThread { AppUtil.showShareDialog(this@TieziDetailActivity, "鱼生热帖", web) }
                        }
                        val thread = Thread(runnable)//开启一个子线程
                        thread.start()

                    } else if (type == TYPE_PK) {

                        // The PK share is built and shown directly on the UI thread. The opponent
                        // name falls back to "某人" and the thumbnail to the launcher logo when no
                        // cover is set.
                        val url = App.getInstance().shareUrl + "post?postId=" + pkId + "&postType=pk"
                        val web = UMWeb(url)
                        web.setTitle(pkData?.nickName + " 和 " + (pkData?.toNickName ?: "某人") + " 正在鱼生激烈大战，看看你pick哪一边")
                        if (!pkData?.cover.isNullOrEmpty()) {
                            web.setThumb(UMImage(this@TieziDetailActivity, pkData?.cover))  //缩略图
                        } else {
                            web.setThumb(UMImage(this@TieziDetailActivity, BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_logo)))  //缩略图
                        }
                        web.setDescription("点一下看一年，看贴不花一分钱")//描述
                        AppUtil.showShareDialog(this@TieziDetailActivity, "鱼生热帖", web)
                    }

                }
                if (position == 2) {


                    // Reporting needs a non-empty token. Otherwise the login route opens and the
                    // handler returns before the dismiss at the end, leaving the popup open.
                    if (SPUtil.getToken() == null) {
                        ARouter.getInstance().build("/activity/login").navigation()
                        return@OnItemClickListener
                    } else {
                        val token = SPUtil.getToken()
                        if (token == null || token.length == 0) {
                            ARouter.getInstance().build("/activity/login").navigation()
                            return@OnItemClickListener
                        }
                    }
                    // The post is reported with a numeric code and id per type: 3 with blogid for
                    // image-text, 4 with pkId for PK. Any other type sends 0 and an empty id.
                    var tid = ""
                    var postType = 0

                    if (type == TYPE_TUWEN) {
                        postType = 3
                        tid = blogid.toString()
                    } else if (type == TYPE_PK) {
                        postType = 4
                        tid = pkId.toString()
                    }

                    RetrofitManager.getInstance().jubao(postType, tid).subscribe(object : HttpObserver<String>() {
                        public override fun onNext(title: String, s: String) {

                            Toast.makeText(this@TieziDetailActivity, "举报成功", Toast.LENGTH_SHORT).show()
                        }

                        public override fun onError(errType: Int, errMessage: String) {
                            Toast.makeText(this@TieziDetailActivity, "" + errMessage, Toast.LENGTH_SHORT).show()
                        }
                    })

                }

                if (position == 3) {


                    showQMUIDialog("提示", "是否确认删除该评论？", object : BaseActivity.QMUIActionListener {
                        override fun onBtn1(dialog: QMUIDialog, index: Int) {
                        }

                        // Only the second dialog button deletes. Either endpoint, on success,
                        // posts RefreshBlogEvent for EventBus subscribers, shows a tip and closes
                        // the activity.
                        override fun onBtn2(dialog: QMUIDialog, index: Int) {
                            if (isAdminDelete) {        //管理员操作
                                RetrofitManager.getInstance().rmBlogAdmin(blogid).subscribe(object : HttpObserver<Any>() {
                                    public override fun onNext(title: String?, t: Any?) {
                                        EventBus.getDefault().post(RefreshBlogEvent("成功"))
                                        showTipDialog(TIP_SUCCESS, "删除成功")

                                        finish()
                                    }

                                    override fun onError(errType: Int, errMessage: String?) {
                                        showTipDialog(TIP_FAIL, errMessage.toString()


                                        )
                                    }
                                }
                                )
                            } else {
                                RetrofitManager.getInstance().rmBlog(blogid.toString()).subscribe(object : SimpleObserver<ResponseBody>() {
                                    override fun onNext(o: ResponseBody) {
                                        EventBus.getDefault().post(RefreshBlogEvent("成功"))
                                        showTipDialog(TIP_SUCCESS, "删除成功")
                                        finish()
                                    }

                                    override fun onError(errMessage: Throwable) {
                                        showTipDialog(TIP_FAIL, errMessage.toString())
                                    }
                                })
                            }

                        }
                    })

                }

                // Closes the menu after any row except the login redirect.
                mListPopup!!.dismiss()
            })
            mListPopup!!.setOnDismissListener {

            }
        }
    }

    /**
     * The activity is set as tv_send's listener in initView, but the sending itself is done by the
     * listener that initEvent sets on the same view.
     */
    override fun onClick(v: View) {

    }


    /**
     * Opens the URL, decodes the stream into a Bitmap and returns null on an IOException or an
     * undecodable image. The call blocks on network I/O, which Android forbids on the main thread.
     */
    fun getBitMBitmap(urlpath: String): Bitmap? {
        var map: Bitmap? = null
        try {
            val url = URL(urlpath)
            val conn = url.openConnection()
            conn.connect()
            val `in` = conn.getInputStream()
            map = BitmapFactory.decodeStream(`in`)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return map
    }

    companion object {

        /**
         * The values the "type" extra is compared against: 0 for PK, 1 for image-text.
         */
        const val TYPE_PK = 0
        const val TYPE_TUWEN = 1
    }


    /**
     * In image-text mode the read is recorded with the inherited jinlaidetime, the post id and
     * title.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (type == TYPE_TUWEN) {
            TongjiUtils.kanwenzhang(App.getInstance(), jinlaidetime, blogid.toString(), title)
        }
    }
}
