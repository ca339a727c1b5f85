package com.bribemex.yusheng.net.bean.live;

/**
 * This class has no Lombok; plain public int fields default to 0.
 */
public class RequestLiveBean {
    /*
    current	Int	当前分页
    size	Int	每页大小
     */
    public int current;
    public int size;
}
