/*
 * Holds only the PK id; Lombok generates the accessors.
 */
package com.bribemex.yusheng.view.live.bean;

import lombok.Data;

/**
 * The PK an anchor has just started (startPK); its pkId is what cancelPK takes.
 */
@Data
public class PKBean {
    private String pkId;
}
