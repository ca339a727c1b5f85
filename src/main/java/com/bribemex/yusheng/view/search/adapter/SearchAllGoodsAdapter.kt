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

                val labels = labelName?.split(",")

                // The second label only shows when the split gives more than two parts, e.g.
                // "a,b,c" shows "b", while "a,b" hides it.
                if (labels?.size?:0 > 2){
                    item_product_tv_label_2.apply {
                        visibility = View.VISIBLE
                        text = labels?.get(1)?:""
                    }
                }else{
                    item_product_tv_label_2.visibility = View.GONE
                }
                // The first label needs at least two parts, so a single label such as "a" is
                // hidden. Like the second one, it is never made visible again on reuse.
                if (labels?.size?:0 > 1){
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
