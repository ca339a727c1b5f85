/*
 * Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): joining and leaving groups (a live
 * room's chat group is open to all, so the first join opens it). Members get the group's messages.
 */
package com.tencent.imsdk;

public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        // reason is dropped in this stub; the SDK passes it on where a group's owner must approve.
        answer(IMStore.joinGroup(groupId), callback);
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        answer(IMStore.quitGroup(groupId), callback);
    }

    private static void answer(int code, TIMCallBack callback) {
        if (code == 0) {
            IMStore.post(callback::onSuccess);
        } else {
            IMStore.post(() -> callback.onError(code, IMStore.describe(code)));
        }
    }
}
