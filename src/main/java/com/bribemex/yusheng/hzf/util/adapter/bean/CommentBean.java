/*
 * Serializable data holders. CommentBean holds both sides of a PK and a Reply page of
 * ReplyRecords, and each record holds its own Reply, so replies nest as deep as the data does.
 */
package com.bribemex.yusheng.hzf.util.adapter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A PK post as getPkDetail answers it: the starter's side and the opponent's side (to*), the
 * gift values (pkVal, toPkVal) and the first page of comments. state is 0 not started, 1
 * running, 2 ended; endTime is "yyyy-MM-dd HH:mm:ss". The opponent fields stay empty while
 * nobody has taken the PK up. Public fields, as the screens read them.
 */
public class CommentBean implements Serializable {
    public long pkId;
    public int state;
    public String endTime;
    public String cover;

    public long userId;
    public String headPic;
    public String nickName;
    public String blogId;
    public String blogDesc;
    public List<Annexes> annexes;
    /**
     * Gift values are doubles, so sums of them can carry binary rounding.
     */
    public double pkVal;
    public int blogAgreeNum;
    public boolean agree;
    public boolean fans;

    /**
     * Being primitives, the to* numbers and flags read 0 and false rather than null when empty, so
     * an absent opponent shows in the strings and lists, not in these.
     */
    public long toUserId;
    public String toHeadPic;
    public String toNickName;
    public String toBlogId;
    public String toBlogDesc;
    public List<Annexes> toAnnexes;
    public double toPkVal;
    public int toBlogAgreeNum;
    public boolean toIsAgree;
    public boolean toIsFans;

    /**
     * Reply and its records implement Serializable too, since serializing a CommentBean writes the
     * whole nested tree and any non-serializable member would make it throw.
     */
    public Reply reply;

    /**
     * A picture (annexeType 0) or a video (1, played through its requestId) of one side.
     */
    public static class Annexes implements Serializable {
        public int annexeType;
        public String annexeUrl;
        public String requestId;
    }

    /**
     * A page of comments (or of the replies to one comment).
     */
    public static class Reply implements Serializable {
        public int total;
        public int current;
        public List<ReplyRecords> records;

        /**
         * One comment: agree is its like count, isAgree whether the user liked it; createTime is
         * "yyyy-MM-dd HH:mm:ss"; reply holds the replies to it.
         */
        public static class ReplyRecords implements Serializable {
            public String replyId;
            public String replyUserId;
            public String replyHeadPic;
            public String replyNickName;
            public String replyDesc;
            public String createTime;
            public int agree;
            public boolean isAgree;
            public Reply reply;
        }
    }
}
