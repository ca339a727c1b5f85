/*
 * City entry with its id and parent id, with accessors from Lombok.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

@Data
public class CityInfoBean {

    private int id;
    private int pid;
    private String cityName;

    /**
     * Returns only cityName, so views that show toString display the name.
     */
    @Override
    public String toString() {
        return cityName;
    }
}
