/*
 * Binds brand posts into a list with several row types, where each post's type picks the layout:
 * image and video posts share one layout, and product and store posts share another. On each bind,
 * convert fills a common header from the adapter-wide name and headUrl fields and wires a praise
 * toggle that changes local state only after the server responds. It then either lets the text
 * grow (detail mode) or makes the row open a detail screen on tap, and finally fills the
 * type-specific media or shop block from the first picture entry. Set name, headUrl and isDetail
 * before rows are bound, because convert reads them on every bind.
 */
package com.bribemex.yusheng.view.trademark.adapter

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
import com.bribemex.yusheng.net.bean.BrandInfoBean
import com.bribemex.yusheng.view.trademark.activity.BrandDetailActivity

import okhttp3.ResponseBody

class BrandBlogListAdapter(data: MutableList<BrandInfoBean.BrandPostDto>?) :
    BaseMultiItemQuickAdapter<BrandInfoBean.BrandPostDto, BaseViewHolder>(data) {

    /**
     * Types 10 and 20 inflate the same layout, as do 30 and 40, so the when block in convert must
     * set whatever differs within each pair.
     */
    init {
        // 10: image, 20: video, 30: product, 40: store
        addItemType(10, R.layout.brand_blog_list_10)
        addItemType(20, R.layout.brand_blog_list_10)
        addItemType(30, R.layout.brand_blog_list_30)
        addItemType(40, R.layout.brand_blog_list_30)

    }

    /**
     * Shown in every row's header, so all rows carry the same author name and avatar rather than
     * anything per post.
     */
    public var name = ""
    public var headUrl = ""
    /**
     * When true, post text may run up to 100 lines and rows get no tap-to-detail listener.
     */
    public var isDetail = false

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: BrandInfoBean.BrandPostDto) {

        holder.setText(R.id.item_topic_tv_name, name)
        Glide.with(mContext).load(headUrl).into(holder.getView<ImageView>(R.id.item_topic_iv_cover))
        holder.setText(R.id.item_topic_tv_spec, item.createTime)
        holder.setText(R.id.item_topic_tv_topic, item.detail)

        holder.setText(R.id.topic_tv_seeCount, item.browseNum)
        holder.setText(R.id.item_topic_tv_comment_num, item.commentNum)
        holder.setText(R.id.topic_tv_agree, item.praiseNum)


        // Only an ifPraise of "1" shows the praised icon; any other value, null included, shows
        // the grey one.
        with(holder.getView<ImageView>(R.id.topic_iv_agree)) {
            setImageResource(
                if (item.ifPraise.equals("1"))
                    R.mipmap.dianzan
                else R.drawable.ic_praise_gary
            )

        }
        holder.getView<LinearLayout>(R.id.topic_ll_agree).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The response body is ignored: any onNext is taken as the toggle having
                // succeeded, and onError leaves the flag, icon and count unchanged.
                RetrofitManager.getInstance().PostAgree(item.id)
                    .subscribe(object : SimpleObserver<ResponseBody>() {
                        override fun onNext(t: ResponseBody) {

                            // Null counts as not praised, so the first tap on a post with no flag
                            // sets it to "1".
                            if (item.ifPraise == null || item.ifPraise == "0") {
                                item.ifPraise = "1"
                            } else {
                                item.ifPraise = "0"
                            }
                            holder.getView<ImageView>(R.id.topic_iv_agree).setImageResource(
                                if (item.ifPraise.equals("1"))
                                    R.mipmap.dianzan
                                else R.drawable.ic_praise_gary
                            )

                            // The count follows the new state, so a praiseNum of "5" becomes "6"
                            // when praise turns on and goes back to "5" when it turns off.
                            if (item.ifPraise.equals("1")) {
                                item.praiseNum =
                                    (item.praiseNum!!.toInt() + 1).toString()
                            } else {
                                item.praiseNum =
                                    (item.praiseNum!!.toInt() - 1).toString()
                            }
                            holder.getView<TextView>(R.id.topic_tv_agree).text = item.praiseNum
                        }

                        override fun onError(e: Throwable) {
                        }
                    })
            }

        })
        val tv1 = holder.getView<TextView>(R.id.item_topic_tv_topic)
        if (isDetail) {
            tv1.maxLines = 100
        } else {
            // Outside detail mode, a tap anywhere on the row opens BrandDetailActivity with the
            // post id under the key "postId".
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mContext.startActivity(Intent(mContext, BrandDetailActivity::class.java).apply {
                        putExtra("postId", item.id)
                    })
                }
            })
        }
        // Every branch reads only the first entry of brandPostPics, so further entries never
        // appear in the list.
        when (item.type) {
            10 -> {
                if ((item?.brandPostPics?.size ?: 0) > 0)
                    Glide.with(mContext).load(item?.brandPostPics?.get(0)?.url).into(holder.getView<ImageView>(R.id.item_topic_iv_1))
            }
            20 -> {
                if ((item?.brandPostPics?.size ?: 0) > 0) {
                    Glide.with(mContext as Activity)
                        .load(item?.brandPostPics?.get(0)?.url).into(
                            holder.getView<ImageView>(R.id.item_topic_iv_1)
                        )
                    // The play badge is made visible only here; the layout is shared with type 10,
                    // which never shows it.
                    val ivPlay = holder.getView<View>(R.id.topic_iv_play)
                    ivPlay.visibility = View.VISIBLE
                    holder.getView<View>(R.id.item_topic_iv_1).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // A tap on the cover plays the first entry's videoUrl rather than
                            // opening the post.
                            MediaUtil2.playVideo(mContext as Activity, item.brandPostPics?.get(0)?.videoUrl!!)

                        }

                    })

                }

            }

            30 -> {
                if ((item?.brandPostPics?.size ?: 0) > 0) {
                    Glide.with(mContext).load(item?.brandPostPics?.get(0)?.shopPic)
                        .into(holder.getView<ImageView>(R.id.item_topic_iv_cover_product))
                }

                // Unlike the other branches, name, price and click run even with no pictures,
                // giving "null" text on an empty list.
                holder.setText(R.id.item_topic_tv_name_product, item?.brandPostPics?.getOrNull(0)?.shopName)

                // The description line is shopInfo behind a yuan sign, so a shopInfo of "12.50"
                // shows as "￥ 12.50".
                holder.setText(R.id.item_topic_tv_des_product, "￥ ${item?.brandPostPics?.getOrNull(0)?.shopInfo}")
                holder.getView<View>(R.id.item_topic_cl_block).setOnClickListener {
                    // Navigates by route path to the product screen and passes the entry's shopId
                    // as "productId".
                    ARouter.getInstance().build("/activity/market/product_details").withString("productId",item?.brandPostPics?.getOrNull(0)?.shopId).navigation()
                }
            }
            40 -> {
                if ((item?.brandPostPics?.size ?: 0) > 0) {
                    Glide.with(mContext).load(item?.brandPostPics?.get(0)?.shopPic)
                        .into(holder.getView<ImageView>(R.id.item_topic_iv_cover_product))
                    holder.setText(R.id.item_topic_tv_name_product, item?.brandPostPics?.get(0)?.shopName)
                    holder.setText(R.id.item_topic_tv_des_product, item?.brandPostPics?.get(0)?.shopInfo)
                    holder.getView<View>(R.id.item_topic_cl_block).setOnClickListener {
                        // Navigates to the store home screen and passes shopId as "storeId".
                        ARouter.getInstance().build("/activity/market/store/home").withString("storeId",item?.brandPostPics?.get(0)?.shopId).navigation()
                    }
                }
                // Store rows show shopInfo in grey at 14sp even when there are no pictures, while
                // product rows keep the layout's own style for their price line.
                holder.getView<TextView>(R.id.item_topic_tv_des_product)
                    .setTextColor(mContext.resources.getColor(R.color.text_gray_66))
                holder.getView<TextView>(R.id.item_topic_tv_des_product).textSize = 14f
            }
        }
    }
}
