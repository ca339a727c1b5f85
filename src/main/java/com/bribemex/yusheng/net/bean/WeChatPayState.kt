package com.bribemex.yusheng.net.bean

/**
 * <p>
 * 微信支付状态数据
 * </p>
 */
class WeChatPayState(val state: Int)
