/*
 * Composes a brand post made of text plus one attachment kind: an image, a video, a goods item or
 * a shop. Tapping a kind button sets `type` and opens either a media picker or a selection screen.
 * Those results come back through onActivityResult, either into `mediaList`, a LiveData that feeds
 * the grid adapter, or into `targetId` with a preview card. Publishing first checks that the text
 * is not empty. For images and video it uploads the files, and the upload success callback then
 * calls addPost; goods and shop posts call addPost directly.
 */
package com.bribemex.yusheng.view.trademark.activity

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.BrandRetrofitManager
import com.bribemex.yusheng.hzf.util.MediaUtil2
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.net.base.FileBean
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.ProductBean
import com.bribemex.yusheng.net.bean.ProductSpecBean
import com.bribemex.yusheng.net.bean.ShopRecommendBean
import com.bribemex.yusheng.net.bean.YSShopListBean
import com.bribemex.yusheng.net.file.FilePresenter
import com.bribemex.yusheng.net.file.FilePresenterImpl
import com.bribemex.yusheng.hzf.common.MediaSelectAdapter
import com.bribemex.yusheng.view.base.TitleActivity
import kotlinx.android.synthetic.main.activity_add_post.*

import java.io.File
import java.io.FileOutputStream

class BrandPostActivity : TitleActivity(), View.OnClickListener{

    /**
     * Post kind: 10 image, 20 video, 30 goods, 40 shop. It decides which picker opens, what is
     * uploaded and what addPost sends; 0 until a button is tapped, in which case publishing does
     * nothing.
     */
    private var type = 0
    /**
     * Id of the chosen product or shop, set in onActivityResult and sent with goods and shop
     * posts; it stays null if no selection has returned.
     */
    private var targetId :Long?= null
    /**
     * Set only by the upload success callback for video posts.
     */
    private var videoCover: String? = null
    private var videoUrl: String? = null
    /**
     * Both ids come from the launching intent, which must carry them because the values are
     * assigned to non-null Strings; brandId goes to addPost and storeId to the goods selection
     * screen.
     */
    private var brandId = ""
    private var storeId = ""

    override fun setTitleName(): String {
        return "发布动态"
    }

    override fun setTitleRightText(): String {
        return "发布"
    }

    /**
     * Observed in setContentLayout so every posted list replaces the grid contents.
     */
    private val mediaList = MutableLiveData<ArrayList<LocalMedia>>()
    private val adapter = MediaSelectAdapter()
    private lateinit var filePresenter: FilePresenter
    override fun isNoTitleBack(): Boolean {
        return false
    }

    override fun isNoTitleName(): Boolean {
        return false
    }

    override fun setContentLayout() {
        setContentView(R.layout.activity_add_post)
        brandId = intent.getStringExtra("brandId")
        storeId = intent.getStringExtra("storeId")
        mediaList.observe(this, Observer {
            adapter.setNewData(it)
        })
    }

    override fun obtainData() {
        addPost_rv.adapter = adapter
        addPost_rv.layoutManager = GridLayoutManager(this, 3)
        // The blank grid cell opens a picker only for image or video posts; its result arrives
        // under CHOOSE_REQUEST in onActivityResult.
        adapter.setBlankClick({
            if (type == 10) {
                MediaUtil2.selectPhoto(
                    this,
                    1,
                    1,
                    this.mediaList.value
                ).enableCrop(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
            if(type ==20){
                MediaUtil2.selectVideo(
                    this,
                    1,
                    1,
                    this.mediaList.value
                ).forResult(PictureConfig.CHOOSE_REQUEST)
            }
        })
        filePresenter = FilePresenter(object : FilePresenterImpl(this) {
            override fun onMultiFileUploadSuccess(data: List<String>?) {
                // Cleared first so a repeated publish does not send URLs left from an earlier
                // upload.
                imageUrls.clear()
                if(type ==10){
                    data?.let {
                        for (c in it) {
                            imageUrls.add(c)
                        }
                    }
                }else if(type ==20){
                    // Uploaded URLs hold both the cover image and the video; pick each by extension
                    videoCover =data?.firstOrNull { c -> c.endsWith(".png")||c.endsWith(".jpg") }
                    // If no URL ends in .mp4 or .avi, the first URL other than the cover is taken:
                    // for ["a.jpg","b.mov"] the cover is a.jpg and the video is b.mov.
                    videoUrl =data?.firstOrNull { c -> c.endsWith(".mp4")||c.endsWith(".avi") }
                        ?: data?.firstOrNull { c -> c != videoCover }
                }
                // The progress dialog shown on publish stays open until addPost's callbacks
                // dismiss it.
                addPost()
            }

            // A failed upload shows a toast and posts nothing.
            override fun onMultiFileUploadFail(status: Int, desc: String) {
                toast.show("图片上传失败")
                dismissDialog()
            }

        })
    }

    private fun addPost() {
        // The checkbox is sent as 1 when checked and 0 otherwise.
        val isFuli = if (addPost_isFuli.isChecked) 1 else 0
        // imageUrls is sent for every type, so for goods and shop posts it is empty unless an
        // image upload ran earlier.
        BrandRetrofitManager.addPost(brandId,addPost_content.text.toString(),isFuli,type,targetId,imageUrls,videoCover,videoUrl)
            .subscribe(object :HttpObserver<Any>(){
                override fun onNext(title: String?, t: Any?) {
                    dismissDialog()
                    toast.show("发布成功")
                    // RESULT_OK tells the launching screen that a post was created.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onError(errType: Int, errMessage: String) {
                    toast.show("发布失败")
                    dismissDialog()
                }

            })
    }

    override fun initEvent() {
        addPost_img.setOnClickListener(this)
        addPost_video.setOnClickListener(this)
        addPost_goods.setOnClickListener(this)
        addPost_shop.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The grid is hidden first, and each branch shows again only what its kind needs.
        addPost_rv.visibility = View.GONE
        if (v == addPost_img) {
            type =10
            addPost_rv.visibility = View.VISIBLE
            addPost_goods_ll.visibility = View.GONE
            addPost_shop_ll.visibility = View.GONE
            // Switching to images or video starts with an empty selection, so a previous pick is
            // dropped.
            mediaList.postValue(ArrayList())
        }
        else if (v == addPost_video) {
            type =20
            addPost_rv.visibility = View.VISIBLE
            addPost_goods_ll.visibility = View.GONE
            addPost_shop_ll.visibility = View.GONE
            mediaList.postValue(ArrayList())
        }
        else if (v == addPost_goods) {
            // The goods card stays hidden until a product result arrives and its details load.
            type =30
            addPost_rv.visibility = View.GONE
            addPost_shop_ll.visibility = View.GONE
            val intent = Intent(this, ShopRecommendForBrandActivity::class.java)
            intent.putExtra("storeId", storeId)
            intent.putExtra("isFromPost", true)
            startActivityForResult(intent, TradeMarkInfoActivity.GoodsRequestCodeForPost)
        }
        else if (v == addPost_shop) {
            type =40
            addPost_rv.visibility = View.GONE
            addPost_goods_ll.visibility = View.GONE
            val intent2 = Intent(this,YSShopListActivity::class.java)
            intent2.putExtra("isSelect",true)
            // Request code 122 is matched by the shop branch in onActivityResult.
            startActivityForResult(intent2,122)
        }
    }

    override fun setTitleRightTextOnClick(view: View?) {
        if(toAnalyse()){
            // Only the first selected item is uploaded; the pickers are opened with a limit of
            // one, so the list holds at most one entry. An empty list with type 10 or 20 sends
            // nothing and shows no progress dialog.
            if((type ==10||type ==20)&&mediaList.value!=null && mediaList.value!!.size >0 ){
                showDialog("正在发布")
                val fileBeans = ArrayList<FileBean>()
                if(type ==10){
                    fileBeans.add(FileBean(mediaList.value?.get(0)?.path, "image"))
                }
                else if(type ==20){
                    fileBeans.add(FileBean(mediaList.value?.get(0)?.path, "video"))
                    // Capture a frame of the video and upload it as the cover image
                    val cacheDirFile = cacheDir
                    val captureFile = File(
                        cacheDirFile, "img_cache" + System.currentTimeMillis() + ".png"
                    )
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(mediaList.value?.get(0)?.path)
                    // Without a time argument, the retriever returns a representative frame of the
                    // video.
                    val frameBitmap = retriever.frameAtTime
                    try {
                        if (captureFile.exists()) {
                            captureFile.delete()
                        }
                        val fout = FileOutputStream(captureFile)
                        frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout)
                        fout.flush()
                        fout.close()
                    } catch (ignore: Throwable) {
                    }
                    val path = captureFile.absolutePath
                    fileBeans.add(FileBean(path, "image"))
                }
                // The video is queued before its cover, but the success callback tells the two
                // apart by extension rather than by order.
                filePresenter.multiFileUpload2(this, fileBeans)
            }
            // Goods and shop posts have nothing to upload and send targetId straight away.
            if(type ==30||type ==40){
                showDialog("正在发布")
                addPost()
            }
        }
    }

    private fun toAnalyse(): Boolean {
        // Only an empty field is rejected, so text made only of spaces passes.
        if (addPost_content.length() == 0) {
            toast.show("请输入发布内容")
            return false
        }
        return true
    }



    /**
     * Filled by the upload success callback for image posts.
     */
    private var imageUrls: ArrayList<String> = ArrayList()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or selection screen leaves the previous choice unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                val list = PictureSelector.obtainMultipleResult(data)
                // The picker's list replaces the whole selection rather than adding to it.
                mediaList.postValue(list as ArrayList<LocalMedia>)
            }
            TradeMarkInfoActivity.GoodsRequestCodeForPost -> {
                val productList: List<ShopRecommendBean.RecordsBean> = data?.getSerializableExtra("productList") as List<ShopRecommendBean.RecordsBean>
                // Only the first returned product is used, and its id is converted to Long for
                // addPost and the details link.
                targetId = productList[0].id.toLong()
                BrandRetrofitManager.getGoodsById(targetId!!).subscribe(object :HttpObserver<ProductBean>(){
                    override fun onNext(title: String?, t: ProductBean) {
                        addPost_goods_ll.visibility = View.VISIBLE
                        Glide.with(this@BrandPostActivity).load(t.urlCover).into(addPost_cover)
                        addPost_title.text =t.commodityTitle
                        // The price shown is that of the first spec entry.
                        addPost_price.text ="￥ " + (t.list1[0] as ProductSpecBean).commodityPrice
                        // Tapping the card opens the product details page for the current
                        // targetId.
                        addPost_goods_ll.setOnClickListener {
                            ARouter.getInstance().build("/activity/market/product_details")
                                .withString("productId",targetId.toString()).navigation()
                        }
                    }
                    override fun onError(errType: Int, errMessage: String) {
                        toast.show(errMessage)
                    }
                })
            }
            // Matches the shop selection started with request code 122.
            122 -> {
                val findStoreBean = data?.getSerializableExtra("bean") as YSShopListBean.Record

                targetId = findStoreBean.id

                addPost_shop_ll.visibility = View.VISIBLE
                // Tapping the card opens the shop home page for the current targetId.
                addPost_shop_ll.setOnClickListener {
                    ARouter.getInstance().build("/activity/market/store/home")
                        .withString("storeId",targetId.toString()).navigation()
                }
                Glide.with(this).load(findStoreBean.shopLogo).into(itemYs_head)
                itemYs_name.text = findStoreBean.shopName
                itemYs_des.text = findStoreBean.shopNotice
            }
        }
    }

}
