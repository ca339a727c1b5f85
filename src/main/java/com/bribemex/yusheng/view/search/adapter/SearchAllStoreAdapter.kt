/*
 * Binds one shop search result into a row showing its logo, name, city and up to three product
 * previews, each with a price and cover image. Tapping the row routes to the store home page by
 * the shop's id.
 */
package com.bribemex.yusheng.view.search.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.yusheng.R
import com.bribemex.yusheng.net.bean.SearchAllResultBean
import kotlinx.android.synthetic.main.item_search_store.view.*

class SearchAllStoreAdapter : BaseQuickAdapter<SearchAllResultBean.ShopInfo, BaseViewHolder>(R.layout.item_search_store) {
    override fun convert(helper: BaseViewHolder, item: SearchAllResultBean.ShopInfo?) {
        val view = helper.itemView
        // A null item leaves the row as it was bound before.
        if(item==null) return
        Glide.with(mContext).load(item.shopLogo).into(view.iv_avatar)
        view.tv_shopname.text=item.shopName
        view.tv_address.text=item.city
        // All three product slots are hidden first so a reused row does not keep an earlier shop's
        // products. Only the first three entries can show, and a null entry leaves its slot
        // hidden.
        view.cl_goods_1.visibility=View.GONE
        view.cl_goods_2.visibility=View.GONE
        view.cl_goods_3.visibility=View.GONE
        item.commodityInfo?.let {
            if(it.isNotEmpty()) it[0]?.let { info ->
                view.cl_goods_1.visibility=View.VISIBLE
                // For example, a price of 12.5 shows as the yuan sign, a tab, then 12.5.
                view.tv_price_1.text="￥\t${info.commodityPrice}"
                Glide.with(mContext).load(info.coverPic).into(view.iv_goods_1)
            }
            if(it.size>1) it[1]?.let { info ->
                view.cl_goods_2.visibility=View.VISIBLE
                view.tv_price_2.text="￥\t${info.commodityPrice}"
                Glide.with(mContext).load(info.coverPic).into(view.iv_goods_2)
            }
            if(it.size>2) it[2]?.let { info ->
                view.cl_goods_3.visibility=View.VISIBLE
                view.tv_price_3.text="￥\t${info.commodityPrice}"
                Glide.with(mContext).load(info.coverPic).into(view.iv_goods_3)
            }
         
        }
        view.setOnClickListener {
            // A missing id is sent as the string "0".
            ARouter.getInstance().build("/activity/market/store/home").withString("storeId",(item.id ?: 0L).toString()).navigation()
        }
    }

}
