/*
 * Read-only view of a collected shop: its id, name, logo, location split into province, city and
 * county, and its commodities as ShopsBean entries. Only getters are written here, and @Data adds
 * the setters, equals, hashCode and toString.
 */
package com.bribemex.yusheng.net.user.bean;

import java.util.List;

import lombok.Data;

@Data
public class ShopCollectionBean {
    private String shopId;
    private String shopName;
    private String logo;
    private String province;
    private String city;
    private String county;
    private List<ShopsBean> commodityInfo;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getLogo() {
        return logo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    /**
     * Returns null until a list is set.
     */
    public List<ShopsBean> getCommodityInfo() {
        return commodityInfo;
    }
}
