package com.bribemex.yusheng.view.chat.adapter.holder;

import android.view.View;

import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

/**
 * Contract for one chat message view: the provider inflates setContentView(), then calls initView
 * with that view and the message.
 */
public interface IBaseHolder {
    /**
     * 初始化 view
     */
    void initView(View view, TIMMessage message);

    /**
     * 点击事件
     */
    void onClickHolder();

    /**
     * 长按事件
     */
    void onLongClickHolder();

    /**
     * 自定义消息可以在这实现自己的 View
     *
     * @return R.layout.xxxxxx
     */
    int setContentView();

    /**
     * 腾讯 IM 消息类型
     */
    TIMElemType getHolderType();

    /**
     * 自定义消息类型
     */
    int getCustomHolderType();

}
