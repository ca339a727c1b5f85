/*
 * Binds YSShopListBean.Record rows and lets the user invite shops to a brand or remove them from
 * it, depending on the isAdd constructor flag. Each record's join field picks the action label and
 * which tap is honoured. addShop and removeShop first set join to 0 and redraw the row. They then
 * set the final value from the invite or deleteShop response, restoring the previous value on
 * error. The brand id comes from listener, and tapping the row opens the store home route.
 */
package com.bribemex.yusheng.view.trademark.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.BrandRetrofitManager
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.YSShopListBean

class YSShopAdapter(layoutResId: Int, val isAdd: Boolean = false) :
    BaseQuickAdapter<YSShopListBean.Record, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: YSShopListBean.Record) {
        Glide
            .with(mContext)
            .load(item?.shopLogo).into(holder.getView(R.id.shopItemImg_logo) as ImageView)

        holder.setText(R.id.shopItemTxt_title, item.shopName)
        holder.setText(R.id.shopTxt_notice, item.shopNotice)
        var itemYsDelete = holder.getView(R.id.itemYs_delete) as TextView
        var background = itemYsDelete?.background

        if(isMe!=null&&!isMe!!){
            itemYsDelete.visibility=View.GONE
        }
        // join: -1 not joined, 0 request in progress, 1 joined
        if (isAdd) {

            when (item.join) {

                -1 -> {
                    itemYsDelete.text = "邀请加入"
                }
                0 -> {
                    itemYsDelete.text = "操作中"

                }
                1 -> {
                    itemYsDelete.text = "已邀请"
                }
            }
        } else {
            when (item.join) {
                -1 -> {
                    itemYsDelete.text = "已移除"
                }
                0 -> {
                    itemYsDelete.text = "操作中"

                }
                1 -> {
                    itemYsDelete.text = "移除"
                }
            }
        }
        itemYsDelete.setOnClickListener {
            // Only the one state that allows an action starts a request: -1 when inviting, 1 when
            // removing. Rows at 0 ignore taps, so a second request cannot start while one is
            // pending.
            if (isAdd) {
                when (item.join) {
                    -1 -> {
                        // layoutPosition is captured at tap time and reused when the response
                        // arrives to refresh that same row.
                        addShop(item,holder.layoutPosition)
                        toast.show("q")
                    }
                }
            } else {
                when (item.join) {
                    1 -> {
                        removeShop(item,holder.layoutPosition)
                    }
                }
            }
        }
        holder.itemView.setOnClickListener {

            ARouter.getInstance().build("/activity/market/store/home").withString("storeId",item.id.toString()).navigation()
        }
    }

    private fun addShop(item: YSShopListBean.Record, position: Int) {
        // Setting 0 before the call shows the in-progress label and blocks further taps. For
        // example, a row goes -1 → 0 → 1 on success, or -1 → 0 → -1 on failure.
        item.join=0
        notifyItemChanged(position)
        // With no listener the brand id sent is 0; a null record id is also sent as 0.
        BrandRetrofitManager.invite(listener?.getBrandId()?:0, item.id?:0)
            .subscribe(object : HttpObserver<Any>() {
                override fun onNext(title: String?, data: Any) {
                    item.join=1
                    notifyItemChanged(position)
                }

                override fun onError(errType: Int, errMessage: String?) {
                    toast.show("操作失败")
                    item.join=-1
                    notifyItemChanged(position)
                }
            })
    }
    /**
     * Mirrors addShop in the other direction: 1 → 0 while deleteShop runs, then -1 on success or
     * back to 1 on failure.
     */
    private fun removeShop(item: YSShopListBean.Record, position: Int) {
        item.join=0
        notifyItemChanged(position)
        BrandRetrofitManager.deleteShop(listener?.getBrandId()?:0, item.id?:0)
            .subscribe(object : HttpObserver<Any>() {
                override fun onNext(title: String?, data: Any) {
                    item.join=-1
                    notifyItemChanged(position)

                }

                override fun onError(errType: Int, errMessage: String?) {
                    toast.show("操作失败")
                    item.join=1
                    notifyItemChanged(position)
                }
            })
    }

    var isMe:Boolean? = null
    var listener:YSShopListener?=null
    interface YSShopListener {
        fun getBrandId(): Long
    }

}
