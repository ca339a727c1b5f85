/*
 * Sends the merchant-entry requests: opening status, real-name verification, shop submission and
 * reason lookup. It also defines the request body used for real-name data. Each method reads the
 * saved token, builds the call through RetrofitUtil's API service, and hands it to
 * composeToSubscribe with the caller's observer and lifecycle subject. No state is kept between
 * calls, so the methods can be called in any order.
 */
package com.bribemex.yusheng.net.shopsettled;

import com.google.gson.annotations.SerializedName;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.ShopDataAddBean;

import io.reactivex.subjects.PublishSubject;

/**
 * 功能 :商家入中
 */
public class ShopSettledinModel {
    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, so
     * creation is lazy and happens once even across threads.
     */
    private static class SingletonHolder {
        private static final ShopSettledinModel instance = new ShopSettledinModel();
    }

    public static ShopSettledinModel getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 商家入中是否营业中
     */
    public void isShopOpening(HttpObserver<Integer> observer, PublishSubject<LifeCycleEvent> subject) {
        // The token is read from SPUtil on each call rather than cached, so a token saved after
        // login is picked up by the next request.
        String token= SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().isShopOpening(token), observer, subject);
    }

    /**
     * 实名认证
     */
    public void realName(HttpObserver<String> observer, PublishSubject<LifeCycleEvent> subject, shopsettleBean shopsettleBean ) {
        String token= SPUtil.getString("token");
        // The bean is handed to the API call as given; this model does not check its fields before
        // sending.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().realName(token,shopsettleBean ), observer, subject);
    }

    /**
     * 商家入住增加商家
     */
    public void shopSettledIn(HttpObserver<String> observer, PublishSubject<LifeCycleEvent> subject, ShopDataAddBean requestBean) {
        String token= SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().shopSettledIn(token,requestBean  ), observer, subject);

    }

    /**
     * 获取原因
     */
    public void getReason(HttpObserver<String> observer, PublishSubject<LifeCycleEvent> subject) {
        String token= SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getReason(token ), observer, subject);
    }

    /**
     * Body for the real-name request. Each SerializedName key matches its field name, so Gson
     * writes and reads these five string fields under the same names.
     */
    public static class shopsettleBean{
        @SerializedName("back")
        private String back;
        @SerializedName("handheldCertificates")
        private String handheldCertificates;
        @SerializedName("idNumber")
        private String idNumber;
        @SerializedName("name")
        private String name;
        @SerializedName("positive")
        private String positive;

        /**
         * Used by equals in both directions, so a subclass that overrides this can refuse to equal
         * a plain instance and keep equality symmetric.
         */
        protected boolean canEqual(Object other) {
            return other instanceof shopsettleBean;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof shopsettleBean)) return false;
            final shopsettleBean other = (shopsettleBean) o;
            // Checks from the other side as well, so a.equals(b) and b.equals(a) agree when one of
            // them is a subclass.
            if (!other.canEqual(this)) return false;
            final Object this$positive = this.getPositive();
            final Object other$positive = other.getPositive();
            // Two nulls count as equal, and a null never equals a non-null value; the same rule
            // holds for each of the five fields below.
            if (this$positive == null ? other$positive != null : !this$positive.equals(other$positive)) return false;
            final Object this$back = this.getBack();
            final Object other$back = other.getBack();
            if (this$back == null ? other$back != null : !this$back.equals(other$back)) return false;
            final Object this$handheldCertificates = this.getHandheldCertificates();
            final Object other$handheldCertificates = other.getHandheldCertificates();
            if (this$handheldCertificates == null ? other$handheldCertificates != null : !this$handheldCertificates.equals(other$handheldCertificates))
                return false;
            final Object this$name = this.getName();
            final Object other$name = other.getName();
            if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
            final Object this$idNumber = this.getIdNumber();
            final Object other$idNumber = other.getIdNumber();
            if (this$idNumber == null ? other$idNumber != null : !this$idNumber.equals(other$idNumber)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields in the order positive, back, handheldCertificates, name, idNumber,
            // and each null field adds 43. With all fields null: 1*59+43=102, then 6061, 357642,
            // 21100921, and finally 1244954382, which still fits in an int.
            final int PRIME = 59;
            int result = 1;
            final Object $positive = this.getPositive();
            result = result * PRIME + ($positive == null ? 43 : $positive.hashCode());
            final Object $back = this.getBack();
            result = result * PRIME + ($back == null ? 43 : $back.hashCode());
            final Object $handheldCertificates = this.getHandheldCertificates();
            result = result * PRIME + ($handheldCertificates == null ? 43 : $handheldCertificates.hashCode());
            final Object $name = this.getName();
            result = result * PRIME + ($name == null ? 43 : $name.hashCode());
            final Object $idNumber = this.getIdNumber();
            result = result * PRIME + ($idNumber == null ? 43 : $idNumber.hashCode());
            return result;
        }

        public void setBack(String back) {
            this.back = back;
        }

        public void setHandheldCertificates(String handheldCertificates) {
            this.handheldCertificates = handheldCertificates;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPositive(String positive) {
            this.positive = positive;
        }

        @Override
        public String toString() {
            // Prints the fields in the same order that equals and hashCode use, with null fields
            // shown as "null".
            return "ShopSettledinModel.shopsettleBean(positive=" + this.getPositive() + ", back=" + this.getBack() + ", handheldCertificates=" + this.getHandheldCertificates() + ", name=" + this.getName() + ", idNumber=" + this.getIdNumber() + ")";
        }

        public String getPositive() {
            return this.positive;
        }

        public String getBack() {
            return this.back;
        }

        public String getHandheldCertificates() {
            return this.handheldCertificates;
        }

        public String getName() {
            return this.name;
        }

        public String getIdNumber() {
            return this.idNumber;
        }
    }
}
