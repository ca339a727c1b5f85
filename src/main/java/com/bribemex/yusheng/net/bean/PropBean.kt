package com.bribemex.yusheng.net.bean

/*道具信息*/
class PropBean {
    /*礼物提现手续费*/
    var giftWithdrawals: Double? = null
    /*店铺提现手续费*/
    var shopWithdrawals: Double? = null
}
