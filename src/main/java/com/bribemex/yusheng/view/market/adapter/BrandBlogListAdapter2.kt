/*
 * Binds brand posts in a multi-type list. Every row gets the shared header, text, counters and a
 * praise toggle, and then the row's type adds extra content taken only from the first entry of
 * brandPostPics. Types 10 and 20 share one layout, for a plain image or a video cover, while 30
 * and 40 share another, for a linked product or store. The praise toggle posts to the server and
 * updates the item and its views only when the request succeeds. Unless isDetail is set, tapping a
 * row copies the record into a BrandPostDto and opens BrandDetailActivity.
 */
package com.bribemex.yusheng.view.market.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.MediaUtil2
import com.bribemex.yusheng.hzf.util.SimpleObserver
import com.bribemex.yusheng.net.bean.BrandFuliBean2
import com.bribemex.yusheng.net.bean.BrandInfoBean
import com.bribemex.yusheng.view.trademark.activity.BrandDetailActivity

import okhttp3.ResponseBody

class BrandBlogListAdapter2(data: MutableList<BrandFuliBean2.RecordsBean>?) :
        BaseMultiItemQuickAdapter<BrandFuliBean2.RecordsBean, BaseViewHolder>(data) {

    /**
     * When true, the detail text may grow to 100 lines and rows get no tap handler, so the list
     * cannot open the detail screen itself.
     */
    var isDetail: Boolean = false
    var headUrl: String = ""
    var name: String = ""

    init {
        // Keys are matched against each record's type, which also picks the branch at the end of
        // convert.
        addItemType(10, R.layout.brand_blog_list_10)
        addItemType(20, R.layout.brand_blog_list_10)
        addItemType(30, R.layout.brand_blog_list_30)
        addItemType(40, R.layout.brand_blog_list_30)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: BrandFuliBean2.RecordsBean) {

        helper.setText(R.id.item_topic_tv_name, item.brandName)
        Glide.with(mContext).load(item.headPic).into(helper.getView(R.id.item_topic_iv_cover))
        helper.setText(R.id.item_topic_tv_spec, item.createTime)
        helper.setText(R.id.item_topic_tv_topic, item.detail)
        helper.setText(R.id.topic_tv_seeCount, item.browseNum)
        helper.setText(R.id.item_topic_tv_comment_num, item.commentNum)
        helper.setText(R.id.topic_tv_agree, item.praiseNum)

        // Any non-null value other than "0" counts as praised, so both null and "0" show the grey
        // icon.
        helper.getView<ImageView>(R.id.topic_iv_agree).setImageResource(
                if (item.ifPraise != null && item.ifPraise != "0") {
                    R.mipmap.dianzan
                } else {
                    R.drawable.ic_praise_gary
                }
        )
        helper.getView<LinearLayout>(R.id.topic_ll_agree).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The click itself changes nothing; the item and its views change only in onNext,
                // after the request returns.
                RetrofitManager.getInstance().PostAgree(item.id).subscribe(object : SimpleObserver<ResponseBody>() {
                    override fun onNext(t: ResponseBody) {
                        // Toggle the local praise state and count once the server call succeeds
                        if (item.ifPraise == null || item.ifPraise == "0") {
                            item.ifPraise = "1"
                        } else {
                            item.ifPraise = "0"
                        }
                        helper.getView<ImageView>(R.id.topic_iv_agree).setImageResource(if (item.ifPraise == "1") R.mipmap.dianzan else R.drawable.ic_praise_gary)
                        if (item.ifPraise == "1")
                            // Example: ifPraise "0" with praiseNum "5" becomes "1" and "6", and a
                            // second successful tap returns it to "0" and "5". The !! and toInt()
                            // throw if praiseNum is null or not a whole number.
                            item.praiseNum = (item.praiseNum!!.toInt() + 1).toString()
                        else
                            item.praiseNum = (item.praiseNum!!.toInt() - 1).toString()
                        helper.getView<TextView>(R.id.topic_tv_agree).text = item.praiseNum
                    }

                    // A failed request leaves ifPraise, praiseNum and both views as they were.
                    override fun onError(e: Throwable) {
                    }

                })
            }

        })
        val view = helper.getView<TextView>(R.id.item_topic_tv_topic)
        if (isDetail) {
            view.maxLines = 100

        } else {
            helper.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Each picture is copied field by field into the DTO's picture type. A null
                    // brandPostPics gives an empty list, and a null entry gives a picture whose
                    // fields are all null.
                    val list = ArrayList<BrandInfoBean.BrandPostDto.BrandPostPic>()
                    if (item.brandPostPics != null) {
                        for (bean in item.brandPostPics!!) {
                            val pic = BrandInfoBean.BrandPostDto.BrandPostPic(
                                    bean?.createTime,
                                    bean?.goodsFansPrice,
                                    bean?.goodsPrice,
                                    bean?.id,
                                    bean?.postId,
                                    bean?.shopId,
                                    bean?.shopInfo,
                                    bean?.shopName,
                                    bean?.shopPic,
                                    bean?.status,
                                    bean?.type,
                                    bean?.updateTime,
                                    bean?.url,
                                    bean?.videoUrl
                            )
                            list.add(pic)
                        }
                    }

                    // Arguments are positional, so their order must match the BrandPostDto
                    // constructor; status is converted to an Int here.
                    val dto = BrandInfoBean.BrandPostDto(
                            item.brandId,
                            item.brandName,
                            item.brandPostComments,
                            list,
                            item.browseNum,
                            item.commentNum,
                            item.createTime,
                            item.detail,
                            item.headPic,
                            item.id,
                            item.ifPraise,
                            item.praiseNum,
                            item.status.toInt(),
                            item.type,
                            item.updateTime,
                            item.videoUrl,
                            item.welfare
                    )

                    // The detail screen receives the whole DTO plus the head picture, brand name
                    // and post id as separate extras.
                    val intent = Intent(mContext, BrandDetailActivity::class.java)
                    intent.putExtra("bean", dto)
                    intent.putExtra("headUrl", item.headPic)
                    intent.putExtra("name", item.brandName)
                    intent.putExtra("postId", item.id)
                    mContext.startActivity(intent)
                }

            })
        }
        // Every branch uses only the first picture; types other than 10, 20, 30 and 40 get just
        // the shared bindings above.
        if (item.type == 40) {

            if ((item.brandPostPics?.size ?: 0) > 0) {

                // Type 40 treats the first picture as a store: its picture, name and info fill the
                // product block, and tapping the block routes to the store home with shopId.
                Glide.with(mContext).load(item.brandPostPics?.get(0)?.shopPic).into(helper.getView(R.id.item_topic_iv_1))
                helper.setText(R.id.item_topic_tv_title, item.brandPostPics?.get(0)?.shopName)
                helper.setText(R.id.item_topic_tv_price, item.brandPostPics?.get(0)?.shopInfo)
                helper.getView<View>(R.id.topic_product).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ARouter.getInstance().build("/activity/market/store/home")
                                .withString("storeId", item.brandPostPics?.get(0)?.shopId)
                                .navigation()
                    }
                })
            }
            // The price line is restyled to grey 14sp even when there are no pictures.
            val view = helper.getView<View>(R.id.item_topic_tv_price) as TextView
            view.setTextColor(mContext.resources.getColor(R.color.text_gray_66))
            view.textSize = 14f

        } else if (item.type == 30) {
            if ((item.brandPostPics?.size ?: 0) > 0) {

                Glide.with(mContext).load(item.brandPostPics?.get(0)?.shopPic).into(helper.getView(R.id.item_topic_iv_1))
            }
            // Unlike the lines above, these run even when brandPostPics is empty; an empty or
            // null list yields null text.
            helper.setText(R.id.item_topic_tv_title, item.brandPostPics?.getOrNull(0)?.shopName)
            // String concatenation turns a missing shopInfo into the text "￥ null".
            helper.setText(R.id.item_topic_tv_price, "￥ " + item.brandPostPics?.getOrNull(0)?.shopInfo)
            helper.getView<View>(R.id.topic_product).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The route still fires when there is no first picture, in which case
                    // productId is null.
                    ARouter.getInstance().build("/activity/market/product_details")
                            .withString("productId", item.brandPostPics?.getOrNull(0)?.shopId)
                            .navigation()
                }
            })
        } else {
            if (item.type == 20) {
                if ((item.brandPostPics?.size ?: 0) > 0) {
                    // Casting mContext requires the adapter to run with an Activity context. The
                    // play icon is shown only for type 20 rows that have a picture.
                    Glide.with(mContext as Activity).load(item.brandPostPics?.get(0)?.url).into(helper.getView(R.id.item_topic_iv_1))
                    helper.getView<View>(R.id.topic_iv_play).visibility = View.VISIBLE
                    helper.getView<View>(R.id.item_topic_iv_1).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The !! throws when the first picture has no videoUrl.
                            MediaUtil2.playVideo(mContext as Activity, item.brandPostPics?.get(0)?.videoUrl!!)
                        }
                    })

                }
            } else if (item.type == 10) {
                if ((item.brandPostPics?.size ?: 0) > 0) {
                    // Type 10 rows show the first picture's url as a still image and attach
                    // nothing else.
                    Glide.with(mContext).load(item.brandPostPics?.get(0)?.url).into(helper.getView(R.id.item_topic_iv_1))
                }
            }
        }


    }

}
