/*
 * Holds one page of shop recommendation results: paging counters kept as strings, a list of
 * product records and an untyped orders list. The page and each record both implement
 * Serializable, so a whole page can be written as one object graph. Printing the page also prints
 * every record through the nested toString.
 */
package com.bribemex.yusheng.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable only succeeds if every value reachable at write time is also serializable,
 * including the list implementations and whatever objects sit in orders; otherwise writing throws
 * NotSerializableException.
 */
public class ShopRecommendBean  implements Serializable {

    /**
     * The paging counters are strings, so any arithmetic needs parsing first, and null or
     * non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    public String total;
    public String size;
    public String current;
    public boolean searchCount;
    public String pages;
    public List<RecordsBean> records;
    public List<?> orders;


    /**
     * String values are wrapped in single quotes and nulls print as the word null, for example
     * total='null'; records is printed element by element through RecordsBean.toString.
     */
    @Override
    public String toString() {
        return "ShopRecommendBean{" +
                "total='" + total + '\'' +
                ", size='" + size + '\'' +
                ", current='" + current + '\'' +
                ", searchCount=" + searchCount +
                ", pages='" + pages + '\'' +
                ", records=" + records +
                ", orders=" + orders +
                '}';
    }

    /**
     * One product entry; it must stay Serializable because the outer bean writes its records list
     * along with itself.
     */
    public static class RecordsBean implements Serializable{

        public String commGoodProbability;
        public String commCommentManNumber;
        public String commodityTitle;
        public String commodityIntroduction;
        public String freight;
        public String shopId;
        public String sales;
        public String rank;
        public String commState;
        public String labelName;
        public String commodityCategorieId;
        public String labels;
        public String coverPic;
        public String haveAxb;
        public String price;
        public String goodsFansPrice;
        public String id;
        public String status;
        public String createTime;
        public String updateTime;
        /**
         * Every new record starts with this set to false; it is not transient, so it is serialized
         * and printed with the other fields.
         */
        public boolean isSelect=false;

        @Override
        public String toString() {
            return "RecordsBean{" +
                    "commGoodProbability='" + commGoodProbability + '\'' +
                    ", commCommentManNumber='" + commCommentManNumber + '\'' +
                    ", commodityTitle='" + commodityTitle + '\'' +
                    ", commodityIntroduction='" + commodityIntroduction + '\'' +
                    ", freight='" + freight + '\'' +
                    ", shopId='" + shopId + '\'' +
                    ", sales='" + sales + '\'' +
                    ", rank='" + rank + '\'' +
                    ", commState='" + commState + '\'' +
                    ", labelName='" + labelName + '\'' +
                    ", commodityCategorieId='" + commodityCategorieId + '\'' +
                    ", labels='" + labels + '\'' +
                    ", coverPic='" + coverPic + '\'' +
                    ", haveAxb='" + haveAxb + '\'' +
                    ", price='" + price + '\'' +
                    ", goodsFansPrice='" + goodsFansPrice + '\'' +
                    ", id='" + id + '\'' +
                    ", status='" + status + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", isSelect="+isSelect+
                    '}';
        }
    }
}
