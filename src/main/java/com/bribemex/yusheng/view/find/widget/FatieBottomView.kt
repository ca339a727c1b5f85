/*
 * Bottom dialog offering four kinds of post plus a close button. Every tap dismisses the dialog.
 * The four post buttons first open FatieActivity with contentType 0 to 3, and 0 also sets isNewPk
 * to true. bindView finds the buttons, routes their clicks to onClick, loads the sound and starts
 * a staggered rise animation. The sound plays on show, dismiss and cancel, but only on API 21 or
 * higher, because the SoundPool is only built there.
 */
package com.bribemex.yusheng.view.find.widget

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.SoundPool
import android.os.Build
import android.support.v4.app.FragmentManager
import android.view.View
import android.view.animation.OvershootInterpolator
import android.animation.ValueAnimator

import com.bribemex.yusheng.R
import com.bribemex.yusheng.view.find.fatie.FatieActivity

import me.shaohui.bottomdialog.BaseBottomDialog

class FatieBottomView: BaseBottomDialog(), View.OnClickListener {

    private lateinit var soundPool: SoundPool
    /**
     * Stays null below API 21 because no sound is ever loaded there. playSound then does nothing,
     * so the lateinit soundPool is never read.
     */
    private var soundID: Int?=null

    // 按钮视图
    lateinit var pkView: View
    lateinit var tuwenView: View
    lateinit var shipinView: View
    lateinit var xuanshangView: View
    lateinit var closeView:View

    override fun getLayoutRes(): Int {
        return R.layout.dialog_fatie
    }

    override fun bindView(v: View) {
        pkView=v.findViewById(R.id.fatie_pk)
        tuwenView=v.findViewById(R.id.fatie_tuwen)
        shipinView=v.findViewById(R.id.fatie_shipin)
        xuanshangView=v.findViewById(R.id.fatie_xuanshang)
        closeView=v.findViewById(R.id.fatie_close)
        pkView.setOnClickListener(this)
        tuwenView.setOnClickListener(this)
        shipinView.setOnClickListener(this)
        xuanshangView.setOnClickListener(this)
        closeView.setOnClickListener(this)
        initSound(v.context)
        startAnim()
    }

    /**
     * 初始化声音
     */
    fun initSound(context:Context){
        // SoundPool.Builder requires API 21, which is why both the pool and the sound are created
        // only behind this check.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            soundPool= SoundPool.Builder().build()
            // SoundPool loads the sound asynchronously and returns the ID at once. A play call
            // made before loading finishes may stay silent.
            soundID=soundPool.load(context,R.raw.sound,1)
        }
    }

    /**
     * 播放声音
     * 参数说明：
     * 1、第1个参数是声音id
     * 2/3、表示左右声道的音量，取值范围在0-1之间
     * 4、表示播放优先级，0最低
     * 5、表示是否循环播放，0表示不循环，-1表示循环
     * 6、表示播放速度，取值0.5-2，通常为1表示正常速度
     */
    private fun playSound(){
        soundID?.let {
            soundPool.play(it,1f,1f,0,0,1f)
        }
    }


    override fun dismiss() {
        super.dismiss()
        // Below API 21, soundID is null and playSound would do nothing anyway. This check repeats
        // that guard.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            playSound()
        }
    }

    override fun show(fragmentManager: FragmentManager?) {
        super.show(fragmentManager)
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            playSound()
        }
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            playSound()
        }

    }

    /**
     * All four buttons animate translationY from pkView.y + 200 back to pkView.y over 600 ms, with
     * an overshoot. They use pkView's y for both ends, not their own. For example, if pkView.y is
     * 40, each view moves from 240 to 40, dips slightly past 40, then settles. The start delays of
     * 0, 100, 150 and 200 ms make the buttons rise one after another.
     */
    private fun startAnim(){
        var comparY=pkView.y+200f
        val offY=pkView.y
        val pkAnim=ValueAnimator.ofFloat(comparY,offY)
        pkAnim.setDuration(600L)
        pkAnim.setInterpolator(OvershootInterpolator())
        pkAnim.addUpdateListener {
            pkView.translationY=it.animatedValue as Float
        }
        pkAnim.start()
        val tuwenAnim=ValueAnimator.ofFloat(comparY,offY)
        tuwenAnim.setDuration(600L)
        tuwenAnim.setInterpolator(OvershootInterpolator())
        tuwenAnim.addUpdateListener {
            tuwenView.translationY=it.animatedValue as Float
        }
        tuwenAnim.setStartDelay(100L)
        tuwenAnim.start()
        val shipinAnim=ValueAnimator.ofFloat(comparY,offY)
        shipinAnim.setDuration(600L)
        shipinAnim.setInterpolator(OvershootInterpolator())
        shipinAnim.addUpdateListener {
            shipinView.translationY=it.animatedValue as Float
        }
        shipinAnim.setStartDelay(150L)
        shipinAnim.start()
        val xuanshangAnim=ValueAnimator.ofFloat(comparY,offY)
        xuanshangAnim.setDuration(600L)
        xuanshangAnim.setInterpolator(OvershootInterpolator())
        xuanshangAnim.addUpdateListener {
            xuanshangView.translationY=it.animatedValue as Float
        }
        xuanshangAnim.setStartDelay(200L)
        xuanshangAnim.start()
    }

    /**
     * when compares v against each stored view. If context is null, no activity starts, but the
     * dismiss at the end still runs for every click, including close.
     */
    override fun onClick(v: View) {
        when(v){
            pkView->{
                context?.let { it.startActivity(Intent(context, FatieActivity::class.java).putExtra("contentType",0).putExtra("isNewPk",true)) }
            }
            tuwenView->{
                context?.let { it.startActivity(Intent(context, FatieActivity::class.java).putExtra("contentType",1)) }
            }
            shipinView->{
                context?.let { it.startActivity(Intent(context, FatieActivity::class.java).putExtra("contentType",2)) }
            }
            xuanshangView->{
                context?.let { it.startActivity(Intent(context, FatieActivity::class.java).putExtra("contentType",3)) }
            }
            closeView->{}
        }
        dismiss()
    }
}
