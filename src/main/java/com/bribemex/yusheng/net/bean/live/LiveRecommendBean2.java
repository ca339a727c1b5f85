/*
 * Groups three sets of live entries: a playback list, a notice list, and a trailer-or-live block
 * that wraps a records list with total, size, current, pages and searchCount. All fields are
 * public and have no accessors, and the nested classes are static, so each can be created on its
 * own. Values that look numeric, such as popularity, pointPraise, liveType and the counts, are
 * kept as Strings.
 */
package com.bribemex.yusheng.net.bean.live;

import java.util.List;

public class LiveRecommendBean2 {

    public List<LivePlayBackListBean> livePlayBackList;

    public List<LiveNoticeListBean> liveNoticeList;

    public TrailerOrLiveListBean trailerOrLiveList;

    public static class LivePlayBackListBean {
        public String id;
        public String portrait;
        public String nickName;
        public String liveTitle;
        public String liveCover;
        public String grade;
        public String popularity;
        public String backUrl;
    }

    public static class LiveNoticeListBean {
        public String id;
        public String portrait;
        public String nickName;
        public String liveTitle;
        public String liveCover;
        public String grade;
        /**
         * 录播URL
         */
        public String backUrl;
    }

    public static class TrailerOrLiveListBean {
        public String total;
        public String size;
        public String current;
        public boolean searchCount;
        public String pages;
        /**
         * Null until it is set, like every list field here.
         */
        public List<RecordsBean> records;

        public static class RecordsBean {
            public String id;
            public String portrait;
            public String nickName;
            public String liveTitle;
            public String liveCover;
            public String pointPraise;
            public String grade;
            public String liveType;

            public String popularity;
        }
    }
}
