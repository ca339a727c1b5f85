/*
 * Holds a cover string, a base price string and a list of lease options built from a non-static
 * inner Leases class, all exposed through plain getters and setters.
 */
package com.bribemex.yusheng.view.home.bean;

import java.util.List;

public class XuzuInfoBean {

    private String tankCover;
    private List<Leases> leases;
    private String basePrice;

    public void setTankCover(String tankCover) {
        this.tankCover = tankCover;
    }

    public String getTankCover() {
        return tankCover;
    }

    public void setLeases(List<Leases> leases) {
        this.leases = leases;
    }

    public List<Leases> getLeases() {
        return leases;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getBasePrice() {
        return basePrice;
    }

    /**
     * Non-static inner class, so each Leases needs an enclosing XuzuInfoBean to be created, as in
     * bean.new Leases(). Unlike RentSelectBean.Leases, it is not Serializable and keeps lease as a
     * String.
     */
    public class Leases {

        private String leaseId;
        private String leaseDesc;
        private String discount;
        private String lease;
        /**
         * Private flag behind isSelected and setSelected, false by default. Selecting one entry
         * does not clear the others in this class.
         */
        private boolean isSelected=false;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setLeaseId(String leaseId) {
            this.leaseId = leaseId;
        }

        public String getLeaseId() {
            return leaseId;
        }

        public void setLeaseDesc(String leaseDesc) {
            this.leaseDesc = leaseDesc;
        }

        public String getLeaseDesc() {
            return leaseDesc;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscount() {
            return discount;
        }

        public void setLease(String lease) {
            this.lease = lease;
        }

        public String getLease() {
            return lease;
        }
    }
}
