/*
 * Gson fills the three lists from the reply, and the filter dialog then flips checked on colour
 * and size entries. Because checked is transient, Gson neither reads nor writes it, so every
 * freshly parsed entry starts unchecked.
 */
package com.bribemex.yusheng.MVP.bean;

import java.util.List;

import lombok.Data;

/**
 * The whole reply of the fish tank filter (mall/v1/fishTank/getScreen): the colours, sizes and
 * lease terms to filter by. checked is the filter dialog's own selection state.
 */
@Data
public class GetScreenBean {
    private DataBean data;

    @Data
    public static class DataBean {
        private List<TankColoursBean> tankColours;
        private List<TankSizeBean> tankSize;
        private List<TankLeasesBean> tankLeases;

        /**
         * Accessors are written by hand with no setters for id or colourDesc, so after parsing
         * only checked can change.
         */
        public static class TankColoursBean {
            private int id;
            private String colourDesc;
            private transient boolean checked;

            public int getId() {
                return id;
            }

            public String getColourDesc() {
                return colourDesc;
            }

            public boolean getChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        /**
         * Same pattern as the colour entries: sizeDesc is read-only and only checked has a setter.
         */
        public static class TankSizeBean {
            private String sizeDesc;
            private transient boolean checked;

            public String getSizeDesc() {
                return sizeDesc;
            }

            public boolean getChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        @Data
        public static class TankLeasesBean {
            private String leaseDesc;
        }
    }
}
