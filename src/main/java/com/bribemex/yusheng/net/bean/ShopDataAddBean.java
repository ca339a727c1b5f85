/*
 * The bean is Serializable so the whole application can travel between screens. Java serialization
 * then needs each ListShopPic in listShopPic to be serializable as well, or writing the bean
 * fails.
 */
package com.bribemex.yusheng.net.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A shop application (shopSettledIn): the shop's data, and the certificate data (creditId and
 * listShopPic) that the certificate screen fills and hands back.
 */
@Data
public class ShopDataAddBean implements Serializable {
    private String shopName;
    private String shopPhone;
    private String shopLogo;
    private String shopLoc;
    private String shopAreaId;
    private String creditId;
    private List<ListShopPic> listShopPic;
}
