/*
 * Shows the IM conversation list through the UIKit ConversationLayout and opens the chat screen
 * for a tapped conversation. Opening it clears the stored "is_new_message" flag. Tapping an item
 * routes to /activity/chat/tuikit with the chatName, isGroup and id extras that ChatActivity
 * reads. The list is reloaded from ConversationManagerKit, by replacing the adapter's data
 * provider, on onRestart and on every batch of new messages. The activity is registered as a
 * message listener in initView and removed in onDestroy.
 */
package com.bribemex.yusheng.view.chat.activity;

import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

@Route(path = "/activity/messages")
public class MessageActivity extends TitleActivity implements TIMMessageListener {
    ConversationLayout msgLayout;
    /**
     * This is taken from msgLayout in initView and stays null until then, yet onRestart and
     * onNewMessages both dereference it.
     */
    ConversationListLayout msgList;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_message);

    }

    @Override
    protected void initView() {
        super.initView();
        // Opening the message center marks new messages as seen by writing false to this stored
        // flag.
        SPUtil.putBoolean("is_new_message",false);
        msgLayout.initDefault();
        msgLayout.getTitleBar().setVisibility(View.GONE);
        msgList = msgLayout.getConversationList();
        msgList.enableItemRoundIcon(true);
        msgList.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                Log.e("===>IM_TYPE",String.valueOf(messageInfo.isGroup()));
                // These extra keys must match the ones ChatActivity reads in setContentLayout, or
                // the chat opens with a null id or name.
                ARouter.getInstance().build("/activity/chat/tuikit")
                        .withString("chatName",messageInfo.getTitle())
                        .withBoolean("isGroup",messageInfo.isGroup())
                        .withString("id",messageInfo.getId()).navigation();
                msgList.notifyData();
            }
        });
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public String setTitleName() {
        return "消息中心";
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
    protected void onRestart() {
        super.onRestart();
        // Conversations are reloaded when the activity comes back to the front, so the list
        // reflects messages exchanged while another screen was showing.
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The callback data is cast to ConversationProvider; any other type would throw
                // ClassCastException here.
                msgList.getAdapter().setDataProvider((ConversationProvider) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // Each incoming batch triggers a full conversation reload rather than an update of single
        // items.
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                msgList.getAdapter().setDataProvider((ConversationProvider) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
        // Returning false leaves the messages available to other registered listeners, such as
        // ChatActivity.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the add in initView, so a destroyed activity stops receiving message
        // callbacks.
        TIMManager.getInstance().removeMessageListener(this);
    }
}
