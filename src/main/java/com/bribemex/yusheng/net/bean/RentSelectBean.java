/*
 * Holds the choices offered for one tank: a cover image, a list of specifications and a list of
 * lease terms, each written and read through plain setters and getters. Both nested types carry a
 * selection flag that starts false; TankSpecifications hides it behind boxed Boolean accessors,
 * while Leases exposes isSelected as a public field with no accessor. The class and both nested
 * types implement Serializable, so the whole selection can be serialized together as long as the
 * list implementations used are serializable too.
 */
package com.bribemex.yusheng.net.bean;

import java.io.Serializable;
import java.util.List;

public class RentSelectBean implements Serializable {
    private String tankCover;
    /**
     * Null until setTankSpecifications is called; the setter keeps the caller's own list, so later
     * changes to that list show up here.
     */
    private List<TankSpecifications> tankSpecifications;
    /**
     * Same rule as tankSpecifications: null until set, and the stored list is the caller's
     * instance.
     */
    private List<Leases> leases;

    public void setTankCover(String tankCover) {
        this.tankCover = tankCover;
    }

    public String getTankCover() {
        return tankCover;
    }

    public void setTankSpecifications(List<TankSpecifications> tankSpecifications) {
        this.tankSpecifications = tankSpecifications;
    }

    public List<TankSpecifications> getTankSpecifications() {
        return tankSpecifications;
    }

    public void setLeases(List<Leases> leases) {
        this.leases = leases;
    }

    public List<Leases> getLeases() {
        return leases;
    }

    public static class TankSpecifications implements Serializable {
        private String id;
        private String status;
        private String createTime;
        private String updateTime;
        private String tankId;
        /**
         * Price and deposit are strings, so any total built from them needs parsing first.
         */
        private String price;
        private String tankDesc;
        private String tankSizeId;
        private String tankColorId;
        private String deposit;
        /**
         * Kept as the raw string; nothing in this class interprets it.
         */
        private String tankDefault;

        //是否选中
        private boolean isSelected = false;

        /**
         * Autoboxes the primitive flag, so the result is never null.
         */
        public Boolean getSelected() {
            return isSelected;
        }

        /**
         * Unboxes the argument into the primitive field, so passing null throws
         * NullPointerException.
         */
        public void setSelected(Boolean selected) {
            isSelected = selected;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setTankId(String tankId) {
            this.tankId = tankId;
        }

        public String getTankId() {
            return tankId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }

        public void setTankDesc(String tankDesc) {
            this.tankDesc = tankDesc;
        }

        public String getTankDesc() {
            return tankDesc;
        }

        public void setTankSizeId(String tankSizeId) {
            this.tankSizeId = tankSizeId;
        }

        public String getTankSizeId() {
            return tankSizeId;
        }

        public void setTankColorId(String tankColorId) {
            this.tankColorId = tankColorId;
        }

        public String getTankColorId() {
            return tankColorId;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setTankDefault(String tankDefault) {
            this.tankDefault = tankDefault;
        }

        public String getTankDefault() {
            return tankDefault;
        }

    }

    public static class Leases implements Serializable {
        private String leaseId;
        /**
         * Lease and discount stay strings; nothing here converts them to numbers.
         */
        private String lease;
        private String discount;
        private String leaseDesc;

        /**
         * Public field with no getter or setter, unlike the selection flag in TankSpecifications;
         * every new Leases starts with it false.
         */
        public boolean isSelected = false;

        public void setLeaseId(String leaseId) {
            this.leaseId = leaseId;
        }

        public String getLeaseId() {
            return this.leaseId;
        }

        public void setLeaseDesc(String leaseDesc) {
            this.leaseDesc = leaseDesc;
        }

        public String getLeaseDesc() {
            return this.leaseDesc;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscount() {
            return this.discount;
        }

        public void setLease(String lease) {
            this.lease = lease;
        }

        public String getLease() {
            return this.lease;
        }

    }
}
