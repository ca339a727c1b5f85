/*
 * The shop's page reads the bean whole: its text fields, the two image addresses, the activityIf
 * switch and the list of services.
 */
package com.bribemex.yusheng.net.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A brand's offline shop as getRecommendShopOne answers it. activity is shown only when
 * activityIf is 1; head is the banner image, image the logo.
 */
@Data
public class UnderLineInfoBean {
    private String name;
    private String phone;
    private String addr;
    private String head;
    private String image;
    private String main;
    private String activity;
    private int activityIf;
    private List<Serve> serves;

    /**
     * One service the shop offers: its icon and its name.
     */
    @Data
    @AllArgsConstructor
    public static class Serve {
        private String pic;
        private String serve;
    }
}
