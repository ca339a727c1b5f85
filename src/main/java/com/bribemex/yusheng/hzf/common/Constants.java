/*
 * Groups shared string keys, a relative request path and an app id into nested classes of an
 * interface, so callers write names such as Constants.USER.TOKEN. There is no logic here, only
 * literals that every caller spells the same way.
 */
package com.bribemex.yusheng.hzf.common;

public interface Constants {

    //USER
    class USER {
        public static final String TOKEN = "token";
        public static final String VIP_TIME = "vip_time";
        public static final String USER_NAME = "user_name";
        public static final String USER_PHONE = "user_phone";
        public static final String IS_NEW_USER = "is_new_user";
        public static final String IS_NEW_MESSAGE = "is_new_message";
        public static final String IS_FIRST = "is_first";
        public static final String IS_VIP = "is_vip";
        public static final String USER_NICK_NAME = "nickName";
        //鱼缸数据 BRAND_ID:id , IS_FIRST_LIVE:是否第一次打开视频聊天
        public static final String BRAND_ID = "brand_id";
        public static final String IS_FIRST_LIVE = "is_first_live";
        //用户头像
        public static final String USER_HEAD = "userCover";
        //已更改头像的数据记录
        public static String IS_CHANGED_HEAD = "is_changed_head";

        //用户信息
        public static final String USER_ID = "userId";
        public static final String USER_VIPNAME = "vipName";
        public static final String USER_VIPLEVEL = "vipLevel";
        public static final String USER_VIPSTARTTIME = "vipStartTime";
        public static final String USER_VIPDUETIME = "vipDueTime";
        //首页初始显示
        public static String IS_OPEN_MAIN = "is_open_mian";


    }

    //网络请求url
    class URL {
        /**
         * The path ends in a slash, so a caller appending a segment needs no separator.
         */
        public static final String SPEC_INFO = "mall/v1/fishTank/specificationinfo/";
    }

    class APPID {
        //微信appid
        public static final String WECHAT_APP = "YOUR_WECHAT_APP_ID";
    }

    class LIVER {
        public static final String LIVER_NICKNAME = "liver_nickname";
        public static final String NOTICE_ID = "notice_id";
    }


    //设置项
    class Config {
        /**
         * Key names for three on/off settings; only the key strings are defined here, not their
         * values.
         */
        public static final String OPEN_NONIGHT_NOTIFY = "open_nonight_notify";
        public static final String OPEN_TIM_NOTIFY = "open_tim_notify";
        public static final String OPEN_TIEZI_NOTIFY = "open_tiezi_notify";
    }

}
