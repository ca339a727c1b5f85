/*
 * Holds one shop picture with its int type; it is serializable.
 */
package com.bribemex.yusheng.net.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ListShopPic  implements Serializable {
    private int type;
    private String shopPic;
}
