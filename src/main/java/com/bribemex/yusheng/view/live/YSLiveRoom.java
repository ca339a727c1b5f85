/*
 * Declares the streaming operations a live room implementation must provide, such as preview,
 * push, pull, beauty and IM group join and leave, and implements the IM message side itself. A
 * room message is sent to a group conversation as one text element holding a JSON envelope.
 * Incoming messages are parsed back from that envelope and delivered to RoomMessageListener
 * callbacks. Each caller's listener is wrapped in its own SDK message listener, and mRoomListeners
 * maps the one to the other so that removal unregisters exactly the wrapper that was added.
 */
package com.bribemex.yusheng.view.live;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间：主播推流与观众拉流（YSLiveRoomImpl 实现），以及直播间的 IM 群消息。
 * 群消息是文本消息，内容为 {"cmd": 命令, "data": {"cmd", "msg", "userName", "userAvatar"}}。
 */
public abstract class YSLiveRoom {

    /** 观众进入直播间 */
    public static final String CMD_ENTER = "NotifyMemberEnter";
    /** 观众离开直播间 */
    public static final String CMD_QUIT = "NotifyMemberExit";
    /** 弹幕/评论 */
    public static final String CMD_TEXT = "CustomTextMsg";
    /** 点赞 */
    public static final String CMD_PRAISE = "CustomPraiseMsg";
    /** 礼物 */
    public static final String CMD_GIFT = "CustomGiftMsg";
    /** 主播结束直播 */
    public static final String CMD_CLOSE = "NotifyLiveClose";

    /** 邀请 PK / 连麦，msg 为邀请（LiveLianmaiBean）的 JSON */
    public static final String CMD_INVITE = "LinkMicRequest";
    /** 接受邀请 */
    public static final String CMD_ACCEPT = "LinkMicAccept";
    /** 拒绝或取消邀请 */
    public static final String CMD_REFUSE = "LinkMicRefuse";

    /** 收到的直播间群消息（groupId：消息所在的群） */
    public interface RoomMessageListener {
        /**
         * Called once for each text element that parses into the envelope. groupId is the
         * conversation peer and userId is the SDK sender. userName, userAvatar and msg are null
         * when they are missing from data or are JSON null.
         */
        void onRoomMessage(String groupId, String cmd, String userId, String userName, String userAvatar, String msg);
    }

    /**
     * Keyed by the caller's listener. Each key maps to the wrapper most recently added for it, and
     * that is the wrapper removeRoomMessageListener unregisters.
     */
    private final Map<RoomMessageListener, TIMMessageListener> mRoomListeners = new HashMap<>();

    public abstract void setRenderRotation(int type, int rotation);

    public abstract void setHomeOrientation(int orientation);

    public abstract void startLocalPreview(boolean isFrontCamera, TXCloudVideoView videoView);

    public abstract void setListenerHandler(Handler handler);

    public abstract boolean enableTorch(boolean open);

    public abstract void setCameraMuteImage(Bitmap bitmap);

    public abstract void setCameraMuteImage(int pauseResId);

    public abstract void startPushStream(String url, int videoQuality, YSLiveRoomImpl.StandardCallback callback);

    public abstract void enterRoom(String rtmpUrl, TXCloudVideoView txCloudVideoView, YSLiveRoomImpl.EnterRoomCallback callback);

    public abstract void replaceUrl(String rtmpUrl, YSLiveRoomImpl.ReplaceCallback callback);

    public abstract void exitRoom(YSLiveRoomImpl.ExitRoomCallback callback);

    public abstract Boolean setBeautyFilter(int beautyStyle, int beautyLevel, int whiteningLevel, int ruddinessLevel);

    public abstract void setFilter(Bitmap bitmap, Float range);

    public abstract void stopPush();

    /**
     * Joining a group is what makes its messages reach the registered listeners; both screens
     * register their listener before they join.
     */
    public abstract void addRoomGroup(String groupId);

    public abstract void exitRoomGroup(String groupId);

    public abstract void switchCamera();

    /**
     * 向直播间群发一条消息
     */
    public void sendRoomMessage(String groupId, String cmd, String userName, String userAvatar, String msg) {
        // cmd is written twice, inside data and at the top level. Receivers read only the
        // top-level cmd, and they require the data object to be present.
        JsonObject data = new JsonObject();
        data.addProperty("cmd", cmd);
        data.addProperty("msg", msg);
        data.addProperty("userName", userName);
        data.addProperty("userAvatar", userAvatar);
        JsonObject json = new JsonObject();
        json.addProperty("cmd", cmd);
        json.add("data", data);
        TIMTextElem elem = new TIMTextElem();
        // The whole envelope becomes the text of a single text element, for example
        // {"cmd":"CustomTextMsg","data":{"cmd":"CustomTextMsg","msg":"hi",...}}.
        elem.setText(new Gson().toJson(json));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // Sending does not wait for a result: a failure is only logged and success is ignored, so
        // callers never learn the outcome.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Logger.e("直播间消息发送失败：" + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
            }
        });
    }

    /**
     * 监听所加入的直播间群的消息（每个直播间页面一个监听）
     */
    public void addRoomMessageListener(final RoomMessageListener listener) {
        // The wrapper receives every new message the SDK delivers, not only messages from the
        // joined room. Callers therefore filter by groupId themselves.
        TIMMessageListener timListener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                for (TIMMessage message : list) {
                    // Only group conversations carry room messages, so messages from any other
                    // conversation type are skipped.
                    if (message.getConversation().getType() != TIMConversationType.Group) {
                        continue;
                    }
                    // A message may hold several elements. Each text element is decoded on its
                    // own, so one message can produce several callbacks.
                    for (int i = 0; i < message.getElementCount(); i++) {
                        if (message.getElement(i).getType() != TIMElemType.Text) {
                            continue;
                        }
                        JsonObject data;
                        String cmd;
                        try {
                            // Text that is not a JSON object, or whose data member is not an
                            // object, makes Gson throw a RuntimeException. The catch below skips
                            // that element, so plain chat text never reaches the listener.
                            JsonObject json = new JsonParser().parse(((TIMTextElem) message.getElement(i)).getText()).getAsJsonObject();
                            data = json.getAsJsonObject("data");
                            // Both the data object and the top-level cmd must be present; data's
                            // own cmd is never read.
                            if (data == null || !json.has("cmd")) {
                                continue;
                            }
                            cmd = json.get("cmd").getAsString();
                        } catch (RuntimeException e) {
                            continue;
                        }
                        // The sender id comes from the SDK message, not from the JSON. The name,
                        // avatar and msg come from data.
                        listener.onRoomMessage(message.getConversation().getPeer(), cmd, message.getSender(),
                                text(data, "userName"), text(data, "userAvatar"), text(data, "msg"));
                    }
                }
                // 其它页面（如消息角标）也能收到
                return false;
            }
        };
        // The wrapper is stored before it is registered, so the map holds every wrapper that is
        // registered with the SDK.
        mRoomListeners.put(listener, timListener);
        TIMManager.getInstance().addMessageListener(timListener);
    }

    public void removeRoomMessageListener(RoomMessageListener listener) {
        // Removing a listener that was never added, or removing it a second time, finds no wrapper
        // and does nothing.
        TIMMessageListener timListener = mRoomListeners.remove(listener);
        if (timListener != null) {
            TIMManager.getInstance().removeMessageListener(timListener);
        }
    }

    private static String text(JsonObject data, String name) {
        // Returns null when the member is missing or JSON null, and otherwise its string form, so
        // a number such as 3 comes back as "3".
        return data.has(name) && !data.get(name).isJsonNull() ? data.get(name).getAsString() : null;
    }
}
