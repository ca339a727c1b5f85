/*
 * Holds one element of ReceptiondailyBean.records: id, title, count, release time and DailyPicBean
 * pictures.
 */
package com.bribemex.yusheng.net.bean;

import java.util.List;

import lombok.Data;

@Data
public class ReceptionBean {
    private String id;
    private String title;
    private int lookCount;
    private String dailyReleaseTime;
    private List<DailyPicBean> dailyPic;

}
