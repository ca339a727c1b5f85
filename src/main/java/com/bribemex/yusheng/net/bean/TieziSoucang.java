/*
 * Maps one page of saved entries: integer paging counters and a list of records. Each record
 * carries blog title, description, cover and annexes, author fields, counters and flags, plus a
 * nested user-info object.
 */
package com.bribemex.yusheng.net.bean;

import java.util.List;

public class TieziSoucang {

    /**
     * Unlike ShopRecommendBean, these counters are ints, so any that are never assigned read as 0.
     */
    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<RecordsBean> records;

    public static class RecordsBean {

        public String grade;
        public String requestId;
        public String blogTitle;
        public String createTime;
        public String annexes;
        public long userId;
        public String seeCount;
        public String headPic;
        public int vipLevel;
        /**
         * These boolean flags read as false whenever they are never assigned.
         */
        public boolean isAgree;
        public String nickName;
        public String reply;
        public String msgCount;
        public int blogType;
        public String blogDesc;
        /**
         * The nested object holds userId and vipLevel as strings, while the record itself keeps
         * them as long and int.
         */
        public UserInfoDtoBean userInfoDto;
        public String isDelete;
        public String blogCover;
        public boolean isFans;
        public long blogId;
        public boolean isKeep;
        public int agree;

        public static class UserInfoDtoBean {

            public String vipDueTime;
            public String vipName;
            public String vipStartTime;
            public String vipLevel;
            public String userId;
        }
    }
}
