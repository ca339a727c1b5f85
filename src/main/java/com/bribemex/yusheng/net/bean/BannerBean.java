/*
 * Holds a banner's image, route and parameter with Lombok accessors; the image-only constructor
 * leaves route and parameter null.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class BannerBean {

    /**
     * bannerRoute : Web_View
     */

    private String parameter;
    private String bannerImg;
    private String bannerRoute;

    public BannerBean(String bannerImg) {
        this.bannerImg = bannerImg;
    }
}
