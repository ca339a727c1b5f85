/*
 * Binds ranking rows in one of two fixed modes chosen by the constructor's type. TYPE_HEAD rows
 * show only the avatar and register it for the adapter's child-click listener. TYPE_LIST rows show
 * the avatar, the nickname, the activity value and a numbered rank badge. The badge colour and
 * crown depend on the row position. Tapping the avatar navigates to the personal information route
 * with the row's userId. The badge font is loaded once per adapter and reused.
 */
package com.bribemex.yusheng.view.find.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.bribemex.yusheng.R
import com.bribemex.yusheng.net.bean.DarenBean

/**
 * Any type value other than TYPE_HEAD or TYPE_LIST makes convert bind nothing.
 */
class DarenAdapter(layoutResId: Int, val type: Int) :
    BaseQuickAdapter<DarenBean.Records, BaseViewHolder>(layoutResId) {

    var rankType: Int = 0
    lateinit var textFont: Typeface
    /**
     * A single state set pairs with the single-colour arrays below. The resulting ColorStateList
     * gives one colour whenever the badge is enabled.
     */
    internal var states = arrayOf(intArrayOf(android.R.attr.state_enabled))

    override fun convert(holder: BaseViewHolder, bean: DarenBean.Records) {
        if (type == TYPE_HEAD) {
            Glide.with(mContext)
                .load(bean.headPic)
                .into(holder.getView<ImageView>(R.id.item_live_user_head))
            // Clicks reach the listener set through the adapter's child-click registration, not a
            // listener set here.
            holder.addOnClickListener(R.id.item_live_user_head)
        } else if (type == TYPE_LIST) {
            val ivHead: QMUIRadiusImageView = holder.getView(R.id.item_rank_iv_head)

            Glide.with(mContext)
                .load(bean.headPic)
                .into(ivHead)
            holder.setText(R.id.layout_name_and_lv_tv_name, bean.nickName)
            holder.setText(R.id.item_rank_tv_value, "活跃值" + bean.`val`)

            val btNum = holder.getView<TextView>(R.id.item_rank_bt_num)
            val crownIv = holder.getView<ImageView>(R.id.item_rank_iv_crown)
            val attentionBt = holder.getView<QMUIRoundButton>(R.id.item_rank_bt_attention)
            // Position 0 gets a gray badge with crown 2, and position 1 a tan badge with crown 3.
            // Every other row gets a gray badge and no crown.
            if (holder.adapterPosition == 0) {
                val colors = intArrayOf(Color.rgb(208, 208, 208))
                val mColorStateList = ColorStateList(states, colors)
                val qmuiRoundButtonDrawable = QMUIRoundButtonDrawable()
                qmuiRoundButtonDrawable.setBgData(mColorStateList)
                QMUIViewHelper.setBackgroundKeepingPadding(btNum, qmuiRoundButtonDrawable)
                crownIv.visibility = View.VISIBLE
                crownIv.setImageResource(R.drawable.ic_crown_2)
            } else if (holder.adapterPosition == 1) {
                val colors = intArrayOf(Color.rgb(200, 177, 151))
                val mColorStateList = ColorStateList(states, colors)
                val qmuiRoundButtonDrawable = QMUIRoundButtonDrawable()
                qmuiRoundButtonDrawable.setBgData(mColorStateList)
                QMUIViewHelper.setBackgroundKeepingPadding(btNum, qmuiRoundButtonDrawable)
                crownIv.visibility = View.VISIBLE
                crownIv.setImageResource(R.drawable.ic_crown_3)
            } else {
                val colors = intArrayOf(Color.rgb(208, 208, 208))
                val mColorStateList = ColorStateList(states, colors)
                val qmuiRoundButtonDrawable = QMUIRoundButtonDrawable()
                qmuiRoundButtonDrawable.setBgData(mColorStateList)
                QMUIViewHelper.setBackgroundKeepingPadding(btNum, qmuiRoundButtonDrawable)
                // Rows are recycled, so the crown must be hidden explicitly, or a reused holder
                // from the top two would keep it.
                crownIv.visibility = View.GONE
            }
            // Creating a Typeface from assets on every bind would repeat file loading. The
            // isInitialized check limits it to the first list-row bind.
            if (!::textFont.isInitialized) {
                textFont = Typeface.createFromAsset(mContext.assets, "fonts/BRLNSB.TTF")
            }
            btNum.typeface = textFont
            // The shown rank is offset by two: position 0 displays "2" and position 1 displays
            // "3", which lines up with crown_2 and crown_3.
            btNum.text = (holder.adapterPosition + 2).toString()
            // A new listener is set on each bind so a recycled avatar opens the user of its
            // current row.
            ivHead.setOnClickListener {
                ARouter.getInstance().build("/activity/Personal/Information").withLong("userID",bean.userId).navigation()
            }
        }

    }

    /**
     * Values for the constructor's type parameter.
     */
    companion object {
        const val TYPE_HEAD = 0
        const val TYPE_LIST = 1
    }
}
