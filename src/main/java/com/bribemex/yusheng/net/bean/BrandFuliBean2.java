/*
 * Serializable holder for one page of brand circle posts: page counters plus a records list whose
 * items feed a multi-type list adapter through MultiItemEntity. Each record carries its own list
 * of picture and product entries, and every class on that path implements Serializable, so the
 * whole page can go through Java serialization as long as the list implementations used are
 * serializable too.
 */
package com.bribemex.yusheng.net.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌圈
 */
public class BrandFuliBean2 implements Serializable {

    public boolean searchCount;
    public int current;
    public int size;
    public int total;
    public int pages;
    /**
     * Posts on this page; null until assigned, so check before iterating.
     */
    public List<RecordsBean> records;

    public static class RecordsBean implements MultiItemEntity, Serializable {
        /**
         * 创建时间
         */
        public String createTime;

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
         * 更新时间
         */
        public String updateTime;
        /**
         * 头像
         */
        public String headPic;
        /**
         * name
         */
        public String brandName;
        /**
         * 图片列表
         */
        public List<BrandPostPicsBean> brandPostPics;

        /**
         * Held as a plain string here, while BrandPostBean keeps its comments as a typed list.
         */
        public String brandPostComments;

        /**
         * View type for the list adapter; 0 means unset and is rewritten by getItemType.
         */
        public int type;

        /**
         * Returns type after replacing 0 with 10 and storing it, so the change persists: a record
         * with type 0 reports 10 on this and every later call, and a record with type 3 stays 3.
         */
        @Override
        public int getItemType() {
            // 未设置类型时默认按图文处理
            if (type==0){
                type=10;
            }
            return type;
        }


        /**
         * Has to stay Serializable, since a record reaches it through brandPostPics when it is
         * serialized.
         */
        public static class BrandPostPicsBean implements Serializable {
            /**
             * 创建时间
             */
            public String createTime;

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
             * 更新时间
             */
            public String updateTime;
            /**
             * 类型（0：图片，1：视频）
             */
            public String type;

            /**
             * 0表示普通商品，1表示溯源商品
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
    }
}
