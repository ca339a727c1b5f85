/*
 * Shows a friend list where at most one friend can be selected. Selection is stored in each
 * record's isSelect and mirrored in selectedFriend. Tapping either the checkbox or the row calls
 * onItemCLick, which toggles the tapped record and refreshes the affected rows.
 */
package com.bribemex.yusheng.view.find.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.yusheng.R
import com.bribemex.yusheng.net.bean.PKFriendListBean

class FriendsAdapter(layoutResId: Int) : BaseQuickAdapter<PKFriendListBean.Records, BaseViewHolder>(layoutResId) {

    var selectedFriend: PKFriendListBean.Records? = null
    /**
     * Holds only the most recently bound row's checkbox and is reassigned on every bind.
     */
    private lateinit var checkBox: CheckBox

    override fun convert(holder: BaseViewHolder, item: PKFriendListBean.Records) {
        Glide.with(mContext).load(item.headPic).into(holder.getView<ImageView>(R.id.friend_head))
        holder.setText(R.id.friend_name, item.nickName)

        checkBox = holder.getView(R.id.friend_select)
        checkBox.isChecked = item.isSelect
        checkBox.setOnClickListener { onItemCLick(item) }
        holder.getView<View>(R.id.friend_ll).setOnClickListener{ onItemCLick(item) }
    }

    /**
     * Selecting a record first clears any other selected record and refreshes its row, which keeps
     * the single-choice rule. Tapping the selected record clears it and sets selectedFriend to
     * null. Adapter positions add headerLayoutCount: with one header, data index 2 refreshes
     * adapter position 3.
     */
    private fun onItemCLick(item: PKFriendListBean.Records){
        if (item.isSelect){
            item.isSelect = false
            selectedFriend = null
        }else{
            for(temp in data){
                if (temp.isSelect){
                    temp.isSelect = false
                    notifyItemChanged(data.indexOf(temp) + headerLayoutCount)
                }
            }
            item.isSelect = true
            selectedFriend = item
        }
        notifyItemChanged(data.indexOf(item) + headerLayoutCount)
    }
}
