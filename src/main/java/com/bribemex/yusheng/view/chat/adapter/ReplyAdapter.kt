/*
 * Binds each message row by parsing the text of its first element as JSON and filling the name
 * view and the prefixed content view.
 */
package com.bribemex.yusheng.view.chat.adapter

import com.bribemex.yusheng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import org.json.JSONObject

/**
 * Rows are comment notifications: text messages whose body is JSON {nickName, msg}.
 */
class ReplyAdapter(layoutResId: Int) : BaseQuickAdapter<TIMMessage, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: TIMMessage) {
        // JSONObject throws JSONException if the text is not a JSON object. optString returns an
        // empty string for a missing key, so a body of {} shows a blank name and just "评论：".
        val body = JSONObject((item.getElement(0) as TIMTextElem).text)
        helper.setText(R.id.item_reply_name, body.optString("nickName"))
        helper.setText(R.id.item_reply_content, "评论：" + body.optString("msg"))
    }
}
