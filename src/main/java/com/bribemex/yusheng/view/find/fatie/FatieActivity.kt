/*
 * Lets the user compose and publish one kind of post, chosen by the contentType extra: a PK post
 * (cover, three images and a video), an image-and-text post, a video post, or a reward post that
 * only shows its own section. Media the user picks come back through onActivityResult into the
 * selectPk* fields or the selecImgtList grid list. The publish button validates the form, then
 * postMsg uploads files through FilePresenter and videos through the VOD client, and addTiezi
 * sends the assembled FatieBean. finish offers to keep the input as a local draft through
 * FatieDao, copying media into cacheDir, and getIntentDataFromEdit loads such a draft back into
 * the same fields. The code relies on setContentLayout running before obtainData, which builds the
 * adapter from contentType and then loads the draft.
 */
package com.bribemex.yusheng.view.find.fatie

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.orhanobut.logger.Logger
import com.bribemex.yusheng.R
import com.bribemex.yusheng.common.config.ALIConfig
import com.bribemex.yusheng.common.event.RefreshBlogEvent
import com.bribemex.yusheng.db.FatieDao
import com.bribemex.yusheng.db.FatieDatabase
import com.bribemex.yusheng.db.domain.FatieFileTable
import com.bribemex.yusheng.db.domain.FatieTable
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.SimpleVideoUploadCallBack
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.net.base.FileBean
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.base.SPUtil
import com.bribemex.yusheng.net.bean.FatieBean
import com.bribemex.yusheng.net.bean.PKFriendListBean
import com.bribemex.yusheng.net.bean.STSBean
import com.bribemex.yusheng.net.bean.TribeBean
import com.bribemex.yusheng.net.file.FilePresenter
import com.bribemex.yusheng.net.file.FilePresenterImpl
import com.bribemex.yusheng.net.file.IFileView
import com.bribemex.yusheng.util.FileUtils
import com.bribemex.yusheng.util.Md5
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.find.adapter.FatieImageAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.Executors

import kotlinx.android.synthetic.main.activity_usual_fatie.*

import org.greenrobot.eventbus.EventBus

/**
 * Implements View.OnClickListener so that every PK media slot, the friend chooser and the tribe
 * chooser all go to the single onClick dispatcher below.
 */
class FatieActivity : TitleActivity(), View.OnClickListener {
    lateinit var adapter: FatieImageAdapter
    /**
     * Read from the intent with a default of 0. It picks the visible section in obtainData, the
     * validation and upload branch when publishing, and the draft branch in finish. It is not the
     * server blogType: postMsg maps 0 to 2, 1 to 1 and 2 to 0, while draft rows store contentType
     * itself.
     */
    private var contentType = 0// 0 PK帖 1 图文 2 视频 3 悬赏
    /**
     * Always ends with one empty string. Every rebuild clears the list, adds the real paths, then
     * appends "" again. Code that counts media either filters out empty strings or treats size <=
     * 1 as none: one image gives ["path", ""], size 2.
     */
    val selecImgtList = ArrayList<String>().apply { add("") }
    /**
     * Tribe picked in showTribeList or rebuilt from a draft. When it is null, postMsg sends
     * tribeId 0 and finish stores 0.
     */
    private var selectTribe: TribeBean.Records? = null
    lateinit var fatieDao: FatieDao
    /**
     * Both are set only in getIntentDataFromEdit. When isFromEdit is true, fatieTableFromEdit is
     * the draft row whose id owns its file rows; finish updates that row and addTiezi deletes it
     * after a successful post.
     */
    var isFromEdit = false
    var fatieTableFromEdit: FatieTable? = null
    /**
     * Created and initialised in initUploadConfig. The type-0 and type-2 uploads share it, and
     * getNewSTSToken refreshes its credentials in place.
     */
    lateinit var videoUploadClient: VODSVideoUploadClientImpl
    lateinit var filePresenter: FilePresenter
    /**
     * False hides the PK title and bottom areas, draws the picked cover as pk2 instead of pk1, and
     * skips the title check when publishing.
     */
    private var isNewPk = false
    /**
     * 0 means no PK is being answered. Any other value is sent as the bean's pkId.
     */
    private var onPlayerPkId = 0
    /**
     * Stays uninitialised until a friend is picked (request 1001) or a PK draft is loaded, so
     * postMsg and finish guard it with isInitialized. checkDataNoUpdate reads it directly, because
     * for a PK draft getIntentDataFromEdit has already set it.
     */
    private lateinit var friend: PKFriendListBean.Records

    override fun isNoTitleBack() = false
    override fun setTitleName() = "图文贴"
    override fun setContentLayout() {
        // ADJUST_PAN moves the window so the focused field stays visible above the soft keyboard,
        // instead of resizing the layout.
        this.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_usual_fatie)
        // The extras are read here so that contentType, isNewPk and onPlayerPkId are ready when
        // obtainData builds the adapter and chooses sections.
        contentType = intent.getIntExtra("contentType", 0)
        isNewPk = intent.getBooleanExtra("isNewPk", false)
        onPlayerPkId = intent.getIntExtra("onPlayerPkId", 0)
        // Must run before any upload, because getVideoCreateInfo reads the vodHttpClientConfig
        // built there.
        initUploadConfig()
    }

    override fun isNoTitleName() = false
    override fun setTitleRightText() = "发表"

    /**
     * Path of the video picked for a type-2 post. Besides the grid, finish uses it to decide
     * whether there is anything to save and which video to copy into the draft.
     */
    var selectVideo: String = ""

    /**
     * Fills the form from a saved draft. File rows are read back by kind (cover, plain images,
     * video, screenshot), and each goes into the same field a fresh pick would set, so publishing
     * or re-saving works the same for a loaded draft. Any exception, such as a wrong extra type,
     * is shown as a toast and leaves the form partly filled.
     */
    private fun getIntentDataFromEdit() {
        try {
            isFromEdit = intent.getBooleanExtra("isFromEdit", false)
            val fatieTable = intent.getSerializableExtra("data")
            if (isFromEdit) {
                // The cast happens only when isFromEdit is true. A "data" extra of another type
                // throws ClassCastException into the catch below.
                fatieTableFromEdit = fatieTable as FatieTable
                when (fatieTableFromEdit?.blogType) {
                // 0：PK帖
                    0 -> {
                        fatie_et_pk_title.setText(fatieTableFromEdit?.title)
                        // Uses the same "(n/15)" format the PK title watcher writes, so the
                        // counter is right before any typing.
                        fatie_tv_pk_count.text = "(${fatieTableFromEdit?.title?.length}/15)"
                        fatie_et_pk_des.setText(fatieTableFromEdit?.content)
                        // Rebuilds the chosen friend from the stored pkId and pkName, so
                        // publishing and the change check see the same friend. pkId 0 means no
                        // friend was chosen, so the text keeps its default colour.
                        friend = PKFriendListBean().Records()
                        friend.userId = fatieTableFromEdit!!.pkId.toInt()
                        friend.nickName = fatieTableFromEdit?.pkName
                        fatie_tv_choseFriend.text = fatieTableFromEdit?.pkName
                        if (fatieTableFromEdit!!.pkId != 0L) {
                            fatie_tv_choseFriend.setTextColor(Color.parseColor("#333333"))
                        }
                        // forEach keeps the last row, so if there are several cover rows the last
                        // path wins. A non-empty cover is decoded and drawn as pk1.
                        fatieDao.queryImageCoverById(fatieTableFromEdit!!.id).forEach { selectPkImage = it.path }
                        if (selectPkImage.isNotEmpty()) {
                            fatie_pk_view.pk1 = BitmapFactory.decodeFile(selectPkImage)
                        }
                        // Plain PK images fill slots 1 to 3 in query order. Rows beyond three are
                        // ignored, and missing rows leave their slots empty.
                        fatieDao.queryImageById(fatieTableFromEdit!!.id).also {
                            if (it.size >= 1) {
                                selectPk1 = it[0].path
                                Glide.with(this).load(selectPk1).into(fatie_iv_pk1)
                            }
                            if (it.size >= 2) {
                                selectPk2 = it[1].path
                                Glide.with(this).load(selectPk2).into(fatie_iv_pk2)
                            }
                            if (it.size >= 3) {
                                selectPk3 = it[2].path
                                Glide.with(this).load(selectPk3).into(fatie_iv_pk3)
                            }
                        }
                        // Only selectPkVideo is restored for the video. Its thumbnail comes from
                        // the screenshot row below.
                        fatieDao.queryVideoById(fatieTableFromEdit!!.id).forEach { selectPkVideo = it.path }
                        var imgPath = ""
                        // The screenshot row (isCover 3) becomes upImageFile again, because the
                        // video upload in postMsg needs it as the cover image.
                        fatieDao.queryImageScreenshotById(fatieTableFromEdit!!.id).forEach { imgPath = it.path }
                        if (imgPath.isNotEmpty()) {
                            upImageFile = File(imgPath)
                        }
                        Glide.with(this).load(imgPath).into(fatie_iv_video)
                    }
                // 1：图文帖
                    1 -> {
                        fatie_et_title.setText(fatieTableFromEdit?.title)
                        fatie_tv_count.text = "(${fatieTableFromEdit?.title?.length}/30)"
                        fatie_et_content.setText(fatieTableFromEdit?.content)
                        selectTribe = TribeBean().Records()
                        selectTribe?.tribeId = fatieTableFromEdit?.tribeId
                        selectTribe?.tribeName = fatieTableFromEdit?.tribeName
                        fatie_tv_choseBuluo.text = fatieTableFromEdit?.tribeName
                        // Rebuilds the grid the usual way: clear the list including its trailing
                        // slot, add each stored image, then append "". selectPhotos gets matching
                        // LocalMedia entries so the preview on item click shows them.
                        selecImgtList.clear()
                        fatieDao.queryFileById(fatieTableFromEdit!!.id).forEach {
                            selecImgtList.add(it.path)
                            adapter.selectPhotos.add(LocalMedia(it.path, 0, PictureConfig.TYPE_IMAGE, "image/jpeg"))
                        }
                        selecImgtList.add("")
                        adapter.notifyDataSetChanged()
                    }
                // 2：视频帖
                    2 -> {
                        fatie_et_title.setText(fatieTableFromEdit?.title)
                        fatie_tv_count.text = "(${fatieTableFromEdit?.title?.length}/30)"
                        fatie_et_content.setText(fatieTableFromEdit?.content)
                        selectTribe = TribeBean().Records()
                        selectTribe?.tribeId = fatieTableFromEdit?.tribeId
                        selectTribe?.tribeName = fatieTableFromEdit?.tribeName
                        fatie_tv_choseBuluo.text = fatieTableFromEdit?.tribeName
                        selecImgtList.clear()
                        // The video path goes into both the grid list and selectVideo, so that
                        // finish and postMsg both see it.
                        fatieDao.queryVideoById(fatieTableFromEdit!!.id).forEach {
                            selecImgtList.add(it.path)
                            selectVideo = it.path
                            adapter.selectPhotos.add(LocalMedia(it.path, 38485, PictureConfig.TYPE_VIDEO, "video/mp4"))
                        }
                        fatieDao.queryImageScreenshotById(fatieTableFromEdit!!.id).forEach { upImageFile = File(it.path) }
                        selecImgtList.add("")
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        } catch (e: Exception) {
            // Only the message is shown. Fields set before the failure keep their values.
            toast.show(e.message)
        }
    }

    /**
     * Returns true only when the form still matches the draft; each check returns false at the
     * first difference. Media are compared as sets by subtracting both ways, so order and
     * duplicates do not count: stored [a, b] and current [b, a] match. A null draft, or a type
     * other than 0, 1 or 2, falls through to true. finish uses this to close without a prompt.
     */
    private fun checkDataNoUpdate(fatiedata: FatieTable?): Boolean {
        val isNotUpdate: Boolean = true
        when (fatiedata?.blogType) {
        // 图文
            1 -> {
                val title = fatie_et_title.text.toString()
                if (title != fatieTableFromEdit?.title) {
                    return false
                }

                val content = fatie_et_content.text.toString()
                if (content != fatieTableFromEdit?.content) {
                    return false
                }

                if (selectTribe?.tribeId != fatieTableFromEdit?.tribeId) {
                    return false
                }

                if (fatie_tv_choseBuluo.text != fatieTableFromEdit?.tribeName) {
                    return false
                }

                val oldImgList = ArrayList<String>()
                fatieDao.queryFileById(fatieTableFromEdit!!.id).forEach { oldImgList.add(it.path) }
                // Empty strings are dropped so the grid's trailing slot does not count as a
                // change.
                val nowImgList= selecImgtList.filter { it.isNotEmpty() }
                if (nowImgList.subtract(oldImgList).isNotEmpty() || oldImgList.subtract(nowImgList).isNotEmpty()) {
                    return false
                }
            }
        // 视频
            2 -> {
                val title = fatie_et_title.text.toString()
                if (title != fatieTableFromEdit?.title) {
                    return false
                }

                val content = fatie_et_content.text.toString()
                if (content != fatieTableFromEdit?.content) {
                    return false
                }

                if (selectTribe?.tribeId != fatieTableFromEdit?.tribeId) {
                    return false
                }

                if (fatie_tv_choseBuluo.text != fatieTableFromEdit?.tribeName) {
                    return false
                }

                val oldVideoList = ArrayList<String>()
                fatieDao.queryVideoById(fatieTableFromEdit!!.id).forEach { oldVideoList.add(it.path) }
                val nowVideoList= selecImgtList.filter { it.isNotEmpty() }
                if (nowVideoList.subtract(oldVideoList).isNotEmpty() || oldVideoList.subtract(nowVideoList).isNotEmpty()) {
                    return false
                }
            }
        // PK
            0 -> {
                val fenmian = fatie_et_pk_title.text.toString()
                if (fenmian != fatieTableFromEdit?.title) {
                    return false
                }
                val title = fatie_et_pk_des.text.toString()
                if (title != fatieTableFromEdit?.content) {
                    return false
                }
                // PK好友
                if (friend.userId != fatieTableFromEdit!!.pkId.toInt()) {
                    return false
                }
                if (fatie_tv_choseFriend.text != fatieTableFromEdit?.pkName) {
                    return false
                }
                // 封面
                val oldcoverImgList = ArrayList<String>()
                fatieDao.queryImageCoverById(fatieTableFromEdit!!.id).forEach { oldcoverImgList.add(it.path) }
                // An empty selectPkImage becomes an empty list, so a draft without a cover row
                // still matches.
                val nowcoverImgList= listOf(selectPkImage).filter { it.isNotEmpty() }
                if (nowcoverImgList.subtract(oldcoverImgList).isNotEmpty() || oldcoverImgList.subtract(nowcoverImgList).isNotEmpty()) {
                    return false
                }
                // 图片
                val oldImgList = ArrayList<String>()
                fatieDao.queryImageById(fatieTableFromEdit!!.id).forEach { oldImgList.add(it.path) }
                val nowImgList= listOf(selectPk1,selectPk2,selectPk3).filter { it.isNotEmpty() }
                if (nowImgList.subtract(oldImgList).isNotEmpty() || oldImgList.subtract(nowImgList).isNotEmpty()) {
                    return false
                }
                // 视频
                val oldVideoList = ArrayList<String>()
                fatieDao.queryVideoById(fatieTableFromEdit!!.id).forEach { oldVideoList.add(it.path) }
                val nowVideoList= listOf(selectPkVideo).filter { it.isNotEmpty() }
                if (nowVideoList.subtract(oldVideoList).isNotEmpty() || oldVideoList.subtract(nowVideoList).isNotEmpty()) {
                    return false
                }
            }
        }
        // Reached only when no branch found a difference.
        return isNotUpdate
    }

    private lateinit var vodHttpClientConfig: VodHttpClientConfig
    /**
     * Builds the upload client and one shared HTTP config with at most 2 retries and 15 * 8000 =
     * 120000 for both the connection and socket timeouts.
     */
    private fun initUploadConfig() {
        videoUploadClient = VODSVideoUploadClientImpl(applicationContext)
        videoUploadClient.init()
        vodHttpClientConfig = VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 8000)
                .setSocketTimeout(15 * 8000)
                .build()
    }

    /**
     * 获取init接口需要的信息
     */
    private fun getVideoInfo(videoTitle: String = "", videoDesc: String = ""): SvideoInfo {
        // An empty title is replaced by "PK". Both video uploads pass blogTitle, so a PK post
        // without a title, which is allowed when isNewPk is false, still gets a name.
        val info = SvideoInfo()
        if (videoTitle.isEmpty()) {
            info.title = "PK"
        } else {
            info.title = videoTitle
        }
        info.desc = videoDesc
        return info
    }

    /**
     * 获取init接口需要的信息  imagePath是视频封面
     */
    fun getVideoCreateInfo(imagePath: String, videoPath: String, svideoInfo: SvideoInfo): VodSessionCreateInfo {
        // Combines the cover image, the local video path and the STS credentials currently held in
        // ALIConfig. getNewSTSToken writes fresh values there, so sessions built later use the
        // refreshed token. Transcoding is requested for every upload.
        return VodSessionCreateInfo.Builder()
                .setImagePath(imagePath)
                //本地视频的路径
                .setVideoPath(videoPath)
                //上传到点播的sts信息
                .setAccessKeyId(ALIConfig.accessKeyId)
                .setAccessKeySecret(ALIConfig.accessKeySecret)
                .setSecurityToken(ALIConfig.securityToken)
                .setExpriedTime(ALIConfig.expriedTime)
                .setIsTranscode(true)
                //上传的文件信息
                .setSvideoInfo(svideoInfo)
                .setVodHttpClientConfig(vodHttpClientConfig)
                .build()
    }

    /**
     * Creates the DAO and the grid, shows the section for contentType, and wires item clicks. The
     * draft is loaded last because getIntentDataFromEdit writes into the DAO, adapter and views
     * set up here.
     */
    override fun obtainData() {
        fatieDao = FatieDatabase.getInstance(this).fatieDao
        adapter = FatieImageAdapter(this, selecImgtList).apply {
            type = contentType
        }
        // The grid shows five items per row.
        fatie_rv_pic.layoutManager = GridLayoutManager(context, 5)
        fatie_rv_pic.adapter = adapter

        when (contentType) {
            0 -> {
                setActivityTitle("PK帖")
                fatie_tv_choseFriend.visibility = View.VISIBLE
                fatie_rl_all.visibility = View.GONE
                fatie_ll_pk_all.visibility = View.VISIBLE
                // An answering PK (isNewPk false) hides the title area and bottom bar and shows
                // the second add icon instead of the first.
                if (!isNewPk) {
                    fatie_rl_pk.visibility = View.GONE
                    fatie_iv_add.visibility = View.GONE
                    fatie_ll_bottom.visibility = View.GONE
                    fatie_iv_add2.visibility = View.VISIBLE
                }
            }
            1 -> {
                setActivityTitle("图文帖")
                fatie_tv_choseBuluo.visibility = View.VISIBLE
            }
            2 -> {
                setActivityTitle("视频帖")
                fatie_tv_choseBuluo.visibility = View.VISIBLE
            }
            3 -> {
                setActivityTitle("悬赏帖")
                fatie_ll_xuanshang.visibility = View.VISIBLE
            }
        }

        // Tapping a grid item previews it. Type 1 opens the image preview at that position over
        // selectPhotos, type 2 plays the item's path, and other types do nothing. An empty data
        // list returns early.
        adapter.setOnItemClickListener { _, position ->
            val datas = adapter.data
            if (datas.isEmpty()) return@setOnItemClickListener
            when (contentType) {
                1 ->
                    PictureSelector.create(this).themeStyle(R.style.picture_default_style).openExternalPreview(position, adapter.selectPhotos)
                2 ->
                    PictureSelector.create(this).externalPictureVideo(datas[position])
            }
        }

        // The presenter is given an object that extends FilePresenterImpl and implements IFileView
        // with no overrides. Only its multiFileUpload is used in this class.
        filePresenter = FilePresenter(object : FilePresenterImpl(this), IFileView {})
        getIntentDataFromEdit()
    }

    /**
     * Sends every PK slot and chooser to onClick, and keeps the counters in step with the titles:
     * "/30" for the normal title and "/15" for the PK title. The watchers only show the length;
     * they do not cut the input.
     */
    override fun initEvent() {
        fatie_pk_view.setOnClickListener(this)
        fatie_rl_pk1.setOnClickListener(this)
        fatie_rl_pk2.setOnClickListener(this)
        fatie_rl_pk3.setOnClickListener(this)
        fatie_tv_choseFriend.setOnClickListener(this)
        fatie_rl_pk_video.setOnClickListener(this)
        // 选择部落
        fatie_tv_choseBuluo.setOnClickListener(this)
        // 标题字数
        fatie_et_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                fatie_tv_count.text = "(${s.length}/30)"
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        fatie_et_pk_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                fatie_tv_pk_count.text = "(${s.length}/15)"
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Request codes routed in onActivityResult. They are used alongside 1001 for the friend picker
     * and PictureConfig.CHOOSE_REQUEST for the grid, so all values must stay distinct.
     */
    private val REQUEST_FENGMIAN = 99
    private val REQUEST_PK1 = 101
    private val REQUEST_PK2 = 102
    private val REQUEST_PK3 = 103
    private val REQUEST_PK_VIDEO = 104

    override fun onClick(v: View?) {
        when (v) {
            fatie_pk_view -> {// 封面
                // The cover is cropped at an 11:8 ratio. The three images and the video use the
                // default 1:1 ratio. Every pick here allows exactly one item.
                selectPhoto(true, false, null, 1, 11, 8, REQUEST_FENGMIAN)
            }
            fatie_rl_pk1 -> {// 图片1
                selectPhoto(true, false, null, 1, requestCode = REQUEST_PK1)
            }
            fatie_rl_pk2 -> {// 图片2
                selectPhoto(true, false, null, 1, requestCode = REQUEST_PK2)
            }
            fatie_rl_pk3 -> {// 图片3
                selectPhoto(true, false, null, 1, requestCode = REQUEST_PK3)
            }
            fatie_rl_pk_video -> {// 视频
                selectPhoto(true, true, null, 1, requestCode = REQUEST_PK_VIDEO)
            }
            fatie_tv_choseFriend -> {// 选择PK好友
                // The result comes back under 1001, and the chosen record is read from the
                // "selectItem" extra.
                startActivityForResult(Intent(this, FriendsActivity::class.java), 1001)
            }
            fatie_tv_choseBuluo -> {// 选择部落
                this.showTribeList()
            }
        }
    }

    /**
     * Publishing first needs a token. `isEmpty() != false` is true for both a null and an empty
     * token, and either opens the login route. Each type is then validated, stopping at the first
     * missing field with a toast; only a fully valid form reaches postMsg. Any other contentType,
     * including 3, returns without posting.
     */
    override fun setTitleRightTextOnClick(view: View) {
        if (SPUtil.getToken()?.isEmpty() != false) {
            ARouter.getInstance().build("/activity/login").navigation()
            return
        }

        when (contentType) {
            0 -> if (selectPkImage.isEmpty()) {
                toast.show("请选择封面图")
                return
            } else {
                if (isNewPk && fatie_et_pk_title.text.isEmpty()) {
                    toast.show("请输入标题")
                    return
                }
                if (fatie_et_pk_des.text.isEmpty()) {
                    toast.show("请输入内容描述")
                    return
                }
                // All three PK images are required to publish, while a draft can be saved with any
                // subset.
                if (selectPk1.isEmpty() || selectPk2.isEmpty() || selectPk3.isEmpty()) {
                    toast.show("请选择3张图片")
                    return
                }
                if (selectPkVideo.isEmpty()) {
                    toast.show("请选择视频")
                    return
                }
            }
            1 -> {
                if (fatie_et_title.text.isEmpty()) {
                    toast.show("请输入标题")
                    return
                }
                // size <= 1 means only the trailing empty slot, so no image. A type-1 post needs a
                // title plus either text or at least one image.
                if (fatie_et_content.text.isEmpty() && selecImgtList.size <= 1) {
                    toast.show("请输入内容或添加图片")
                    return
                }
            }
            2 -> {
                if (fatie_et_title.text.isEmpty()) {
                    toast.show("请输入标题")
                    return
                }
                if (selecImgtList.size <= 1) {
                    toast.show("请添加视频")
                    return
                }
            }
            else -> return
        }
        postMsg()
    }

    /**
     * Caches the first tribe list. Once it is set, showTribeList reuses tribePicker instead of
     * loading again.
     */
    private var tribeBean: TribeBean? = null
    private var tribePicker: OptionsPickerView<String>? = null
    /**
     * Cover image for video uploads. It is either a first frame saved in onActivityResult or the
     * screenshot restored from a draft; finish also saves it as the isCover 3 row.
     */
    private var upImageFile: File? = null
    private var selectPkVideo = ""
    /**
     * 上传各种形态的数据
     */
    fun postMsg() {
        showDialog("正在发表")
        when (contentType) {
        // 判断要上传的数据类型
            0 -> {
                val fatieBean = FatieBean()
                fatieBean.blogTitle = fatie_et_pk_title.text.toString()
                fatieBean.blogDesc = fatie_et_pk_des.text.toString()
                // The server type for PK is 2, even though the screen and draft use contentType 0.
                fatieBean.blogType = 2
                // friend is lateinit: a friend chosen in the picker is invited (pkUserId); a
                // non-zero onPlayerPkId from the intent is the PK this post answers (pkId).
                if (this::friend.isInitialized) {
                    fatieBean.pkUserId = friend.userId.toString()
                }
                if (onPlayerPkId != 0) {
                    fatieBean.pkId = onPlayerPkId.toLong()
                }

                val fileBeansCover = ArrayList<FileBean>()
                fileBeansCover.add(FileBean(selectPkImage, "image"))
                val fileBeans = ArrayList<FileBean>()
                fileBeans.add(FileBean(selectPk1, "image"))
                fileBeans.add(FileBean(selectPk2, "image"))
                fileBeans.add(FileBean(selectPk3, "image"))
                val fileBeanVideo = ArrayList<FileBean>()
                fileBeanVideo.add(FileBean(selectPkVideo, "video"))
                // Uploads run on the io scheduler and deliver results on the main thread, so the
                // callbacks can touch views, toasts and the dialog.
                filePresenter.multiFileUpload(this, fileBeansCover)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ coverUrls ->
                            // 封面上传完成后再上传3张PK图片
                            (coverUrls as List<String>).forEach {
                                // Cover URLs are added with a last argument of 1, and the plain PK
                                // images below with 0.
                                fatieBean.annexes.add(FatieBean.Annexes(0, it, 1))
                            }
                            filePresenter.multiFileUpload(this, fileBeans)
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ imageUrls ->
                                        (imageUrls as List<String>).forEach {
                                            fatieBean.annexes.add(FatieBean.Annexes(0, it, 0))
                                        }
                                        // 最后上传PK视频
                                        try {
                                            // upImageFile!! throws if no frame or screenshot was
                                            // saved. The catch below turns that, and any error the
                                            // client throws at once, into a toast and closes the
                                            // dialog.
                                            videoUploadClient.uploadWithVideoAndImg(
                                                    getVideoCreateInfo(upImageFile!!.absolutePath,
                                                            selectPkVideo,
                                                            getVideoInfo(fatieBean.blogTitle)),
                                                    object : SimpleVideoUploadCallBack() {
                                                        // The SDK reports the video id and the cover image
                                                        // URL. The annex keeps the URL and carries the id as
                                                        // requestId, and then the post is sent.
                                                        override fun onUploadSucceed(videoId: String?, imageUrl: String?) {
                                                            val anx = FatieBean.Annexes(1, imageUrl, 0)
                                                            anx.requestId = videoId
                                                            fatieBean.annexes.add(anx)
                                                            addTiezi(fatieBean)
                                                        }

                                                        // Video failure shows a toast and dismisses
                                                        // the progress dialog.
                                                        override fun onUploadFailed(code: String?, message: String?) {
                                                            toast.show("上传视频失败：${message}")
                                                            runOnUiThread { dismissDialog() }
                                                        }

                                                        // On an expired STS token, fresh credentials are
                                                        // fetched and handed to this same client.
                                                        override fun onSTSTokenExpried() {
                                                            getNewSTSToken(videoUploadClient)
                                                        }
                                                    }
                                            )
                                        } catch (e: Throwable) {
                                            toast.show("上传视频失败：${e.message}")
                                            dismissDialog()
                                        }
                                    }, { e ->
                                        toast.show("上传失败：${(e as Throwable).message}")
                                        dismissDialog()
                                    })
                        }, { e ->
                            toast.show("上传失败：${(e as Throwable).message}")
                            dismissDialog()
                        })
            }
            1 -> {
                val fatieBean = FatieBean()
                fatieBean.blogTitle = fatie_et_title.text.toString()
                fatieBean.blogDesc = fatie_et_content.text.toString()
                fatieBean.blogType = 1
                // Without a chosen tribe the post is sent with tribeId 0.
                fatieBean.tribeId = selectTribe?.tribeId?:0
                // Every non-empty grid entry becomes an image to upload. The trailing slot is
                // skipped.
                val fileList = getFileList()
                if (fileList.size > 0) {
                    filePresenter.multiFileUpload(this, fileList)
                            .subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                val annexes = ArrayList<FatieBean.Annexes>()
                                (it as List<String>).forEach {
                                    annexes.add(FatieBean.Annexes(0, it, 0))
                                }
                                fatieBean.annexes = annexes
                                addTiezi(fatieBean)
                            }, { e ->
                                toast.show("上传失败：${(e as Throwable).message}")
                                dismissDialog()
                            })
                } else {
                    addTiezi(fatieBean)
                }
            }
            2 -> {
                val fatieBean = FatieBean()
                fatieBean.blogTitle = fatie_et_title.text.toString()
                fatieBean.blogDesc = fatie_et_content.text.toString()
                // The server type for a video post is 0.
                fatieBean.blogType = 0
                fatieBean.tribeId = selectTribe?.tribeId?:0
                // Drops the "add" slot so index 0 is the video path, then appends it again so the
                // grid and later checks still see the trailing slot.
                selecImgtList.remove("")
                val videoCover = selecImgtList[0]
                selecImgtList.add("")
                // This is non-empty exactly when the grid holds the video path, which the type-2
                // validation already requires.
                if (getFileList("video").isNotEmpty()) {
                    try {
                        videoUploadClient.uploadWithVideoAndImg(
                                getVideoCreateInfo(upImageFile!!.absolutePath,//视频封面图的地址
                                        videoCover,//视频的本地路径
                                        getVideoInfo(fatieBean.blogTitle))
                                ,
                                object : SimpleVideoUploadCallBack() {
                                    override fun onUploadSucceed(videoId: String?, imageUrl: String?) {
                                        Log.e("===>upvedio", "onUploadSucceed==id:${videoId}===img:${imageUrl}")
                                        val anx = FatieBean.Annexes(1, imageUrl, 0)
                                        anx.requestId = videoId
                                        fatieBean.annexes.add(anx)
                                        addTiezi(fatieBean)
                                    }

                                    override fun onUploadFailed(code: String?, message: String?) {
                                        toast.show("上传视频失败：${message}")
                                        runOnUiThread { dismissDialog() }
                                    }

                                    override fun onSTSTokenExpried() {
                                        Log.e("===>upvedio", "onSTSTokenExpried")
                                        getNewSTSToken(videoUploadClient)
                                    }
                                }
                        )
                    } catch (e: Throwable) {
                        toast.show("上传视频失败：${e.message}")
                        dismissDialog()
                    }
                }
            }
        }
    }


    /**
     * 获取sts信息
     */
    fun getNewSTSToken(videoUploadClient: VODSVideoUploadClientImpl) {
        // Fetches new STS credentials, refreshes the client with them, and also stores them in
        // ALIConfig so that getVideoCreateInfo builds later sessions with them. On error the
        // dialog closes, which ends the publish attempt.
        RetrofitManager.getInstance().getSTSToken().subscribe(object : HttpObserver<STSBean>() {
            override fun onNext(title: String?, bean: STSBean) {
                videoUploadClient.refreshSTSToken(bean.accessKeyId, bean.accessKeySecret, bean.securityToken, bean.expiration)
                ALIConfig.accessKeyId = bean.accessKeyId
                ALIConfig.accessKeySecret = bean.accessKeySecret
                ALIConfig.securityToken = bean.securityToken
                ALIConfig.expriedTime = bean.expiration
            }

            override fun onError(errType: Int, errMessage: String?) {
                dismissDialog()
                toast.show("上传视频异常：${errMessage}")
            }
        })
    }


    /**
     * Sends the finished bean. On success it shows a toast, closes the dialog, posts
     * RefreshBlogEvent, deletes the draft being edited, and leaves through superFinish, which
     * skips the save prompt in finish. On error the form stays open for another try.
     */
    fun addTiezi(it: FatieBean) {
        RetrofitManager.getInstance()
                .addTiezi(it)
                .subscribe(object : HttpObserver<Any>() {
                    override fun onNext(title: String?, t: Any?) {
                        toast.show("发送成功")
                        dismissDialog()
                        sendEventBus()
                        // 发送成功后删除草稿
                        if(isFromEdit){
                            fatieDao.deleteData(fatieTableFromEdit)
                        }
                        // back
                        superFinish()
                    }

                    override fun onError(errType: Int, errMessage: String?) {
                        toast.show("发送失败：${errMessage}")
                        dismissDialog()
                    }
                })
    }

    /**
     * Posts on the default EventBus, so any registered subscriber of RefreshBlogEvent hears about
     * the new post.
     */
    private fun sendEventBus() {
        EventBus.getDefault().post(RefreshBlogEvent("成功"))
    }


    /**
     * Wraps every non-empty grid path in a FileBean of the given type, so ["a", "b", ""] gives two
     * beans. The default type is "image".
     */
    private fun getFileList(fileType: String = "image"): ArrayList<FileBean> {
        val list = ArrayList<FileBean>()
        val filter = selecImgtList.filter { it.isNotEmpty() }
        filter.forEach {
            list.add(FileBean(it, fileType))
        }
        return list
    }

    /**
     * The first call loads page 1 with 30 tribes and builds the picker; later calls just show the
     * cached picker. Only those 30 names are offered. Choosing index n sets selectTribe to
     * records[n] and shows its name.
     */
    private fun showTribeList() {
        if (tribeBean != null) {
            tribePicker!!.show()
            return
        } else {
            RetrofitManager.getInstance().getTribeList(1, 30).subscribe(object : HttpObserver<TribeBean>() {
                override fun onNext(title: String?, bean: TribeBean) {
                    this@FatieActivity.tribeBean = bean
                    val tribeNames = ArrayList<String>()
                    // A null records list gives an empty name list.
                    bean.records?.forEach { tribeNames.add(it.tribeName) }
                    tribePicker = OptionsPickerBuilder(this@FatieActivity, OnOptionsSelectListener { options1, _, _, _ ->
                        this@FatieActivity.selectTribe = bean.records!![options1]
                        this@FatieActivity.fatie_tv_choseBuluo.text = this@FatieActivity.selectTribe?.tribeName
                    }).build()
                    tribePicker?.setPicker(tribeNames)
                    tribePicker?.show()
                }

                override fun onError(errType: Int, errMessage: String?) {
                    toast.show(errMessage)
                }
            })
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick changes nothing. Each request code writes its
     * own field: the grid for CHOOSE_REQUEST, the cover or one of the three PK slots, the PK video
     * with its first frame, or the chosen friend.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
            // 获取到图片回调
                PictureConfig.CHOOSE_REQUEST -> {
                    val picList = PictureSelector.obtainMultipleResult(data)
                    picList.forEachIndexed { index, localMedia ->
                        Logger.e("path getCompressPath: ${localMedia.compressPath}")
                        Logger.e("path : ${localMedia.path}")
                    }

                    when (contentType) {
                        // Types 1 and 3 replace the grid with the compressed paths. An image
                        // without isCompressed is left out of selecImgtList, but it stays in
                        // selectPhotos.
                        1, 3 -> {// 图文
                            selecImgtList.clear()
                            for (i in picList.indices) {
                                if (picList[i].isCompressed) {
                                    selecImgtList.add(picList[i].compressPath)
                                }
                            }
                            adapter.selectPhotos = picList as ArrayList<LocalMedia>
                            selecImgtList.add("")
                            adapter.notifyDataSetChanged()
                        }
                        2 -> {// 视频
                            // Only the first picked item is used, and the grid becomes [video,
                            // ""].
                            selectVideo = picList[0].path
                            adapter.selectPhotos = picList as ArrayList<LocalMedia>

                            selecImgtList.clear()
                            selecImgtList.add(selectVideo)
                            // 获取第一帧
                            try {
                                // The first frame is written as a JPEG at quality 100 into
                                // cacheDir, under a name with the current time, and becomes
                                // upImageFile, the cover for the video upload. Any failure here is
                                // swallowed.
                                val media = MediaMetadataRetriever()
                                media.setDataSource(selectVideo)
                                // 获得第一帧图片
                                val frameAtTime = media.frameAtTime
                                upImageFile = File(cacheDir, "img_cache" + Date().time)
                                if (upImageFile!!.exists()) {
                                    upImageFile?.delete()
                                }
                                val fileOutputStream = FileOutputStream(upImageFile)
                                frameAtTime.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                                fileOutputStream.flush()
                                fileOutputStream.close()
                            } catch (e: Throwable) {

                            }

                            selecImgtList.add("")
                            adapter.notifyDataSetChanged()
                        }
                    }


                }
                REQUEST_FENGMIAN -> {
                    val picList = PictureSelector.obtainMultipleResult(data)
                    // The cover uses the compressed path. isNewPk decides whether it is drawn as
                    // pk1 or pk2 of the PK view, and both add icons are then hidden.
                    selectPkImage = picList[0].compressPath
                    if (isNewPk) {
                        fatie_pk_view.pk1 = BitmapFactory.decodeFile(picList[0].compressPath)
                    } else {
                        fatie_pk_view.pk2 = BitmapFactory.decodeFile(picList[0].compressPath)
                    }
                    fatie_iv_add.visibility = View.GONE
                    fatie_iv_add2.visibility = View.GONE
                }
                REQUEST_PK1 -> {
                    // Each slot takes the compressed path of the single picked image and shows it
                    // in its own view.
                    selectPk1 = PictureSelector.obtainMultipleResult(data)[0].compressPath
                    Glide.with(this).load(selectPk1).into(fatie_iv_pk1)
                }
                REQUEST_PK2 -> {
                    selectPk2 = PictureSelector.obtainMultipleResult(data)[0].compressPath
                    Glide.with(this).load(selectPk2).into(fatie_iv_pk2)
                }
                REQUEST_PK3 -> {
                    selectPk3 = PictureSelector.obtainMultipleResult(data)[0].compressPath
                    Glide.with(this).load(selectPk3).into(fatie_iv_pk3)
                }
                REQUEST_PK_VIDEO -> {
                    val picList = PictureSelector.obtainMultipleResult(data)[0]
                    selectPkVideo = picList.path
                    // As in the type-2 branch, setDataSource is inside the try, so an unreadable
                    // video is skipped here.
                    try {
                        val media = MediaMetadataRetriever()
                        media.setDataSource(selectPkVideo)
                        // 获得第一帧图片
                        val frameAtTime = media.frameAtTime
                        upImageFile = File(cacheDir, "img_cache" + Date().time)
                        if (upImageFile!!.exists()) {
                            upImageFile!!.delete()
                        }
                        val fileOutputStream = FileOutputStream(upImageFile)
                        frameAtTime.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                        fileOutputStream.flush()
                        fileOutputStream.close()
                    } catch (e: Throwable) {

                    }

                    // Shows the saved frame as the PK video thumbnail.
                    Glide.with(this).load(upImageFile?.absolutePath).into(fatie_iv_video)
                }
                1001 -> {// 选择PK好友
                    // The friend picker returns the chosen record under "selectItem". The text
                    // turns dark to show that a friend is chosen.
                    val selectItem = data!!.getSerializableExtra("selectItem")
                    friend = selectItem as PKFriendListBean.Records
                    fatie_tv_choseFriend.text = friend.nickName
                    fatie_tv_choseFriend.setTextColor(Color.parseColor("#333333"))
                }
            }
        }
    }


    /**
     * 相册
     */
    private fun selectPhoto(isCrop: Boolean, isVideo: Boolean, picList: List<LocalMedia>?, num: Int, w: Int = 1, h: Int = 1, requestCode: Int = PictureConfig.CHOOSE_REQUEST) {
        // Opens the gallery for images or videos. It allows at most num items and at least 1,
        // crops at w:h when isCrop is set, compresses, shows a camera button and lists videos up
        // to 60 seconds. The result returns to onActivityResult under requestCode, which defaults
        // to CHOOSE_REQUEST.
        PictureSelector.create(context as Activity)
                .openGallery(if (isVideo) PictureMimeType.ofVideo() else PictureMimeType.ofImage())
                .theme(R.style.picture_black_style)
                .maxSelectNum(num)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(false)// 图片列表放大缩小 true or false
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(isCrop)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)// 同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(w, h)// 裁剪比例
                .hideBottomControls(true)// 隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(picList)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .cropCompressQuality(65)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoMaxSecond(60)// 显示多少秒以内的视频
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(requestCode)//结果回调onActivityResult code
    }


    /**
     * Replaces the normal exit with a draft offer. An unchanged draft, or a form with nothing
     * entered, finishes at once. Otherwise a dialog asks to keep the input (or to update the draft
     * when editing). Keeping writes the FatieTable row, copies media into cacheDir as file rows,
     * and stores the first picture path as mediafilepath. Other types finish without a prompt, and
     * every exit goes through superFinish.
     */
    override fun finish() {

        // 草稿未修改时直接退出
        if (isFromEdit && checkDataNoUpdate(fatieTableFromEdit)) {
            superFinish()
            return
        }

        // Media are copied under cacheDir. Paths already inside it, such as earlier draft copies
        // or saved frames, are reused as they are.
        val file = context.cacheDir

        if (contentType == 1 || contentType == 2) {
            val fenmian = fatie_et_title.text.toString()
            val title = fatie_et_content.text.toString()
            val video = selectVideo
            val images = getFileList()
            val tribeId = selectTribe?.tribeId ?: 0L
            // Nothing typed and no media means there is nothing to keep, so the dialog is skipped.
            val isNoSave = fenmian.isEmpty() && title.isEmpty() && video.isEmpty() && images.size <= 0
            if (isNoSave) {
                superFinish()
            } else {
                AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage(if (isFromEdit) "是否修改草稿箱内容？" else "是否保留未发送的内容至草稿箱?")
                        .setNegativeButton(if (isFromEdit) "不修改" else "不保留") { _, _ ->
                            superFinish()
                        }
                        .setPositiveButton(if (isFromEdit) "修改" else "保留") { _, _ ->
                            // 保存到草稿箱
                            val fatieTable = fatieTableFromEdit ?: FatieTable()
                            fatieTable.blogType = contentType
                            fatieTable.title = fenmian
                            fatieTable.content = title
                            fatieTable.tribeId = tribeId
                            fatieTable.tribeName = selectTribe?.tribeName
                            fatieTable.time = System.currentTimeMillis()
                            // A draft being edited keeps its row (inserting its id again aborts);
                            // its id is the parent of every file row below.
                            val parentId = if (isFromEdit) fatieTable.id.also { fatieDao.updateData(fatieTable) } else fatieDao.insertData(fatieTable)
                            fatieTable.id = parentId
                            // Type 1 saves only images (isCover 0). Type 2 saves the video plus
                            // its first-frame screenshot as isCover 3. The first picture is the
                            // draft's thumbnail.
                            if (contentType == 1) {
                                fatieTable.mediafilepath = insertImageData(file, images, parentId, 0, true)
                            } else {
                                insertVideoData(file, video, parentId, true)
                                upImageFile?.let { fatieTable.mediafilepath = insertImageData(file, it.absolutePath, parentId, 3, true) }
                            }
                            // A second update stores mediafilepath, which is known only after the
                            // file rows are written.
                            fatieDao.updateData(fatieTable)
                            superFinish()
                        }
                        .show()
            }
        } else if (contentType == 0) {
            val pkTitle = fatie_et_pk_title.text.toString()
            val pkDes = fatie_et_pk_des.text.toString()
            val selectVideo = selectPkVideo
            val selectPkImage = selectPkImage
            // Holds only the filled PK slots, so an empty list means no PK image was chosen.
            val selectPkfile = getPKFileList()
            val isNoSave = pkTitle.isEmpty() && pkDes.isEmpty() && selectVideo.isEmpty() &&
                    selectPkImage.isEmpty() && selectPkfile.size <= 0
            if (isNoSave) {
                superFinish()
            } else {
                AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage(if (isFromEdit) "是否修改草稿箱内容？" else "是否保留未发送的内容至草稿箱?")
                        .setNegativeButton(if (isFromEdit) "不修改" else "不保留") { dialog, _ ->
                            superFinish()
                        }
                        .setPositiveButton(if (isFromEdit) "修改" else "保留") { _, _ ->
                            // 保存到草稿箱
                            val fatieTable = fatieTableFromEdit ?: FatieTable()
                            fatieTable.blogType = 0
                            fatieTable.title = pkTitle
                            fatieTable.content = pkDes
                            if (this::friend.isInitialized) {
                                fatieTable.pkId = friend.userId.toLong()
                                fatieTable.pkName = friend.nickName
                            }
                            fatieTable.time = System.currentTimeMillis()
                            val parentId = if (isFromEdit) fatieTable.id.also { fatieDao.updateData(fatieTable) } else fatieDao.insertData(fatieTable)
                            fatieTable.id = parentId
                            // The PK cover (isCover 1) gives the thumbnail path. Plain images (0),
                            // the video and the screenshot (3) follow. Each is cleared and
                            // rewritten because isClear is true, so re-saving replaces the old
                            // rows.
                            fatieTable.mediafilepath = insertImageData(file, selectPkImage, parentId, 1, true)
                            insertImageData(file, selectPkfile, parentId, 0, true)
                            insertVideoData(file, selectVideo, parentId, true)
                            upImageFile?.let { insertImageData(file, it.absolutePath, parentId, 3, true) }
                            fatieDao.updateData(fatieTable)
                            superFinish()
                        }
                        .show()
            }
        } else {
            superFinish()
        }
    }

    /**
     * Collects the filled PK slots in order 1, 2, 3 and skips empty ones: with only slots 1 and 3
     * filled, it gives two beans in that order.
     */
    private fun getPKFileList(): ArrayList<FileBean> {
        val images = ArrayList<FileBean>()
        if (selectPk1.isNotEmpty()) {
            images.add(FileBean(selectPk1, "image"))
        }
        if (selectPk2.isNotEmpty()) {
            images.add(FileBean(selectPk2, "image"))
        }
        if (selectPk3.isNotEmpty()) {
            images.add(FileBean(selectPk3, "image"))

        }
        return images
    }

    /**
     * Used only by superFinish, to log the DAO contents off the main thread.
     */
    val threadpool = Executors.newCachedThreadPool()
    /**
     * Empty string means not chosen. The publish checks, the draft emptiness test and
     * getPKFileList all rely on this.
     */
    private var selectPkImage = ""
    private var selectPk1 = ""
    private var selectPk2 = ""
    private var selectPk3 = ""
    /**
     * With isClear, first removes all of the draft's video rows, so the draft holds at most this
     * one video. An empty path stops after clearing, which removes the draft's video. A path
     * outside cacheDir is copied into it under an MD5 of the path plus the current time, with
     * .mp4, so the draft keeps its own copy. The method inserts one row of type 2 and returns the
     * stored path.
     */
    fun insertVideoData(cacheAddress: File, video: String, parentId: Long, isClear: Boolean = false): String {
        if (isClear) {
            fatieDao.clearVideoById(parentId)
        }
        if (video.isEmpty()) return ""
        val localFile = if (video.startsWith(cacheAddress.absolutePath)) video else {
            val newFile = File(cacheAddress, "${Md5.getVal_UTF8(video + System.currentTimeMillis())}.mp4")
            FileUtils.copyFile(File(video), newFile)
            newFile.absolutePath
        }
        val fatieFileTable = FatieFileTable()
        fatieFileTable.type = 2
        fatieFileTable.path = localFile
        fatieFileTable.fatieId = parentId
        fatieDao.insertFile(fatieFileTable)
        return localFile
    }

    /**
     * Wraps one path for the list overload. An empty path returns "" before any clearing, so old
     * rows with that isCover value stay in place.
     */
    private fun insertImageData(cacheAddress: File, image: String, parentId: Long, isCover: Int, isClear: Boolean = false): String {
        if (image.isEmpty()) return ""

        val arrayListOf = arrayListOf(FileBean(image, "image"))
        return insertImageData(cacheAddress, arrayListOf, parentId, isCover, isClear)
    }

    /**
     * Stores a draft's images with one isCover value: 0 for plain images, 1 for the PK cover, 3
     * for the video screenshot. With isClear set, old rows of that same isCover value are removed
     * first, so re-saving a draft replaces them rather than adding duplicates. The method returns
     * the first stored path, or "" when the list is empty.
     */
    private fun insertImageData(cacheAddress: File, images: ArrayList<FileBean>, parentId: Long, isCover: Int, isClear: Boolean = false): String {
        if (isClear) {
            fatieDao.clearImageByIdACover(parentId, isCover)
        }
        if (images.size <= 0) return ""

        val localFiles = ArrayList<FatieFileTable>()
        images.forEach {
            // Same copy rule as insertVideoData, but with .png. Because the name includes the
            // current time, saving the same source twice gives separate files.
            val localFile = if (it.path.startsWith(cacheAddress.absolutePath)) it.path else {
                val newFile = File(cacheAddress, "${Md5.getVal_UTF8(it.path + System.currentTimeMillis())}.png")
                FileUtils.copyFile(File(it.path), newFile)
                newFile.absolutePath
            }
            val fatieFileTable = FatieFileTable()
            fatieFileTable.type = 1
            fatieFileTable.path = localFile
            fatieFileTable.fatieId = parentId
            fatieFileTable.isCover = isCover
            localFiles.add(fatieFileTable)
        }

        localFiles.forEach {
            fatieDao.insertFile(it)
        }
        // localFiles is non-empty here, because images had at least one entry.
        return localFiles[0].path
    }

    /**
     * Closes the screen through the base finish, without the draft prompt. Before that it logs
     * every draft row and file row on threadpool. addTiezi and every branch of finish end here.
     */
    fun superFinish() {
        threadpool!!.execute {
            fatieDao.queryData().forEach {
                Log.e("111", it.toString())
            }
            fatieDao.queryFile().forEach {
                Log.e("111", it.toString())
            }
        }

        super.finish()
    }


}
