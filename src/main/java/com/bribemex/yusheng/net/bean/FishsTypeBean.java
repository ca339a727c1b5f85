/*
 * Holds a fish type's numeric id, name and picture, with Lombok @Data accessors.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

@Data
public class FishsTypeBean {

    private int id;
    private String typeName;
    private String fishPic;
}
