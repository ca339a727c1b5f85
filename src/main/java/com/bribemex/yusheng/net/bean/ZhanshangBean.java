/*
 * Page of display entries, each with text, images, video and a nested list of pictures.
 * Serializable is declared at all three levels, so a whole page with its picture lists can be
 * serialized. Most fields are strings, while several time and image fields are typed Object.
 */
package com.bribemex.yusheng.net.bean;

import java.io.Serializable;
import java.util.List;

public class ZhanshangBean implements Serializable {

    public String total;
    public String size;
    public String current;
    public boolean searchCount;
    public String pages;
    public List<RecordsBean> records;

    public static class RecordsBean implements Serializable {

        public String createTime;
        public String id;
        public String introduce;
        /**
         * Typed Object, so any value type fits and readers must check its runtime type before use.
         */
        public Object logoImg;
        public String mark;
        public String runStatus;
        public String showType;
        public String sort;
        public String status;
        public String styleImg;
        public Object updateTime;
        public String userId;
        public String videoCover;
        public String videoUrl;
        /**
         * Picture entries for this record, each holding a showId alongside its own url and status.
         */
        public List<PicListBean> picList;

        public static class PicListBean implements Serializable {

            public String createTime;
            public String id;
            public String showId;
            public String status;
            public Object updateTime;
            public String url;
        }
    }

}
