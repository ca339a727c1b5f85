package com.bribemex.yusheng.net.bean;

import lombok.Data;

/**
 * A product label; a product keeps the ids of its labels comma separated.
 */
@Data
public class ProductLabel {
    private int id;
    private String labelName;
}
