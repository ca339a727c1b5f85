/*
 * Fills a text view with the first element's text, using the right-hand bubble for the user's own
 * messages and the left-hand one otherwise.
 */
package com.bribemex.yusheng.view.chat.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.bribemex.yusheng.R;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

public class TextHolder extends BaseHolder {

    @Override
    public void initView(View view, TIMMessage message) {
        if (message.isSelf()) {
            view.setBackgroundResource(R.drawable.ic_chat_right_text);
        } else {
            view.setBackgroundResource(R.drawable.ic_chat_left_text);
        }
        ((TextView) view).setText(((TIMTextElem) message.getElement(0)).getText());
    }

    @Override
    public TIMElemType getHolderType() {
        return TIMElemType.Text;
    }

    @Override
    public int setContentView() {
        return R.layout.chat_holder_text;
    }
}
