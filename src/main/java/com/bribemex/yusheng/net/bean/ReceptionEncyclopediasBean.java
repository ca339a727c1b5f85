/*
 * A page of EncyclopediasBean records plus a total count, with Lombok-generated accessors.
 */
package com.bribemex.yusheng.net.bean;

import java.util.List;

import lombok.Data;

@Data
public class ReceptionEncyclopediasBean {
    private List<EncyclopediasBean> records;
    private int total;

}
