/*
 * Lombok's @Data supplies the accessors. Boxed types let each filter stay null, so a filter with
 * only maxPrice set to 100 goes out as a body holding maxPrice alone.
 */
package com.bribemex.yusheng.MVP.bean;

import lombok.Data;

/**
 * POST body for the tank list filter. Gson leaves null fields out by default, so any filter left
 * unset is not sent.
 */
@Data
public class FishTankFilterBean {
    private String current;            //当前页
    private Integer sortAll;           //综合排序
    private Integer sortSales;         //销售排序
    private Integer sortPrice;         //价格排序
    private String size;              //规格
    private Integer colourId;           //颜色id
    private Integer sizeId;            //规格id
    private Float maxPrice;         //最高价格
    private Float minPrice;          //最低价格
    private Integer cityId;            //城市id
}
