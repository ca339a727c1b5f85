/*
 * Carries the login phone, code, token and numeric identifier.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

/**
 * 登录bean
 */
@Data
public class LoginBean {

    public void setCode(String code) {
        this.code = code;
    }

    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String phone;
    public String code;
    public String token;
    public long identifier;
}
