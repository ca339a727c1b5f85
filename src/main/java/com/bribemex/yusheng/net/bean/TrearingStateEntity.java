/*
 * Holds one set of integer state values tied to a babyId; Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

@Data
public class TrearingStateEntity {
    private int babyId;
    private int feedingState;
    private int waterState;
    private int externalBacteriaState;
    private int insideBacteriaState;
    private int insideAnnihilateState;
    private int externalAnnihilateState;
    private int gillInsectState;
}
