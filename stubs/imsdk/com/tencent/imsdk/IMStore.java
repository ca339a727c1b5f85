/*
 * Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): the in-process store that takes the
 * service's place. Each user has their own conversations; a sent message is stored in the sender's
 * conversation and, as a copy, in each receiver's (the peer, or the group's other members), where
 * it counts as unread. Only one user is logged in at a time, so a receiver gets their messages'
 * listener call when they next log in. Answers reach callbacks on the main thread.
 */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class IMStore {

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    /** One user's side of a conversation: its messages, oldest first, and how many are unread. */
    private static final class Conversation {
        final TIMConversationType type;
        final String peer;
        final List<TIMMessage> messages = new ArrayList<>();
        int unread;

        Conversation(TIMConversationType type, String peer) {
            this.type = type;
            this.peer = peer;
        }
    }

    private static String loginUser;
    private static long lastTimestamp;
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static final Map<String, Set<String>> groupMembers = new HashMap<>();
    /** Messages received by a user who was not logged in, for their listeners at their next login. */
    private static final Map<String, List<TIMMessage>> undelivered = new HashMap<>();
    private static final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();

    private IMStore() {
    }

    static String describe(int code) {
        return code == ERR_NOT_LOGGED_IN ? "not logged in" : "not a member of the group";
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static synchronized String loginUser() {
        return loginUser;
    }

    static void login(String identifier) {
        List<TIMMessage> arrived;
        synchronized (IMStore.class) {
            loginUser = identifier;
            arrived = undelivered.remove(identifier);
        }
        if (arrived != null) {
            deliver(arrived);
        }
    }

    static synchronized void logout() {
        loginUser = null;
    }

    static void addListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    static void removeListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    static int send(TIMConversationType type, String peer, TIMMessage msg) {
        List<TIMMessage> arrived = new ArrayList<>();
        synchronized (IMStore.class) {
            if (loginUser == null) {
                return ERR_NOT_LOGGED_IN;
            }
            List<String> receivers = new ArrayList<>();
            if (type == TIMConversationType.C2C) {
                receivers.add(peer);
            } else {
                Set<String> members = groupMembers.get(peer);
                if (members == null || !members.contains(loginUser)) {
                    return ERR_NOT_GROUP_MEMBER;
                }
                receivers.addAll(members);
                receivers.remove(loginUser);
            }
            lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
            msg.markSent(loginUser, lastTimestamp, new TIMConversation(loginUser, type, peer));
            conversation(loginUser, type, peer).messages.add(msg);
            for (String receiver : receivers) {
                String theirPeer = type == TIMConversationType.C2C ? loginUser : peer;
                TIMMessage copy = msg.copyFor(new TIMConversation(receiver, type, theirPeer));
                Conversation theirs = conversation(receiver, type, theirPeer);
                theirs.messages.add(copy);
                theirs.unread++;
                if (receiver.equals(loginUser)) {
                    arrived.add(copy);
                } else {
                    undelivered.computeIfAbsent(receiver, k -> new ArrayList<>()).add(copy);
                }
            }
        }
        if (!arrived.isEmpty()) {
            deliver(arrived);
        }
        return 0;
    }

    /** Up to count messages older than lastMsg (all when it is null), newest first. */
    static synchronized List<TIMMessage> history(TIMConversation view, int count, TIMMessage lastMsg) {
        List<TIMMessage> page = new ArrayList<>();
        Conversation c = find(view);
        if (c == null) {
            return page;
        }
        for (int i = c.messages.size() - 1; i >= 0 && page.size() < count; i--) {
            TIMMessage m = c.messages.get(i);
            if (lastMsg == null || m.timestamp() < lastMsg.timestamp()) {
                page.add(m);
            }
        }
        return page;
    }

    static synchronized long unread(TIMConversation view) {
        Conversation c = find(view);
        return c == null ? 0 : c.unread;
    }

    static synchronized void markRead(TIMConversation view) {
        Conversation c = find(view);
        if (c != null) {
            c.unread = 0;
        }
    }

    static synchronized List<TIMConversation> conversations() {
        List<TIMConversation> list = new ArrayList<>();
        Map<String, Conversation> own = loginUser == null ? null : conversations.get(loginUser);
        if (own != null) {
            for (Conversation c : own.values()) {
                if (!c.messages.isEmpty()) {
                    list.add(new TIMConversation(loginUser, c.type, c.peer));
                }
            }
        }
        return list;
    }

    /**
     * Any group id can be joined here, and the group is made on the spot. The real service refuses
     * to join a group that does not exist.
     */
    static synchronized int joinGroup(String groupId) {
        if (loginUser == null) {
            return ERR_NOT_LOGGED_IN;
        }
        groupMembers.computeIfAbsent(groupId, k -> new HashSet<>()).add(loginUser);
        return 0;
    }

    /**
     * Groups have no owner in this stub, so any member may quit. In the real service a group's
     * owner cannot quit most kinds of group.
     */
    static synchronized int quitGroup(String groupId) {
        if (loginUser == null) {
            return ERR_NOT_LOGGED_IN;
        }
        Set<String> members = groupMembers.get(groupId);
        if (members == null || !members.remove(loginUser)) {
            return ERR_NOT_GROUP_MEMBER;
        }
        return 0;
    }

    static synchronized void reset() {
        loginUser = null;
        conversations.clear();
        groupMembers.clear();
        undelivered.clear();
        listeners.clear();
    }

    private static Conversation find(TIMConversation view) {
        Map<String, Conversation> own = conversations.get(view.getOwner());
        return own == null ? null : own.get(key(view.getType(), view.getPeer()));
    }

    private static Conversation conversation(String owner, TIMConversationType type, String peer) {
        return conversations.computeIfAbsent(owner, k -> new LinkedHashMap<>())
                .computeIfAbsent(key(type, peer), k -> new Conversation(type, peer));
    }

    private static String key(TIMConversationType type, String peer) {
        return type + "/" + peer;
    }

    /** Hands arrived messages to the listeners on the main thread, one batch per conversation. */
    private static void deliver(List<TIMMessage> arrived) {
        Map<String, List<TIMMessage>> batches = new LinkedHashMap<>();
        for (TIMMessage m : arrived) {
            TIMConversation c = m.getConversation();
            batches.computeIfAbsent(key(c.getType(), c.getPeer()), k -> new ArrayList<>()).add(m);
        }
        post(() -> {
            for (List<TIMMessage> batch : batches.values()) {
                for (TIMMessageListener listener : listeners) {
                    if (listener.onNewMessages(new ArrayList<>(batch))) {
                        break;
                    }
                }
            }
        });
    }
}
