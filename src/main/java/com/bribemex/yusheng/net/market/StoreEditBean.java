/*
 * Holds commodity data as public fields with no logic, plus three nested holders: a collection
 * address, a list of List1Bean entries with price and stock, and a list of picture entries with
 * url fields.
 */
package com.bribemex.yusheng.net.market;

import java.util.List;

public class StoreEditBean {

    public int id;
    public String shopId;
    public int commodityCategorieId;
    public String commodityTitle;
    public String commodityIntroduction;
    /**
     * commodityPrice is a String here while List1Bean.commodityPrice is a double, so code
     * comparing the two must convert one of them.
     */
    public String commodityPrice;
    public String cover;
    public String listPic;
    public CollectAddressBean collectAddress;
    /**
     * freight is a double, so it is 0.0 when unset rather than null like the String fields.
     */
    public double freight;
    public String shopUserID;
    public String categorieName;
    public String shopHeadPic;
    public String type;
    public String labels;
    public String labelName;
    /**
     * isFollow is a boolean while isCommFollow below is a String, so the two must be read
     * differently.
     */
    public boolean isFollow;
    public String sales;
    public String city;
    public String province;
    public String county;
    public String fansPrice;
    public String fansWelfare;
    public String axbPrice;
    public String haveAxb;
    public String commState;
    public String isCommFollow;
    public String commGoodProbability;
    public String defaultCommodity;
    public String commCommentManNumber;
    public String url;
    public String urlCover;
    public String shopNickName;
    public String picType;
    public String rank;
    /**
     * list is a single String, unlike list1 and listCommPic, which hold lists of nested entries.
     */
    public String list;
    public List<List1Bean> list1;
    public List<ListCommPicBean> listCommPic;

    public static class CollectAddressBean {

        public String id;
        public String userId;
        public String receiverName;
        public String receiverPhone;
        public String cityId;
        public String county;
        public String receiverAddress;
        public String city;
        public String nowAddress;
        public String province;
        public String receiverZip;
        public String type;
        public String tdefault;
        public String createTime;
        public String status;
        public String updateTime;
    }

    public static class List1Bean {

        public int id;
        public String commodityId;
        public double commodityPrice;
        public String commodityDescribe;
        public int defaultCommodity;
        public String fansPrice;
        public String fansWelfare;
        public String total;
        /**
         * stock is an int, so it is 0 when unset.
         */
        public int stock;
        public String assistPrice;
        public String createUserId;
        public String createTime;
        public String status;
        public String updateTime;
    }

    public static class ListCommPicBean {

        public String id;
        public String commodityDetailsId;
        public String url;
        public String createUserId;
        public String urlCover;
        public String createTime;
        public String updateTime;
        public String status;
        /**
         * type and picType are ints here, while the outer StoreEditBean.picType is a String.
         */
        public int type;
        public int picType;
    }
}
