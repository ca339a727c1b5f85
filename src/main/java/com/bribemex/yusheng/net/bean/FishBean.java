/*
 * Holds a fish's age and length as ints, which default to 0; @Data already generates what the
 * other two annotations add.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class FishBean {

    private int fishAge;


    private int fishLength;

}
