package com.bribemex.yusheng.view.search.adapter

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.yusheng.R
import com.bribemex.yusheng.net.bean.SearchAllResultBean
import kotlinx.android.synthetic.main.item_search_goods.view.*

class SearchAllGoodsAdapter: BaseQuickAdapter<SearchAllResultBean.Goods, BaseViewHolder>(R.layout.item_search_goods){
    override fun convert(helper: BaseViewHolder, item: SearchAllResultBean.Goods?) {
        helper.itemView.apply {
            item?.apply {
                Glide.with(mContext).load(imgUrl).into(item_product_iv_cover)
                item_product_tv_title.text = title
                item_product_tv_price.text = "￥\t$goodsPrice"
                item_product_tv_sales.text = "销量$goodsSales"

                // Empty parts, such as the one after a trailing comma, are not labels.
                val labels = labelName?.split(",")?.filter { it.isNotEmpty() }

                // The second label shows when the split gives at least two parts, e.g.
                // "a,b" shows "b", while "a" hides it.
                if (labels?.size?:0 > 1){
                    item_product_tv_label_2.apply {
                        visibility = View.VISIBLE
                        text = labels?.get(1)?:""
                    }
                }else{
                    item_product_tv_label_2.visibility = View.GONE
                }
                // The first label needs at least one part, so a single label such as "a" is
                // shown.
                if (labels?.size?:0 > 0){
                    item_product_tv_label_1.apply {
                        visibility = View.VISIBLE
                        text = labels?.get(0)?:""
                    }
                }else{
                    item_product_tv_label_1.visibility = View.GONE
                }

                // Tapping the whole row opens product details with goodsId as the productId.
                setOnClickListener {
                    ARouter.getInstance().build("/activity/market/product_details").withString("productId",goodsId).navigation()
                }
            }
        }
    }
}
