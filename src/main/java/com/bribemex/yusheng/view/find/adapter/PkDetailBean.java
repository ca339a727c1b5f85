/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for the outer list and
 * for each Records row; there is no other logic.
 */
package com.bribemex.yusheng.view.find.adapter;

import java.util.List;

import lombok.Data;

/**
 * A page of the gifts one side of a PK has received, by sender: val is the value the sender
 * gave, as text.
 */
@Data
public class PkDetailBean {
    private List<Records> records;

    @Data
    public static class Records {
        private String headPic;
        private String nickName;
        private String val;
    }
}
