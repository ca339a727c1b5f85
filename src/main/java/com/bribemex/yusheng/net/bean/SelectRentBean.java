/*
 * The fields are plain public fields with no accessors: the select dialog sets them and the order
 * page reads them back from the Bundle. Because the bean is serialized whole, every field type,
 * including the four RentSelectBean parts, must itself be serializable.
 */
package com.bribemex.yusheng.net.bean;

import com.bribemex.yusheng.view.home.bean.RentSelectBean;

import java.io.Serializable;

/**
 * The fish tank rental chosen in the select dialog, handed to the order page in a Bundle. Money
 * values are decimal strings; zuqi is the lease in months and loucengshu the floors to carry up.
 */
public class SelectRentBean implements Serializable {
    public String title;
    public String touxiang;
    public String shopCity;
    public String count;
    public String totalPrice;
    public String yajin;
    public String rizujin;
    public String fuwufei;
    public String shanglufei;
    public int loucengshu;
    public int zuqi;
    public RentSelectBean.Tsize sizeBean;
    public RentSelectBean.Tcolor colorBean;
    public RentSelectBean.Leases zuqiBean;
    public RentSelectBean.TankSpecifications guigeBean;
}
