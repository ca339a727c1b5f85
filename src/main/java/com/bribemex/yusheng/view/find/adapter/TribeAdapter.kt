/*
 * Binds each tribe record to a row: its icon loads through Glide, its name and description are
 * set, and then the row shows either a forward arrow for a joined tribe or a join button for any
 * other. Tapping the join button sends a join request through RetrofitManager and passes the
 * result to TribeEnterObserver, which marks the record joined and relabels the button.
 */
package com.bribemex.yusheng.view.find.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.net.bean.TribeBean

class TribeAdapter(layoutResId: Int) : BaseQuickAdapter<TribeBean.Records, BaseViewHolder>(layoutResId) {






    override fun convert(helper: BaseViewHolder, item: TribeBean.Records) {
        val iv = helper.getView<ImageView>(R.id.buluo_iv_head)
        val titile = helper.getView<TextView>(R.id.buluo_tv_title)
        val des = helper.getView<TextView>(R.id.buluo_tv_des)
        val next = helper.getView<ImageView>(R.id.buluo_iv_next)
        val enterBt = helper.getView<QMUIRoundButton>(R.id.buluo_bt_enter)

        helper.addOnClickListener(R.id.buluo_ll)
        // The tribe id in the tag lets TribeEnterObserver check that the recycled button still
        // shows this tribe before it relabels it.
        enterBt.tag = item.tribeId
        Glide.with(mContext).load(item.tribeIcon).into(iv)
        titile.text = item.tribeName
        des.text = item.tribeDesc

        if(item.isAdd){
            if(enterBt.text=="已加入") {

            }

            next.visibility = View.VISIBLE
            enterBt.visibility = View.GONE
        }else{
            enterBt.visibility = View.VISIBLE
            enterBt.text = "＋加入"
            next.visibility = View.GONE
        }

        enterBt.setOnClickListener {
            // The choice goes by the button text, not by item.isAdd, so once a success relabels
            // the button to "已加入" any further tap only shows the toast.
            if(enterBt.text=="＋加入") {
                enterTribe(it as QMUIRoundButton, item)
            }else{
                toast.show("您已加入该部落")
            }
        }

    }

    /**
     * The observer receives the tapped button and its tribe so a successful join can mark the tribe
     * and relabel that same view.
     */
    private fun enterTribe(bt:QMUIRoundButton,item:TribeBean.Records){
        RetrofitManager.getInstance().enterTribe(item.tribeId)
            .subscribe(TribeEnterObserver(bt, item))
    }


}
