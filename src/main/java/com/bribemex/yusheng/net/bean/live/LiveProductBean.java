package com.bribemex.yusheng.net.bean.live;

import com.bribemex.yusheng.util.MyUtils;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates the remaining accessors; the hand-written getters below replace the generated
 * ones and merge alternative server field names.
 */
@Data
public class LiveProductBean implements Serializable {
    private String commodityId;
    private String id;

    private String goodsId;

    private String commodityTitle;
    private String title;

    private String coverPic;
    private String cover;
    private String imgUrl;

    private String commodityPrice;
    private String goodsPrice;

    private String fansPrice;
    //是否精选
    private boolean isSelect = false;

    /**
     * Falls back to goodsPrice only when commodityPrice is empty, so a non-empty commodityPrice
     * always wins even if goodsPrice is also set.
     */
    public String getCommodityPrice() {
        if(MyUtils.isEmpty(commodityPrice)){
            return goodsPrice;
        }
        return commodityPrice;
    }

    /**
     * Priority is the reverse of the field order: title wins, and commodityTitle is used only when
     * title is empty.
     */
    public String getCommodityTitle() {
        if(MyUtils.isEmpty(title)){
            return commodityTitle;
        }
        return title;
    }

    /**
     * Returns the non-empty cover field; if two or more are set, coverPic wins over cover, which
     * wins over imgUrl, and if all are empty it returns imgUrl as it stands.
     */
    public String getCoverPic() {
        if(MyUtils.isEmpty(coverPic)&&MyUtils.isEmpty(cover)){
            return imgUrl;
        }else if(MyUtils.isEmpty(coverPic)&&MyUtils.isEmpty(imgUrl)){

            return cover;
        }else if(MyUtils.isEmpty(cover)&&MyUtils.isEmpty(imgUrl)){
            return coverPic;
        }else{
            return !MyUtils.isEmpty(coverPic) ? coverPic : cover;
        }
    }

    /**
     * Same rule as getCoverPic: the filled one of commodityId, id and goodsId is returned; when
     * two or more are filled commodityId wins, then id, and none filled gives goodsId.
     */
    public String getCommodityId() {
        if(MyUtils.isEmpty(commodityId)&&MyUtils.isEmpty(id)){
            return goodsId;
        }else if(MyUtils.isEmpty(commodityId)&&MyUtils.isEmpty(goodsId)){

            return id;
        }else if(MyUtils.isEmpty(goodsId)&&MyUtils.isEmpty(id)){
            return commodityId;
        }else{
            return !MyUtils.isEmpty(commodityId) ? commodityId : id;
        }
    }
}
