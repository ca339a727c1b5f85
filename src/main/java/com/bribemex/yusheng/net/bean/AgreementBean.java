package com.bribemex.yusheng.net.bean;

import lombok.Data;

/**
 * An agreement in the agreement list: its title and the URL of its page.
 */
@Data
public class AgreementBean {
    private String title;
    private String URL;
}
