/*
 * Models a recommendation response: a list of Records entries, integer page counters, and a few
 * live fields (type, title, cover, notice time, id) at the top level. Lombok's @Data generates the
 * outer accessors, while the inner Records class writes its own by hand. Records is a non-static
 * inner class, so each instance is bound to an enclosing LiveRecommendBean. The whole class is
 * marked @Deprecated.
 */
package com.bribemex.yusheng.net.bean.live;

import com.bribemex.yusheng.util.MyUtils;

import java.util.List;

import lombok.Data;

@Data
@Deprecated
public class LiveRecommendBean {
       /**
        * Each element is a Records entry; the list is null until it is set.
        */
       private List<Records> records;

    private int total;
    private int size;
    private int current;
    private boolean searchCount;
    private int pages;
    private int liveType;
    private String liveTitle;
    private String liveCover;
    /**
     * This outer noticeTime has only Lombok's plain getter, so it comes back unformatted, unlike
     * Records.getNoticeTime.
     */
    private String noticeTime;
    private long id;
    /**
     * Not static, so a Records can only be created from an outer instance, as in outer.new
     * Records().
     */
    public class Records {
        /**
         * current and size here are package-private Strings, unlike the outer int fields of the
         * same names.
         */
        String current;
        String size;
        private int status;
        private String portrait;
        private String nickName;
        private String grade;
        private String backUrl;
        private String id;
        private String noticeUserId;
        private String noticeTime;
        private double popularity;
        private double pointPraise;
        private String liveTitle;
        private String liveCover;
        private int liveType;// 直播类型

        /**
         * Unlike the other getters, this one does not return the stored field: it passes the
         * pattern "MM-dd HH:mm" and the raw noticeTime to MyUtils.getYMDFormat and returns that
         * result. The setter stores the raw string, so copying one Records into another through
         * getNoticeTime and setNoticeTime passes on the formatted text rather than the original
         * value.
         */
        public String getNoticeTime() {
            return MyUtils.getYMDFormat("MM-dd HH:mm",noticeTime);
        }

        /**
         * No status codes are defined in this class; the value is 0 until set.
         */
        public int getStatus() {
            return status;
        }

        public String getNoticeUserId() {
            return noticeUserId;
        }

        public void setNoticeUserId(String noticeUserId) {
            this.noticeUserId = noticeUserId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public String getLiveCover() {
            return liveCover;
        }

        public void setLiveCover(String liveCover) {
            this.liveCover = liveCover;
        }

        public double getPopularity() {
            return popularity;
        }

        public void setPopularity(double popularity) {
            this.popularity = popularity;
        }

        public double getPointPraise() {
            return pointPraise;
        }

        public void setPointPraise(double pointPraise) {
            this.pointPraise = pointPraise;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public int getLiveType() {
            return liveType;
        }

        public void setLiveType(int liveType) {
            this.liveType = liveType;
        }

        public void setNoticeTime(String noticeTime) {
            this.noticeTime = noticeTime;
        }

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getBackUrl() {
            return backUrl;
        }

        public void setBackUrl(String backUrl) {
            this.backUrl = backUrl;
        }
    }

}
