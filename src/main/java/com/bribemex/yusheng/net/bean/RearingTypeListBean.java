/*
 * Pairs an int id with its rearing type description; Lombok generates accessors.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

@Data
public class RearingTypeListBean {

    private int id;
    private String rearingTypeDesc;

}
