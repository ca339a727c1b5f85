/*
 * Request body that names one fish tank by id, posted by the fishdetails request.
 */
package com.bribemex.yusheng.MVP.bean;

import lombok.Data;

@Data
public class DetailsBean {
    private String tankId;
}
