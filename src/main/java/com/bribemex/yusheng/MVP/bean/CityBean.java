/*
 * Lombok's @Data writes the getters, setters, equals and hashCode of both classes; each city is
 * just its name.
 */
package com.bribemex.yusheng.MVP.bean;

import java.util.List;

import lombok.Data;

/**
 * The lease-city list (mall/v1/fishTank/getTankLeaseCitys), parsed whole by Retrofit: data holds
 * the cities fish tanks are rented in.
 */
@Data
public class CityBean {
    private List<DataBean> data;

    @Data
    public static class DataBean {
        private String city;
    }
}
