package com.bribemex.yusheng.net.bean;

import lombok.Data;

/**
 * A product category: its id and its name.
 */
@Data
public class ProductCategoryBean {
    private int id;
    private String categorie;
}
