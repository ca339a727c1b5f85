/*
 * Serializable detail of one brand circle post: the post fields, its picture and product entries,
 * and a comment tree. Top-level comments hold their replies in a nested RecordsBean list, whose
 * own records field is a string, so the typed tree stops at two levels. Counts and flags such as
 * praiseNum, commentNum and ifPraise are kept as strings, so any arithmetic or comparison needs a
 * conversion first.
 */
package com.bribemex.yusheng.net.bean;

import java.io.Serializable;
import java.util.List;

public class BrandPostBean implements Serializable {
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 更新时间
     */
    public String updateTime;
    /**
     * 主键
     */
    public String id;
    /**
     * 品牌id
     */
    public String brandId;
    /**
     * 内容
     */
    public String detail;
    /**
     * 视频地址
     */
    public String videoUrl;
    /**
     * 点赞数
     */
    public String praiseNum;
    /**
     * 评论数
     */
    public String commentNum;
    /**
     * 浏览数
     */
    public String browseNum;
    /**
     * 是否点赞 0否1是
     */
    public String ifPraise;
    /**
     * 1:普通,所有人都能看 2:会员,普通会员以上 3:黄金,皇冠会员以上
     */
    public String welfare;
    /**
     * 状态，1：正常，2：停用，3：删除
     */
    public String status;
    /**
     * 头像
     */
    public String headPic;
    /**
     * name
     */
    public String brandName;

    /**
     * Unlike the record in BrandFuliBean2, this class has no getItemType, so a 0 here is never
     * rewritten.
     */
    public int type;


    /**
     * Picture and product entries of the post; null until assigned, so check before iterating.
     */
    public List<BrandPostPicsBean> brandPostPics;

    /**
     * A separate class from BrandFuliBean2's BrandPostPicsBean with the same fields, differing
     * only in what its status comment describes; the two types cannot be assigned to each other,
     * so moving data between them means copying field by field.
     */
    public static class BrandPostPicsBean implements Serializable {
        /**
         * 创建时间
         */
        public String createTime;
        /**
         * 更新时间
         */
        public String updateTime;
        /**
         * 主键
         */
        public String id;
        /**
         * 圈id
         */
        public String postId;
        /**
         * 图片地址
         */
        public String url;
        /**
         * 视频地址
         */
        public String videoUrl;
        /**
         * 商品id
         */
        public String shopId;

        /**
         * 类型（0：图片，1：视频）
         */
        public String type;
        /**
         * 状态，1：正常，2：停用，3：删除
         */
        public String status;

        /**
         * 商品图片
         */
        public String shopPic;
        /**
         * 商品名
         */
        public String shopName;
        /**
         * 商品详情信息
         */
        public String shopInfo;
        /**
         * 商品价格
         */
        public String goodsPrice;
        /**
         * 粉丝价格
         */
        public String goodsFansPrice;
    }


    /**
     * Top-level comments on the post; each may carry its own replies in records.
     */
    public List<BrandPostCommentsBean> brandPostComments;


    /**
     * One top-level comment; its replies sit in the records list, and commentCount is a separate
     * string that this class does not derive from that list's size.
     */
    public static class BrandPostCommentsBean implements Serializable {
        /**
         * 创建时间
         */
        public String createTime;
        /**
         * 更新时间
         */
        public String updateTime;
        /**
         * 主键
         */
        public String id;
        /**
         * 品牌圈id
         */
        public String postId;
        /**
         * 评论内容
         */
        public String comment;
        /**
         * 用户Id
         */
        public String userId;
        /**
         * 头像
         */
        public String headPic;
        /**
         * 评论等级
         */
        public String level;
        /**
         * 评论主键
         */
        public String pid;
        /**
         * 品牌名
         */
        public String brandName;
        /**
         * 状态，1：正常，2：停用，3：删除
         */
        public String status;
        /**
         * 评论图片
         */
        public String pic;
        /**
         * 点赞
         */
        public String praiseNum;
        /**
         * 是否点赞 0否1是
         */
        public String ifPraise;
        /**
         * 回复数
         */
        public String commentCount;
        /**
         * 子级评论
         */
        public List<RecordsBean> records;


        /**
         * Reply entry with the same fields as its parent comment, except that records is a plain
         * string, so replies to replies are not parsed into objects by this type.
         */
        public static class RecordsBean implements Serializable {

            /**
             * 创建时间
             */
            public String createTime;
            /**
             * 更新时间
             */
            public String updateTime;
            /**
             * 主键
             */
            public String id;
            /**
             * 品牌圈id
             */
            public String postId;
            /**
             * 评论内容
             */
            public String comment;
            /**
             * 用户Id
             */
            public String userId;
            /**
             * 头像
             */
            public String headPic;
            /**
             * 评论等级
             */
            public String level;
            /**
             * 评论主键
             */
            public String pid;
            /**
             * 品牌名
             */
            public String brandName;
            /**
             * 状态，1：正常，2：停用，3：删除
             */
            public String status;
            /**
             * 评论图片
             */
            public String pic;
            /**
             * 点赞
             */
            public String praiseNum;
            /**
             * 是否点赞 0否1是
             */
            public String ifPraise;
            /**
             * 回复数
             */
            public String commentCount;
            /**
             * 子级评论
             */
            public String records;
        }
    }

}
