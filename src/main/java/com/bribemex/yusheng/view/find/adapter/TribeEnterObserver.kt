package com.bribemex.yusheng.view.find.adapter

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.TribeBean

/**
 * On success the tribe is marked joined, so a rebound row shows it as joined, and the button text
 * becomes "已加入" while the button still shows that tribe, which makes later taps on it show the
 * toast instead of requesting again.
 */
class TribeEnterObserver(val bt:QMUIRoundButton, val item:TribeBean.Records):HttpObserver<Any>(){
    override fun onNext(title: String, t: Any) {
        item.isAdd = true
        if (bt.tag == item.tribeId) bt.text="已加入"
    }

    override fun onError(errType: Int, errMessage: String) {
        // The error message from the server is appended to the failure toast as is.
        toast.show("加入失败：${errMessage}")
    }
}
