package com.bribemex.yusheng.net.bean;

import java.util.List;

import lombok.Data;

/**
 * The whole reply of mall/v1/fishTank/info as the MVP model parses it (it reads the code from the
 * raw JSON itself): data holds the fish tank.
 */
@Data
public class FishDetailsBean {
    private DataBean data;

    @Data
    public static class DataBean {
        private String title;
        private String price;
        private int sales;
        /**
         * The city the tank is rented in; the delivery address must be in it.
         */
        private String leaseCity;
        /**
         * Header pager media: type 0 is an image at picUrl, type 1 a video at picUrl with its
         * cover at urlCover.
         */
        private List<HeadPicsBean> headPics;
        /**
         * Detail pictures shown below the header.
         */
        private List<InfoPicsBean> infoPics;

        @Data
        public static class HeadPicsBean {
            private int type;
            private String picUrl;
            private String urlCover;
        }

        @Data
        public static class InfoPicsBean {
            private String picUrl;
        }
    }
}
