/*
 * Plain public-field holder for a blog post's ids, title, description, type and attached files,
 * each described by a nested Annexes record.
 */
package com.bribemex.yusheng.net.bean;

import java.util.ArrayList;
import java.util.List;

public class FatieBean {
    public String onRequestId;

    public String requestId;


    public String blogTitle; //博客标题
    public String blogDesc;  // 博客描述
    public int blogType; //博客类型
    public String pkUserId;


    /**
     * Starts as an empty list, so callers can add annexes without a null check.
     */
    public List<Annexes> annexes = new ArrayList<>();

    public long pkId;
    public long tribeId;

    public static class Annexes {
        public int annexeType;  //附件类型
        public int type;//附件分类
        public String annexeUrl; //附件路径
        public String requestId;
        public String toRequestId;

        /**
         * Sets only type, category and URL; requestId and toRequestId stay null until assigned.
         */
        public Annexes(int annexeType, String annexeUrl, int type) {
            this.annexeType = annexeType;
            this.annexeUrl = annexeUrl;
            this.type = type;
        }
    }
}
