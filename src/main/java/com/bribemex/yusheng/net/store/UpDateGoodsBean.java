/*
 * Serializable data holder for a product: its id, category, text fields, freight, label ids and
 * names, a list of specifications and a list of uploaded media. The int constants give the values
 * used in Pic: 0 and 1 for its type field, and 10, 20 and 30 for its picType field. Each toString
 * prints every field, and the nested lists are printed through the GoodsType and Pic toString
 * methods.
 */
package com.bribemex.yusheng.net.store;

import java.io.Serializable;
import java.util.List;

public class UpDateGoodsBean implements Serializable {
    /**
     * Pic图片 and Pic视频 pair with Pic.type, and the other three pair with Pic.picType, as the field
     * comments in Pic describe.
     */
    public static final int Pic图片 = 0;
    public static final int Pic视频 = 1;
    public static final int Pic封面图 = 10;
    public static final int Pic产品图 = 20;
    public static final int Pic详情图 = 30;

    public int id;// 商品ID
    public int commodityCategorieId;// 商品分类Id
    public String categorieName;// 商品分类名
    public String commodityIntroduction;// 商品简介
    public String commodityTitle;// 商品标题
    public double freight;// 统一运费
    public String labelName;// 商品标签名
    public String labels;// 商品标签ID

    /**
     * The nested classes implement Serializable so these lists can be serialized with the bean,
     * provided the list objects themselves are serializable.
     */
    public List<GoodsType> list1;// 规格数组
    public List<Pic> listCommPic;// 用户上传的素材


    @Override
    public String toString() {
        return "UpDateGoodsBean{" +
                "id=" + id +
                ", commodityCategorieId=" + commodityCategorieId +
                ", categorieName='" + categorieName + '\'' +
                ", commodityIntroduction='" + commodityIntroduction + '\'' +
                ", commodityTitle='" + commodityTitle + '\'' +
                ", freight=" + freight +
                ", labelName='" + labelName + '\'' +
                ", labels='" + labels + '\'' +
                ", list1=" + list1 +
                ", listCommPic=" + listCommPic +
                '}';
    }

    public static class GoodsType implements Serializable {
        public double commodityPrice;// 规格价格
        public String commodityDescribe;// 规格描述
        /**
         * Held as an int flag rather than a boolean.
         */
        public int defaultCommodity;// 是否默认规格
        public int stock;// 库存

        @Override
        public String toString() {
            return "GoodsType{" +
                    "commodityPrice=" + commodityPrice +
                    ", commodityDescribe='" + commodityDescribe + '\'' +
                    ", defaultCommodity=" + defaultCommodity +
                    ", stock=" + stock +
                    '}';
        }
    }

    public static class Pic implements Serializable {
        public int picType; //图片类型(10:封面图, 20:产品图, 30:详情图)
        public int type; //视频类型(0:图片 ,1:视频)
        public String url;
        public String urlCover; //视频缩略图

        public Pic() {
        }

        /**
         * Arguments are picType, then type, then url. For example, new Pic(Pic封面图, Pic图片, url)
         * describes a cover image. urlCover is left null by this constructor.
         */
        public Pic(int picType, int type, String url) {
            this.picType = picType;
            this.type = type;
            this.url = url;
        }

        @Override
        public String toString() {
            return "Pic{" +
                    "picType=" + picType +
                    ", type=" + type +
                    ", url='" + url + '\'' +
                    ", urlCover='" + urlCover + '\'' +
                    '}';
        }
    }
}
