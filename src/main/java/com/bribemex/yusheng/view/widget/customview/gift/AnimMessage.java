/*
 * An immutable value: every field is final and set once by the constructor. LPAnimationManager
 * raises a duration under 300 to 300.
 */
package com.bribemex.yusheng.view.widget.customview.gift;

/**
 * One gift banner: who sent it (name, avatar), the gift (name, icon), how many, and how long the
 * banner stays, in ms.
 */
public class AnimMessage {
    public final String userName;
    public final String headUrl;
    public final int giftNum;
    public final String giftName;
    public final String giftIconUrl;
    public final int duration;

    public AnimMessage(String userName, String headUrl, int giftNum, String giftName, String giftIconUrl, int duration) {
        this.userName = userName;
        this.headUrl = headUrl;
        this.giftNum = giftNum;
        this.giftName = giftName;
        this.giftIconUrl = giftIconUrl;
        this.duration = duration;
    }
}
