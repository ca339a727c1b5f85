/*
 * Carries the details of one rental order as plain fields with getters and setters, plus a list of
 * renewal records held in an inner class. No method computes anything. Money amounts, counts,
 * times and day counts are all Strings that are stored and returned as given, so any arithmetic or
 * formatting has to parse them first. The two int fields, state and isRenewal, read 0 until set,
 * and every other field reads null until set. Each renewal entry is an instance of a non-static
 * inner class, so it is tied to an enclosing RentOrderInfoBean.
 */
package com.bribemex.yusheng.view.home.bean;

import java.util.List;

public class RentOrderInfoBean {

    private String tankOrderId;
    private String tankCount;
    private String tankCover;
    private String title;
    /**
     * Primitive int, so an order whose state was never set reads 0, the same as one explicitly set
     * to 0.
     */
    private int state;
    private String specificationsDesc;
    private String tankLease;
    /**
     * Amounts such as this one are kept as text. Comparing them as Strings orders them lexically,
     * so "10.00" sorts before "9.00", and they must be parsed before they are added or compared.
     */
    private String discountAmount;
    private String depositAmount;
    private String payAmount;
    /**
     * userName, userPhone and userAddress are stored unvalidated, so an empty or null value passes
     * straight through.
     */
    private String userName;
    private String userPhone;
    private String userAddress;
    /**
     * A flag stored as int rather than boolean. Nothing in this class ties it to whether renewals
     * holds entries, so the two can disagree.
     */
    private int isRenewal;
    /**
     * Times are held as Strings in whatever format they arrive in, and nothing here parses or
     * checks them.
     */
    private String createTime;
    private String payTime;
    private String deliversTime;
    private String upstairsAmount;
    private String orderNumber;
    private String orderMsg;
    private String effectiveTime;
    /**
     * These remaining and day-count values are set as text and are not derived from createTime,
     * payTime or effectiveTime in this class. Each is only as current as the last setter call.
     */
    private String noPayAmount;
    private String surplusPayTime;
    private String surplusDay;
    private String allDay;
    private String overDay;
    private String deductionAmount;
    /**
     * Null until setRenewals is called. getRenewals returns the same list object that was stored,
     * so changes made through either reference are visible through the bean.
     */
    private List<TTankOrderRenewalEntity> renewals;
    private String specificationsAmount;

    public String getSpecificationsAmount() {
        return specificationsAmount;
    }

    public void setSpecificationsAmount(String specificationsAmount) {
        this.specificationsAmount = specificationsAmount;
    }

    public List<TTankOrderRenewalEntity> getRenewals() {
        return renewals;
    }

    /**
     * Stores the reference as given, and accepts a null or empty list unchanged.
     */
    public void setRenewals(List<TTankOrderRenewalEntity> renewals) {
        this.renewals = renewals;
    }

    /**
     * Named getIsRenewal because the field is an int rather than a boolean, so bean introspection
     * derives a property called isRenewal from this getter.
     */
    public int getIsRenewal() {
        return isRenewal;
    }

    public void setIsRenewal(int isRenewal) {
        this.isRenewal = isRenewal;
    }

    public void setTankOrderId(String tankOrderId) {
        this.tankOrderId = tankOrderId;
    }

    public String getTankOrderId() {
        return tankOrderId;
    }

    public void setTankCover(String tankCover) {
        this.tankCover = tankCover;
    }

    public String getTankCover() {
        return tankCover;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSpecificationsDesc(String specificationsDesc) {
        this.specificationsDesc = specificationsDesc;
    }

    public String getSpecificationsDesc() {
        return specificationsDesc;
    }

    public void setTankLease(String tankLease) {
        this.tankLease = tankLease;
    }

    public String getTankLease() {
        return tankLease;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setTankCount(String tankCount) {
        this.tankCount = tankCount;
    }

    public String getTankCount() {
        return tankCount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUpstairsAmount(String upstairsAmount) {
        this.upstairsAmount = upstairsAmount;
    }

    public String getUpstairsAmount() {
        return upstairsAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setOrderMsg(String orderMsg) {
        this.orderMsg = orderMsg;
    }

    public String getOrderMsg() {
        return orderMsg;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setDeliversTime(String deliversTime) {
        this.deliversTime = deliversTime;
    }

    public String getDeliversTime() {
        return deliversTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setNoPayAmount(String noPayAmount) {
        this.noPayAmount = noPayAmount;
    }

    public String getNoPayAmount() {
        return noPayAmount;
    }

    public void setSurplusPayTime(String surplusPayTime) {
        this.surplusPayTime = surplusPayTime;
    }

    public String getSurplusPayTime() {
        return surplusPayTime;
    }

    public void setSurplusDay(String surplusDay) {
        this.surplusDay = surplusDay;
    }

    public String getSurplusDay() {
        return surplusDay;
    }

    public void setAllDay(String allDay) {
        this.allDay = allDay;
    }

    public String getAllDay() {
        return allDay;
    }

    public void setOverDay(String overDay) {
        this.overDay = overDay;
    }

    public String getOverDay() {
        return overDay;
    }

    public void setDeductionAmount(String deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public String getDeductionAmount() {
        return deductionAmount;
    }

    /**
     * Non-static inner class, so constructing one directly needs an enclosing instance, as in
     * order.new TTankOrderRenewalEntity(). Each instance keeps a hidden reference to that
     * RentOrderInfoBean.
     */
    public class TTankOrderRenewalEntity {

        private String couponId;
        /**
         * payState and status are separate String fields, and no rule in this class links them.
         */
        private String payState;
        private String tankLease;
        /**
         * tankOrderId and tankLeaseId sit beside the entry's own id. Nothing here checks that
         * tankOrderId matches the enclosing order's tankOrderId, even though the outer instance is
         * reachable.
         */
        private String tankOrderId;
        private String createTime;
        private String discountAmount;
        private String updateTime;
        private String status;
        private String transactionSerialId;
        private String tankLeaseId;
        private String id;
        private String payTime;
        private String payAmount;
        /**
         * Public mutable flag with no getter or setter, false by default. It only changes when
         * code assigns the field directly.
         */
        public boolean isSelected = false;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getTankOrderId() {
            return tankOrderId;
        }

        public void setTankOrderId(String tankOrderId) {
            this.tankOrderId = tankOrderId;
        }

        public String getTransactionSerialId() {
            return transactionSerialId;
        }

        public void setTransactionSerialId(String transactionSerialId) {
            this.transactionSerialId = transactionSerialId;
        }

        public String getTankLeaseId() {
            return tankLeaseId;
        }

        public void setTankLeaseId(String tankLeaseId) {
            this.tankLeaseId = tankLeaseId;
        }

        public String getTankLease() {
            return tankLease;
        }

        public void setTankLease(String tankLease) {
            this.tankLease = tankLease;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }


    }
}
