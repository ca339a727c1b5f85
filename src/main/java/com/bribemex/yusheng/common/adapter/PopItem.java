/*
 * Pairs an int image resource id with a description string.
 */
package com.bribemex.yusheng.common.adapter;

public class PopItem {
    public int imgRes;
    public String des;

    public PopItem(int res, String des) {
        this.imgRes = res;
        this.des = des;
    }
}
