/*
 * Shows a one-to-one or group chat screen built on the Tencent IM UIKit ChatLayout.
 * setContentLayout reads the chatName, id and isGroup extras from the launching intent and creates
 * the copy popup. initView uses all of these, along with the bound chatLayout, so it must run
 * after setContentLayout. It styles the message list, builds a ChatInfo from the extras and hands
 * it to the layout. It also registers the activity as an IM message listener, and onDestroy
 * removes it again.
 */
package com.bribemex.yusheng.view.chat.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.widget.pop.CopyPopWindow;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

@Route(path = "/activity/chat/tuikit")
public class ChatActivity extends TitleActivity implements TIMMessageListener {
    private final static String TAG = ChatActivity.class.getSimpleName();
    /**
     * These are filled from intent extras in setContentLayout; a missing string extra leaves the
     * field null.
     */
    String chatName,id;
    boolean isGroup;
    ChatLayout chatLayout;
    private CopyPopWindow copyPopWindow;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_chat);
        chatName = getIntent().getStringExtra("chatName");
        id = getIntent().getStringExtra("id");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        // One popup is created per activity and reused for every long-press.
        copyPopWindow = new CopyPopWindow(this);

    }

    @Override
    protected void initView() {
        super.initView();
        chatLayout.initDefault();
        chatLayout.getTitleBar().setVisibility(View.GONE);
        chatLayout.getMessageLayout().setAvatarRadius(50);
        chatLayout.getMessageLayout().setLeftChatContentFontColor(Color.parseColor("#666666"));
        chatLayout.getMessageLayout().setRightChatContentFontColor(Color.WHITE);
        chatLayout.getMessageLayout().setChatContextFontSize(15);
        // This activity registers itself for incoming messages until onDestroy. onNewMessages
        // returns false, so other listeners still receive them.
        TIMManager.getInstance().addMessageListener(this);
        ChatInfo info = new ChatInfo();
        info.setId(id);
        // A missing isGroup extra defaults to false, so the conversation is opened as C2C.
        if (isGroup) {
            info.setType(TIMConversationType.Group);
        } else {
            info.setType(TIMConversationType.C2C);
        }
        info.setChatName(chatName);
        info.setTopChat(true);
        chatLayout.setChatInfo(info);
        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // Only messages whose type code is 0 offer copying; long-presses on any other type
                // do nothing.
                if(messageInfo.getMsgType()==0){
                    // The shared popup's listener is replaced on each long-press, so the copy
                    // action always uses the message that was just pressed.
                    copyPopWindow.setCopyListener(new CopyPopWindow.CopyListener() {
                        @Override
                        public void onCopy() {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // The clipboard gets the message's extra as plain text under the label
                            // "dsb"; the popup offers no other text.
                            cmb.setPrimaryClip(ClipData.newPlainText("dsb",messageInfo.getExtra().toString()));
                        }
                    });
                    copyPopWindow.show(view);
                    Log.e(TAG,messageInfo.getMsgType()+messageInfo.getExtra().toString());
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public String setTitleName() {
        // The title wraps the chat name, so a chatName of "A" gives "与A在聊天".
        return "与"+chatName+"在聊天";
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    protected void obtainData() {

    }


    @Override
    public boolean onNewMessages(List<TIMMessage> list) {

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the addMessageListener in initView; without it the IM manager would keep
        // calling back into a destroyed activity.
        TIMManager.getInstance().removeMessageListener(this);
    }
}
