package com.bribemex.yusheng.net.bean;

public class QuyuBean {

    /**
     * id : 340203
     * city : 芜湖市
     * status : 1
     */

    public String id;
    /**
     * Every field is a String, including id and status.
     */
    public String city;
    public String status;
}
