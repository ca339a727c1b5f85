/*
 * Mutable holder of two String paging values and three Integer sort values, each with a plain
 * getter and setter that stores whatever it is given.
 */
package com.bribemex.yusheng.view.home.bean;

public class FishTankListBean {

    private String current;
    private String size;
    /**
     * The sort fields are boxed Integer, so an unset one reads back as null, and unboxing it to
     * int throws NullPointerException.
     */
    private Integer sortAll;
    private Integer sortSales;
    private Integer sortPrice;

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Integer getSortAll() {
        return sortAll;
    }

    public void setSortAll(Integer sortAll) {
        this.sortAll = sortAll;
    }

    public Integer getSortSales() {
        return sortSales;
    }

    public void setSortSales(Integer sortSales) {
        this.sortSales = sortSales;
    }

    public Integer getSortPrice() {
        return sortPrice;
    }

    public void setSortPrice(Integer sortPrice) {
        this.sortPrice = sortPrice;
    }
}
