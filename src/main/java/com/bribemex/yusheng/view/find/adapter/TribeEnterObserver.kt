package com.bribemex.yusheng.view.find.adapter

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.net.base.HttpObserver

/**
 * On success the button text becomes "已加入", which makes later taps on it show the toast instead of
 * requesting again.
 */
class TribeEnterObserver(val bt:QMUIRoundButton):HttpObserver<Any>(){
    override fun onNext(title: String, t: Any) {
        bt.text="已加入"
    }

    override fun onError(errType: Int, errMessage: String) {
        // The error message from the server is appended to the failure toast as is.
        toast.show("加入失败：${errMessage}")
    }
}
