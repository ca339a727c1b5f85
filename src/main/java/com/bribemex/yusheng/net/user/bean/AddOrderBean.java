/*
 * Builds the request body for placing an order: a delivery address, invoice fields and, for each
 * shop, coupon IDs, a message and cart items with specification and quantity. Callers construct it
 * with the address and the shop list, then set the invoice code and type through setters.
 * ShopsBean and ItemsBean objects are nested inside, each built through its own constructor.
 * toString serialises the whole tree to JSON with Gson, so the string form shows the payload's
 * shape.
 */
package com.bribemex.yusheng.net.user.bean;

import com.google.gson.Gson;

import java.util.List;

import lombok.Data;

@Data
public class AddOrderBean {
    private String addressId;

    private List<ShopsBean> shops;


    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    private String invoiceCode;

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * Being a primitive, this defaults to 0 when never set and always appears in the JSON. Gson
     * leaves out the String invoice fields while they are null.
     */
    private int invoiceType;

    /**
     * No constructor or hand-written setter assigns this field; only the Lombok-generated setTitle
     * can.
     */
    private String title;



    public AddOrderBean(String addressId, List<ShopsBean> shops) {
        this.addressId = addressId;
        this.shops = shops;
    }

    public String getAddressId() {
        return addressId;
    }

    public List<ShopsBean> getShops() {
        return shops;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each call creates a new Gson instance. For example, an order with addressId "a1" and one
     * shop yields an object holding addressId, invoiceType 0 and a shops array, with null fields
     * such as title omitted.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }


    @Data
    public static class ShopsBean {
        private String couponId;
        private String officialCouponId;
        private String message;
        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
        private List<ItemsBean> items;

        public String getShopId() {
            return shopId;
        }

        private String shopId;
        /**
         * Parameter order differs from field order: message comes second and officialCouponId
         * third. Swapping two of the String arguments still compiles and puts the values in the
         * wrong fields.
         */
        public ShopsBean(String couponId, String message, String officialCouponId, String shopId,List<ItemsBean> items) {
            this.couponId = couponId;
            this.message = message;
            this.items = items;
            this.officialCouponId = officialCouponId;
            this.shopId = shopId;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getOfficialCouponId() {
            return officialCouponId;
        }

        public void setOfficialCouponId(String officialCouponId) {
            this.officialCouponId = officialCouponId;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        @Data
        public static class ItemsBean {
            public void setCartId(String cartId) {
                this.cartId = cartId;
            }

            private String specificationId;
            private String cartId;
            private int itemNum;



            public void setHaveAxb(int haveAxb) {
                this.haveAxb = haveAxb;
            }


            /**
             * The constructor does not set this field, so it stays 0 unless setHaveAxb is called,
             * and Gson still writes that 0 into the JSON.
             */
            private int haveAxb;

            public void setItemNum(int itemNum) {
                this.itemNum = itemNum;
            }

            public void setSpecificationId(String specificationId) {
                this.specificationId = specificationId;
            }

            public String getSpecificationId() {
                return specificationId;
            }

            public String getCartId() {
                return cartId;
            }

            public int getItemNum() {
                return itemNum;
            }

            public int getHaveAxb() {
                return haveAxb;
            }

            /**
             * Example: new ItemsBean("s1", "c1", 2) serialises to an object with specificationId
             * s1, cartId c1, itemNum 2 and haveAxb 0.
             */
            public ItemsBean(String specificationId, String cartId, int itemNum) {
                this.specificationId = specificationId;
                this.cartId = cartId;
                this.itemNum = itemNum;

            }
        }
    }
}
