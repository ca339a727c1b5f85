/*
 * Holds one player item's data as plain fields. The constructor fixes title, thumb and requestId,
 * and of these only title has a setter. The post, author, PK and like fields are filled through
 * setters after construction. Nothing links the fields to each other, so a caller that toggles
 * agree also updates agreeCount itself. Every field is non-transient, so all of them, reply
 * included, go along when the bean is serialized.
 */
package com.bribemex.yusheng.view.tiktok;

import com.bribemex.yusheng.hzf.util.adapter.bean.CommentBean;

import java.io.Serializable;

/**
 * One video of the video player: the post it belongs to (blogId, as text), its author, its likes
 * and its comments. thumb is shown while the video, found through requestId, loads. Serializable,
 * as it travels to the player in an Intent.
 */
public class VideoBean implements Serializable {

    private String title;
    private String thumb;
    private String requestId;
    private String blogId;
    private String blogDesc;
    private int blogType;
    private String userId;
    private String nickName;
    private String headPic;
    /**
     * In a PK, the other side's nickname.
     */
    private String toNickName;
    /**
     * Zero until setPkId is called; as a long it is never null.
     */
    private long pkId;
    private boolean fans;
    private boolean agree;
    /**
     * Kept apart from agree: setAgree leaves it unchanged, so a like toggle has to set both.
     */
    private int agreeCount;
    /**
     * The comment count shown until the first page of comments (reply) is loaded.
     */
    private String msgCount;
    private CommentBean.Reply reply;

    /**
     * Only title, thumb and requestId are set here. The other fields keep their defaults (null, 0,
     * false) until their setters run, so readers must handle a null blogId or reply.
     */
    public VideoBean(String title, String thumb, String requestId) {
        this.title = title;
        this.thumb = thumb;
        this.requestId = requestId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getBlogId() {
        return blogId;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public String getBlogDesc() {
        return blogDesc;
    }

    public void setBlogDesc(String blogDesc) {
        this.blogDesc = blogDesc;
    }

    public int getBlogType() {
        return blogType;
    }

    public void setBlogType(int blogType) {
        this.blogType = blogType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    /**
     * Both isFans and getFans below return fans, so either accessor name reads the same value.
     */
    public boolean isFans() {
        return fans;
    }

    public boolean getFans() {
        return fans;
    }

    public void setFans(boolean fans) {
        this.fans = fans;
    }

    public boolean getAgree() {
        return agree;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public int getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(int agreeCount) {
        this.agreeCount = agreeCount;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public CommentBean.Reply getReply() {
        return reply;
    }

    public void setReply(CommentBean.Reply reply) {
        this.reply = reply;
    }
}
