/*
 * Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): login, conversations and message
 * listeners, over the in-process store IMStore. One process plays every user: log in as one, send,
 * log in as another, and the second user's listeners get what was sent to them meanwhile.
 */
package com.tencent.imsdk;

import java.util.List;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Logs in as identifier. The service checks userSig; this stand-in has no service to check it
     * against. Messages sent to this user while another was logged in then reach the listeners.
     */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        IMStore.login(identifier);
        IMStore.post(callback::onSuccess);
    }

    public void logout(TIMCallBack callback) {
        IMStore.logout();
        IMStore.post(callback::onSuccess);
    }

    /** The logged-in user's id, or null. */
    public String getLoginUser() {
        return IMStore.loginUser();
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(IMStore.loginUser(), type, peer);
    }

    /** The logged-in user's conversations that hold a message. */
    public List<TIMConversation> getConversationList() {
        return IMStore.conversations();
    }

    public void addMessageListener(TIMMessageListener listener) {
        IMStore.addListener(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        IMStore.removeListener(listener);
    }

    /** For tests: forgets every message, group, login and listener. */
    public static void resetForTests() {
        IMStore.reset();
    }
}
