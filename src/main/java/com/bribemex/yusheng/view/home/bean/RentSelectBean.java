/*
 * Holds the choices offered for one item: a cover string plus lists of specifications, lease
 * terms, colours and sizes, each element being one of four static nested classes. The outer class
 * and every nested class implement Serializable, so the whole object graph can be written with
 * Java serialization as long as the list implementations are serializable too. Each element type
 * carries a selected flag. Setting one entry's flag does not clear the others, because nothing
 * here tracks more than the single object it belongs to.
 */
package com.bribemex.yusheng.view.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 鱼缸租赁期限bean
 */
public class RentSelectBean implements Serializable {

    private String tankCover;

    /**
     * All four lists are null until their setters run, and the getters return the stored list
     * itself, so a list that was never set shows up as null rather than as an empty list.
     */
    private List<TankSpecifications> tankSpecifications;

    private List<Leases> leases;

    private List<Tcolor> tcolor;
    private List<Tsize> tsize;

    public List<Tcolor> getTcolor() {
        return tcolor;
    }

    public void setTcolor(List<Tcolor> tcolor) {
        this.tcolor = tcolor;
    }

    public List<Tsize> getTsize() {
        return tsize;
    }

    public void setTsize(List<Tsize> tsize) {
        this.tsize = tsize;
    }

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

    /**
     * Static, so instances need no enclosing RentSelectBean, and serializing one does not pull in
     * an outer object.
     */
    public static class Tsize implements Serializable {

        /**
         * An int id, the same type as tankSizeId on TankSpecifications. No lookup between the two
         * exists in this class.
         */
        private int id;
        private String sizeDesc;
        private String status;
        /**
         * False by default, and exposed through isSelected and setSelected, so bean tools see a
         * boolean property named selected.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSizeDesc() {
            return sizeDesc;
        }

        public void setSizeDesc(String sizeDesc) {
            this.sizeDesc = sizeDesc;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class Tcolor implements Serializable {

        private String colourDesc;
        private String createTime;
        /**
         * An int id, the same type as tankColorId on TankSpecifications.
         */
        private int id;
        private String status;
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getColourDesc() {
            return colourDesc;
        }

        public void setColourDesc(String colourDesc) {
            this.colourDesc = colourDesc;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class TankSpecifications implements Serializable {

        private String id;
        private String tankDefault;
        private String tankId;
        private String createTime;
        private String updateTime;
        private String deposit;
        private String tankDesc;
        /**
         * tankSizeId and tankColorId are ints, so an unset value reads 0.
         */
        private int tankSizeId;
        private int tankColorId;
        /**
         * price, deposit and dailyRent are Strings, so any total built from them needs parsing
         * first. For example, a dailyRent of "12.5" times a lease of 30 yields 375 only after
         * dailyRent is turned into a number.
         */
        private String price;
        private String status;
        private String dailyRent;
        /**
         * One field backs both accessor pairs below, so the boolean and Boolean forms read and
         * write the same value.
         */
        private boolean isSelected=false;

        public String getDailyRent() {
            return dailyRent;
        }

        public void setDailyRent(String dailyRent) {
            this.dailyRent = dailyRent;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Boxed view of the same flag. It never returns null because the underlying field is
         * primitive.
         */
        public Boolean getSelected() {
            return isSelected;
        }

        /**
         * Overloads setSelected(boolean). A literal true or a boolean variable binds to the
         * primitive version, a Boolean argument binds here, and a null Boolean throws
         * NullPointerException on unboxing.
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

        public void setTankSizeId(int tankSizeId) {
            this.tankSizeId = tankSizeId;
        }

        public int getTankSizeId() {
            return tankSizeId;
        }

        public void setTankColorId(int tankColorId) {
            this.tankColorId = tankColorId;
        }

        public int getTankColorId() {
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

    /**
     * lease is an int here, while the Leases class inside XuzuInfoBean keeps the same-named value
     * as a String. The two are unrelated types despite the shared name.
     */
    public static class Leases implements Serializable {
        private String leaseId;
        private int lease;
        private String discount;
        private String leaseDesc;
        /**
         * Public field with no accessors, false by default, and set only by direct assignment.
         */
        public boolean isSelected;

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

        public void setLease(int lease) {
            this.lease = lease;
        }

        public int getLease() {
            return lease;
        }
    }
}
