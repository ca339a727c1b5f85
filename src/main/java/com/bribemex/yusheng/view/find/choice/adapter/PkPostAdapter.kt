/*
 * Binds one PK post record into a list row: it loads the initiator's avatar and cover, then
 * switches on the record's state to show either a grey placeholder with a start button (0), a
 * countdown plus the opponent's side (1), or a finished row showing the opponent only when one
 * exists (2). Cover bitmaps arrive asynchronously through Glide targets and are written into the
 * PKImageView's pk1/pk2 fields, followed by postInvalidate. The record is stored as a view tag
 * before loading so late callbacks for a recycled row can be dropped. Taps on the cover are passed
 * to the host as child clicks, and the start button opens FatieActivity unless the post belongs to
 * the current user.
 */
package com.bribemex.yusheng.view.find.choice.adapter

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.util.AppUtil
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.hzf.util.widget.PKImageView
import com.bribemex.yusheng.net.base.SPUtil
import com.bribemex.yusheng.net.bean.PkTieBean.Records
import com.bribemex.yusheng.view.find.fatie.FatieActivity

import java.text.SimpleDateFormat
import java.util.Date

class PkPostAdapter constructor(layoutResId:Int): BaseQuickAdapter<Records, BaseViewHolder>(layoutResId)
{
    override fun convert(holder: BaseViewHolder, item: Records) {
        val itemll=holder.getView<View>(R.id.pk_ll_player2)
        val itemiv1=holder.getView<ImageView>(R.id.pk_iv_head1)
        val itemiv2=holder.getView<ImageView>(R.id.pk_iv_head2)
        val pkitemIv=holder.getView<PKImageView>(R.id.pk_itemIv)
        val pkToplay=holder.getView<View>(R.id.pk_toPlay)
        val pkTvTip=holder.getView<View>(R.id.pk_tv_tip)
        val pktv1=holder.getView<TextView>(R.id.pk_tv_name1)
        val pktv2=holder.getView<TextView>(R.id.pk_tv_name2)
        val pkTvTitle=holder.getView<TextView>(R.id.pk_tv_title)
        // Registers the cover so the item-child click listener set by the hosting fragment
        // receives taps on it, with the row position.
        holder.addOnClickListener(R.id.pk_itemIv)
        //头像  （发起人的头像和接受人的头像 以及封面） 时间  标题  开始按钮
        Glide.with(mContext).load(item.headPic).into(itemiv1)
        // The tag records which record this recycled row currently shows; each bitmap callback
        // compares it by identity (!==) and ignores results meant for an earlier record.
        pkitemIv.setTag(R.id.pk_itemIv, item)
        Glide.with(mContext).asBitmap().load(item.cover).into(object : SimpleTarget<Bitmap>(){
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if(pkitemIv.getTag(R.id.pk_itemIv)!==item) return
                pkitemIv.pk1=resource
                pkitemIv.postInvalidate()
            }
        })
        pktv1.text=item.nickName
        pkTvTitle.text=item.title
        // Pattern used to parse endTime in state 1; parse throws ParseException for a string that
        // does not match it.
        val f=SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        //---------------------------------------------------------------------------------------------------------------------------状态显示
        when(item.state)
        {
            //未开始状态
            0->{
                holder.setText(R.id.pk_tv_time,"未开始")
                itemll.visibility=View.GONE
                pkToplay.visibility=View.VISIBLE
                pkTvTip.visibility=View.VISIBLE
                // With no opponent yet, the second half of the PK image gets a new 200x200 bitmap
                // filled with the light grey #F2F2F2 instead of a cover.
                var bitmap=Bitmap.createBitmap(200,200,Bitmap.Config.ARGB_8888)
                pkitemIv.pk2=bitmap
                var color=Color.parseColor("#F2F2F2")
                pkitemIv.pk2.eraseColor(color)
                pkitemIv.postInvalidate()
            }
            //开始状态
            1->{
                //计算状态剩余时间
                if(item.endTime!=null) {
                    var endT=f.parse(item.endTime!!)
                    // Remaining milliseconds until the end; for example, an end of 10:00:00 and a
                    // current time of 09:58:30 give 90000, which AppUtil.getParesTime formats
                    // before the "ends after" suffix, while zero or less shows the finished text.
                    val log=endT.time-Date().time
                    if(log>0)
                    {
                        holder.setText(R.id.pk_tv_time,AppUtil.getParesTime(log)+"后结束")
                    }
                    else
                    {
                        holder.setText(R.id.pk_tv_time,"已结束")
                    }
                }
                pkToplay.visibility=View.GONE
                pkTvTip.visibility=View.GONE
                itemll.visibility=View.VISIBLE
                // A running PK always shows the opponent's avatar, name and cover, loaded the same
                // way as the initiator's.
                Glide.with(mContext).load(item.toHeadPic).into(itemiv2)
                pktv2.text=item.toNickName
                Glide.with(mContext).asBitmap().load(item.toCover).into(object : SimpleTarget<Bitmap>(){
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if(pkitemIv.getTag(R.id.pk_itemIv)!==item) return
                        pkitemIv.pk2=resource
                        pkitemIv.postInvalidate()
                    }
                })
            }
            //结束
            2->{
                holder.setText(R.id.pk_tv_time,"已结束")
                pkToplay.visibility=View.GONE
                //如果没有对手 就不显示了
                if(item.toUserId!=0){
                    try {
                        pkTvTip.visibility=View.GONE
                        itemll.visibility=View.VISIBLE
                        Glide.with(mContext).load(item.toHeadPic).into(itemiv2)
                        pktv2.text=item.toNickName
                        Glide.with(mContext).asBitmap().load(item.toCover).into(object : SimpleTarget<Bitmap>(){
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                if(pkitemIv.getTag(R.id.pk_itemIv)!==item) return
                                pkitemIv.pk2=resource
                                pkitemIv.postInvalidate()
                            }
                        })

                    }catch (e:Exception)
                    {

                    }
                } else itemll.visibility=View.GONE
            }
        }
        //---------------------------------------------------------------------------------------------------------------------------开始PK
        pkToplay.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Compares the record's owner with the stored user id converted to Int; if they
                // match, only a toast appears and no screen opens.
                if(item.userId==SPUtil.getUserId().toInt())
                {
                    toast.show("不能和自己PK")
                }
                else {
                    // Opens the post-composing screen with contentType 0 and this record's pkId
                    // passed as onPlayerPkId, so the new post joins this PK.
                    mContext.startActivity(Intent(mContext, FatieActivity::class.java).putExtra("contentType", 0).putExtra("onPlayerPkId",item.pkId))
                }
            }

        })


    }
}
