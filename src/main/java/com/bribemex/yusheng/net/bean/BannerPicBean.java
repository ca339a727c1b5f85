/*
 * Holds one picture URL, with accessors and equality generated by Lombok's @Data.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

@Data
public class BannerPicBean {
    private String picUrl;
}
