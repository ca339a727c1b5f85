/*
 * Binds each UnderLineListBean.Record into a row with its image, name and address. Tapping the
 * delete label or the row opens the "/activity/shop/manage" route with different extras. When isMe
 * is true, a long press confirms and calls deleteRecommendShop, which drops the record on success.
 * isMe should be set before rows bind, since it controls visibility and long-press behaviour.
 */
package com.bribemex.yusheng.view.trademark.adapter

import android.support.v7.app.AlertDialog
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
import com.bribemex.yusheng.net.bean.UnderLineListBean

class UnderLineAdapter(layoutResId: Int) :
    BaseQuickAdapter<UnderLineListBean.Record, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: UnderLineListBean.Record) {
        Glide
            .with(mContext)
            .load(item?.image).into(holder.getView(R.id.shopItemImg_logo) as ImageView)

        holder.setText(R.id.shopItemTxt_title, item.name)
        holder.setText(R.id.shopTxt_notice, item.addr)
        var itemYsDelete = holder.getView(R.id.itemYs_delete) as TextView
        // Only an explicit false hides the label; a null isMe leaves it as the layout defines.
        if(isMe!=null&&!isMe!!)
            itemYsDelete.visibility=View.GONE
        itemYsDelete.setOnClickListener {
            ARouter.getInstance().build("/activity/shop/manage").withString("RecommendShopId",item.brandId).navigation()
        }

        holder.itemView.setOnClickListener {
            // Null ids fall back to 0, so the manage screen receives 0 rather than a missing
            // extra.
            ARouter.getInstance().build("/activity/shop/manage").withBoolean("isAdd",false).withLong("shopId",item.id?.toLong()?:0).withLong("brandId",item.brandId?.toLong()?:0).navigation()
        }

        holder.itemView.setOnLongClickListener {
            if(isMe == true){
            AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("是否移除店铺")
                .setPositiveButton("移除") { d, i ->
                    BrandRetrofitManager.deleteRecommendShop(item.brandId ?: "", item.id ?: "")
                        .subscribe(object : HttpObserver<Any>() {
                            override fun onNext(title: String?, t: Any) {
                                // Removing by item rather than by position stays correct even if
                                // rows shifted while the request ran; notifyDataSetChanged then
                                // redraws every row.
                                data.remove(item);notifyDataSetChanged()
                            }

                            override fun onError(errType: Int, errMessage: String?) {
                                toast.show("删除失败:${errMessage}")
                            }
                        })

                }
                .setNegativeButton("取消") { d, i -> d.dismiss() }.show()
            }
            // Returning true consumes every long press, even when isMe is not true, so the row's
            // click listener does not also fire afterwards.
            true
        }

    }
    var isMe:Boolean? = null
    var listener:YSShopListener?=null
    interface YSShopListener {
        fun getBrandId(): Long
    }
}
