/*
 * Shows a two-sided PK between two posts carried in a CommentBean, lets the user browse each
 * side's images and video, open either user's profile, and send gifts to one side. onCreate reads
 * the bean and pkId from the arguments. onViewCreated fills the views through initEvents, then
 * builds presenters that fetch the coin balance and the gift list. Gift button taps arrive as
 * TieziEvent over EventBus while the fragment is started and open a GiftListBottomDialog. A
 * successful send updates the progress bar, reloads that side's received-gift list through
 * getReceivedGift1 or getReceivedGift2, and then calls giftListener.
 */
package com.bribemex.yusheng.view.find.choice.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.AppUtil
import com.bribemex.yusheng.hzf.util.adapter.bean.CommentBean
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.base.SPUtil
import com.bribemex.yusheng.net.bean.TieziPkGiftResultBean
import com.bribemex.yusheng.net.bean.live.LiveGiftBean
import com.bribemex.yusheng.net.common.recharge.RechargePresenter
import com.bribemex.yusheng.net.common.recharge.RechargePresenterImpl
import com.bribemex.yusheng.net.live.gift.LiveGiftPresenter
import com.bribemex.yusheng.net.live.gift.LiveGiftPresenterImpl
import com.bribemex.yusheng.util.MyUtils
import com.bribemex.yusheng.util.PhotoUtils
import com.bribemex.yusheng.view.find.TieziEvent
import com.bribemex.yusheng.view.find.adapter.PkDetailBean
import com.bribemex.yusheng.view.find.adapter.PkGiftAdapter
import com.bribemex.yusheng.view.tiktok.TikTokActivity
import com.bribemex.yusheng.view.tiktok.VideoBean
import com.bribemex.yusheng.view.user.PersonalInformationActivity
import com.bribemex.yusheng.view.widget.customview.gift.LPAnimationManager
import com.bribemex.yusheng.view.widget.dialog.gift.GiftListBottomDialog
import com.youth.banner.BannerConfig
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.fragment_pk_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PkDetailFragment : Fragment() , View.OnClickListener{

    private lateinit var mView: ViewGroup
    /**
     * Holds both sides of the PK: the left side uses the plain fields (userId, nickName, annexes)
     * and the right side uses the to-prefixed ones (toUserId, toNickName, toAnnexes).
     */
    lateinit var bean: CommentBean
    /**
     * Filled only by getGiftListSuccess, so every reader checks ::giftList.isInitialized first;
     * reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var giftList:List<LiveGiftBean>
    private var giftDialog: GiftListBottomDialog? = null
    private lateinit var rechargePresenter: RechargePresenter
    /**
     * Coin balance; null until getYvBbalanceSuccess delivers it, and passed to the dialog only
     * when known.
     */
    private var yubi: Long? = null
    private lateinit var liveGiftPresenter : LiveGiftPresenter
    /**
     * Bundle.getLong gives 0 when the key is absent; this id goes into every sendGift and
     * getReceivedGift request.
     */
    var pkId = 0L
    /**
     * Starts as a no-op and is replaced through setGiftLisenter; it is called only after a send
     * succeeds, with the gift and the side it went to.
     */
    var giftListener : (LiveGiftBean,Boolean) -> Unit = {gift,isLeft ->}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lookups need arguments; without a "commentBean" entry the cast fails and the
        // fragment crashes here.
        bean =  arguments!!.getSerializable("commentBean")  as CommentBean
        pkId = arguments!!.getLong("pkId")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.fragment_pk_detail, container, false) as ViewGroup
       return  mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first because initEvents reads bean and the synthetic view references, which exist
        // only once the view is inflated.
        initEvents()
        rechargePresenter = RechargePresenter(object : RechargePresenterImpl(context) {
            override fun getYvBbalanceSuccess(data: Long?) {
                // The !! throws if the balance call reports success with a null value.
                yubi = data!!
            }

            override fun getYvBbalanceFail(status: Int, desc: String) {

            }
        })
        liveGiftPresenter = LiveGiftPresenter(object : LiveGiftPresenterImpl(context){
            override fun getGiftListSuccess(data: List<LiveGiftBean>) {
                giftList = data
                MyUtils.saveGift(data)
            }

            override fun sendGiftSuccess(data: String) {

                Logger.e("送出礼物成功")

            }

            override fun sendGiftFail(status: Int, desc: String) {

                Logger.e("送出礼物失败 : $desc")
                toast.show(desc)
            }

            override fun getGiftListFail(status: Int, desc: String) {
            }
        })
        // Asks for the balance only when it is not yet known and a non-empty token is stored, so a
        // signed-out user sends no request.
        if (yubi == null && SPUtil.getToken()!= null) {
            val token = SPUtil.getToken()
            if (token.isNotEmpty()) {
                rechargePresenter.getYvBbalance()
            }

        }
        // Skipped when an earlier request already filled giftList on this fragment instance.
        if(!::giftList.isInitialized){
            liveGiftPresenter.getPkGiftList()
        }
    }

    /**
     * 处理送礼按钮的点击
     */
    private var isLeft = true
    /**
     * Receives events only between onStart and onStop; views other than the two gift buttons are
     * ignored. If the gift list has not arrived, the tap is dropped after a toast and a new list
     * request, so the user must tap again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftClick(event: TieziEvent){

        if (!::giftList.isInitialized){
            toast.show("获取信息失败")
            liveGiftPresenter.getPkGiftList()
            return
        }

        when(event.v.id){
            R.id.tiezi_fuli1->{
                // isLeft is set after the dialog opens, which still works because it is first read
                // inside onSendGift.
                showGiftDialog(giftList)
                isLeft = true
            }
            R.id.tiezi_fuli2->{
                showGiftDialog(giftList)
                isLeft = false
            }
        }
    }

    /**
     * One dialog instance is reused for every open and created only while giftDialog is null.
     */
    private fun showGiftDialog(data: List<LiveGiftBean>){

        if (giftDialog == null)
            giftDialog = GiftListBottomDialog()

        // Passes 1 in landscape and 0 otherwise; the static isGift flag is set to true in
        // landscape and never reset here.
        giftDialog!!.setOrientation(if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 1 else 0)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            GiftListBottomDialog.isGift = true
        }

        giftDialog!!.show(activity!!.supportFragmentManager)
        if (yubi != null){
            giftDialog!!.setYubi(yubi!!)
        }
        giftDialog!!.setGiftList(data)
        giftDialog!!.setListener(object : GiftListBottomDialog.GiftDialogListener {
            override fun inputNum(): Int {
                return 0
            }

            override fun onSendGift(gift: LiveGiftBean) {

                // The left side's gift goes to bean.userId and the right side's to bean.toUserId,
                // with the quantity and id taken from the chosen gift.
                val user =   if (isLeft )  bean.userId else  bean.toUserId
                RetrofitManager.getInstance()
                    .sendGift(
                        pkId,
                        user,
                        gift.giftNum,
                        gift.id
                    )
                    .subscribe(object : HttpObserver<TieziPkGiftResultBean>() {
                        override fun onNext(title: String?, resultBean:TieziPkGiftResultBean) {
                            // The response carries fresh totals for both sides, so the bar shows
                            // the server's values and not a local sum.
                            setPkProgress(resultBean.`val`,resultBean.toVal)
                            if (isLeft){
                                // Clearing first turns the following fetch, which only appends,
                                // into a full reload of the left list.
                                pk1Adapter.data.clear()
                                getReceivedGift1()
                                giftListener(gift,isLeft)
                            }else{
                                pk2Adapter.data.clear()
                                getReceivedGift2()
                                giftListener(gift,isLeft)
                            }
                        }
                        override fun onError(errType: Int, errMessage: String?) {
                            // The comparison is exact and case-sensitive; only that server message
                            // gets the hint to check the balance, and any other error is shown as
                            // is.
                            if (errMessage.equals("礼物送出失败", false)){
                                toast.show("$errMessage，请确认余额是否充足")

                            }else{
                                toast.show(errMessage)

                            }

                        }
                    })

            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Pairs with onStop so that gift taps are handled only while the fragment is started; the
        // isRegistered check avoids unregistering twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LPAnimationManager.release()

    }

    /**
     * Both adapters are created with the fragment instance and keep their data when the view is
     * rebuilt; initEvents attaches them to the new recycler views.
     */
    val pk1Adapter =  PkGiftAdapter(R.layout.custom_gift_layout)

    val pk2Adapter =  PkGiftAdapter(R.layout.custom_gift_layout)

    @SuppressLint("SetTextI18n")
    private fun initEvents() {

        pkDetail_video1.setOnClickListener(this)
        pkDetail_videoPlayer1.setOnClickListener(this)
        pkDetail_videoPlayer2.setOnClickListener(this)
        pkDetail_video2.setOnClickListener(this)
        pkDetail_head1.setOnClickListener(this)
        pkDetail_name1.setOnClickListener(this)
        pkDetail_head2.setOnClickListener(this)
        pkDetail_name2.setOnClickListener(this)

        // States 0 and 2 give fixed text. State 1 shows the time left, worked out once here with
        // no timer refreshing it. Any other state, or state 1 without an endTime, leaves the
        // layout's text.
        when(bean.state){
            0->  pkDetail_time.text = "未开始"
            1->{
                if (bean.endTime!= null){

                    // parse throws ParseException if endTime does not match this pattern; the
                    // difference is in milliseconds, so an end two hours ahead gives 7200000,
                    // which is positive and is passed to getParesTime.
                    val f = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val nowTime  = f.parse(bean.endTime).time - Date().time
                    if (nowTime > 0){
                        pkDetail_time.text = "${AppUtil.getParesTime(nowTime)}后结束"
                    }else{

                        pkDetail_time.text = "已结束"

                    }

                }

            }
            2-> pkDetail_time.text = "已结束"
        }

        Glide.with(this)
            .load(bean.headPic)
            .into(pkDetail_head1)
        // 没有视频时不加载视频封面
        Glide.with(this)
            .load(bean.annexes.filter {
                it.annexeType == 1
            }.let { if (it.isEmpty()) null else it[0].annexeUrl })
            .into(pkDetail_video1)

        // An empty opponent name means the post has no second side: the right head, the video
        // block and the progress bar are hidden, and the right name, description and banner are
        // never filled.
        if (bean.toNickName.isNullOrEmpty()){
            pkDetail_head2.visibility = View.INVISIBLE
            pkDetail_rl_video.visibility = View.INVISIBLE
            pkDetail_progress.visibility  = View.GONE

        }else{
            Glide.with(this)
                .load(bean.toHeadPic)
                .into(pkDetail_head2)
            pkDetail_name2.text = bean.toNickName.trim()
            pkDetail_imageDes2.text = bean.toBlogDesc.trim()
            // Type 0 annexes are images, and each URL gets "/p_ys" appended; the banner and the
            // full-screen viewer share this same list, so a tap position indexes it directly.
            val imgList2 = bean.toAnnexes.filter {
                it.annexeType == 0
            }.map {
                it.annexeUrl + "/p_ys"
            }
            pkDetail_banner2.setImages(imgList2)
                .isAutoPlay(false)
                .setIndicatorGravity(BannerConfig.RIGHT)
                .setImageLoader(MyLoader())
                .setOnBannerListener(object : OnBannerListener {
                    override fun OnBannerClick(position: Int) {
                        PhotoUtils.showBigPhotoList(context, imgList2, position)
                    }
                })
                .start()

            Glide.with(this)
                .load(bean.toAnnexes.filter {
                    it.annexeType  == 1
                }.let { if (it.isEmpty()) null else it[0].annexeUrl })
                .into(pkDetail_video2)
        }

        pkDetail_name1.text = bean.nickName.trim()
        pkDetail_imageDes1.text = bean.blogDesc.trim()
        val imgList = bean.annexes.filter {
            it.annexeType == 0
        }.map {
            it.annexeUrl + "/p_ys"
        }

        pkDetail_banner1.setImages(imgList)
            .isAutoPlay(false)
            .setIndicatorGravity(BannerConfig.RIGHT)
            .setImageLoader(MyLoader())
            .setOnBannerListener(object : OnBannerListener {
                override fun OnBannerClick(position: Int) {
                    PhotoUtils.showBigPhotoList(context, imgList, position)
                }
            })
            .start()
        // The starting totals come from the bean; later sends replace them with server values.
        setPkProgress(bean.pkVal,bean.toPkVal)

        pkDetail_gift1.adapter = pk1Adapter
        pkDetail_gift2.adapter = pk2Adapter

        pk1Adapter.setOnLoadMoreListener(pkDetail_gift1,pkDetail_gift1)
        pk2Adapter.setOnLoadMoreListener(pkDetail_gift2,pkDetail_gift2)

        // The loading view is the empty view until the first response, which swaps in notDataView;
        // an empty result therefore shows notDataView, and a tap on it resets to loading and
        // fetches again.
        pk1Adapter.setEmptyView(pkDetail_gift1.loadDataView)
        pk2Adapter.setEmptyView(pkDetail_gift2.loadDataView)

        // Paging reuses the same fetch, which reads whatever page and loadSize the recycler holds
        // at call time.
        pkDetail_gift1.loadMoreListener = (object : PackRecyclerView.OnLoadMoreListener{
            override fun onLoadMore(page: Int, loadSize: Int) {
                getReceivedGift1()
            }
        })

        pkDetail_gift2.loadMoreListener = (object : PackRecyclerView.OnLoadMoreListener{
            override fun onLoadMore(page: Int, loadSize: Int) {
                getReceivedGift2()
            }
        })

        pkDetail_gift1.notDataView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                pk1Adapter.setEmptyView(pkDetail_gift1.loadDataView)
                getReceivedGift1()

            }
        })
        pkDetail_gift2.notDataView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                pk2Adapter.setEmptyView(pkDetail_gift2.loadDataView)
                getReceivedGift2()
            }
        })

        // Loads the first lists for both sides; the right list is requested even when the opponent
        // is absent.
        getReceivedGift1()

        getReceivedGift2()

    }


     /**
      * Fetches the gifts bean.userId has received in this PK and appends the records to pk1Adapter
      * without replacing them, so callers clear the adapter for a full reload. Errors are only
      * logged, which leaves the loading empty view in place.
      */
     fun getReceivedGift1() {
        RetrofitManager.getInstance()
            .getReceivedGift(
                pkId ,
                bean.userId,
                pkDetail_gift1.page,
                pkDetail_gift1.loadSize
            )
            .subscribe(object : HttpObserver<PkDetailBean>() {
                override fun onNext(title: String?, t: PkDetailBean?) {
                    pkDetail_gift1.totalSize
                    pkDetail_gift1.currentSzie
                    // The !! throws if a successful response has no body.
                    pk1Adapter.addData(t!!.records)
                    pk1Adapter.setEmptyView(pkDetail_gift1.notDataView)
                }

                override fun onError(errType: Int, errMessage: String?) {
                    Log.e("===>Gift", "onError")
                }

            })

    }

     /**
      * Same as getReceivedGift1, but for bean.toUserId, pkDetail_gift2 and pk2Adapter.
      */
     fun getReceivedGift2() {
        RetrofitManager.getInstance()
            .getReceivedGift(
                pkId ,
                bean.toUserId,
                pkDetail_gift2.page,
                pkDetail_gift2.loadSize
            )
            .subscribe(object : HttpObserver<PkDetailBean>() {
                override fun onNext(title: String?, t: PkDetailBean?) {
                    pkDetail_gift2.totalSize
                    pkDetail_gift2.currentSzie
                    pk2Adapter.addData(t!!.records)
                    pk2Adapter.setEmptyView(pkDetail_gift2.notDataView)
                }

                override fun onError(errType: Int, errMessage: String?) {
                    Log.e("===>Gift", "onError")
                }

            })

    }

    /**
     * The gift label appears once either total is non-zero and is never hidden again here: (0.0,
     * 0.0) leaves its layout visibility, while (5.0, 0.0) makes it visible. Both raw totals go to
     * the progress view.
     */
    fun setPkProgress(left:Double, right:Double){
        if (left != 0.0 || right != 0.0){
            pkDetail_giftTv.visibility = View.VISIBLE
        }
        pkDetail_progress.setProgress(
            left,
            right
        )
    }
    /**
     * Dispatches on view identity, so the cover and the player icon of a side share one branch,
     * and so do its head and name.
     */
    override fun onClick(v: View) {
        when(v){
            pkDetail_video1,pkDetail_videoPlayer1->{
                // Takes the first video annexe; a post without one opens nothing.
                val annexe = bean.annexes.filter {
                    it.annexeType == 1
                }.firstOrNull() ?: return
                // Only the first video annexe of the side is played; toNickName holds the
                // opponent's name, so the player gets both sides' names.
                val left = VideoBean("",annexe.annexeUrl,annexe.requestId)
                left.nickName = bean.nickName.trim()
                left.toNickName = bean.toNickName.trim()
                left.pkId = bean.pkId
                left.headPic = bean.headPic
                left.blogDesc = bean.blogDesc.trim()
                left.userId = bean.userId.toString()
                left.fans = bean.fans
                left.blogId = bean.blogId
                left.agreeCount = bean.blogAgreeNum.toInt()
                left.agree = bean.agree
                var intent = Intent(context,TikTokActivity :: class.java)
                intent.putExtra("bean",left)
                // Marks the player as opened from a PK.
                intent.putExtra("isFromPK",true)
                startActivity(intent)
            }
            pkDetail_video2,pkDetail_videoPlayer2->{

                val annexe = bean.toAnnexes.filter {
                    it.annexeType == 1
                }.firstOrNull() ?: return

                // Mirrors the left branch with the sides swapped: the right user becomes nickName
                // and the left user becomes toNickName.
                val right = VideoBean("",annexe.annexeUrl,annexe.requestId)
                right.nickName = bean.toNickName.trim()
                right.toNickName = bean.nickName.trim()
                right.pkId = bean.pkId
                right.headPic = bean.toHeadPic
                right.blogDesc = bean.toBlogDesc.trim()
                right.userId = bean.toUserId.toString()
                right.fans = bean.toIsFans
                right.blogId = bean.toBlogId
                right.agreeCount = bean.toBlogAgreeNum.toInt()
                right.agree = bean.toIsAgree
                var intent = Intent(context,TikTokActivity :: class.java)
                intent.putExtra("bean",right)
                intent.putExtra("isFromPK",true)
                startActivity(intent)
            }
            pkDetail_head1,pkDetail_name1->{

                val intent = Intent(context, PersonalInformationActivity::class.java)
                // Opens the profile of the left user; the branch below does the same for
                // bean.toUserId.
                intent.putExtra("userID", bean.userId)
                startActivity(intent)
            }
            pkDetail_head2, pkDetail_name2 ->{
                val intent = Intent(context, PersonalInformationActivity::class.java)
                intent.putExtra("userID", bean.toUserId)
                startActivity(intent)
            }

        }
    }


    /**
     * 图片加载
     */
    private class MyLoader: ImageLoader() {
        /**
         * path is cast to String?, so a non-String path throws ClassCastException; the application
         * context ties the load to the application and not to the hosting activity.
         */
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            Glide.with(context.applicationContext)
                .load(path as String?)
                .into(imageView)
        }
    }

    /**
     * 设置礼物监听
     */
    fun setGiftLisenter(listener:(LiveGiftBean,Boolean) -> Unit){
        // Keeps a single listener; each call replaces the one before.
        giftListener = listener
    }




}
