/*
 * Lombok's @Data gives every field a getter and setter, so the shop search reply is filled in by
 * field name, with one nested PicPriceDto for each good shown.
 */
package com.bribemex.yusheng.net.bean;

import java.util.List;

import lombok.Data;

/**
 * A shop found by the shop search, with up to three of its goods (cover and price) in
 * picPriceDto.
 */
@Data
public class SearchStoreBean {
    private String id;
    private String shopName;
    private String shopLogo;
    private String province;
    private String city;
    private List<PicPriceDto> picPriceDto;

    @Data
    public static class PicPriceDto {
        private String coverPic;
        private String commodityPrice;
    }
}
