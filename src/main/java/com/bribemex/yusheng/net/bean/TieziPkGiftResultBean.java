/*
 * Lombok accessors for two boxed Doubles that may be null; unboxing null throws
 * NullPointerException.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

@Data
public class TieziPkGiftResultBean {
    private Double val;
    private Double toVal;

}
