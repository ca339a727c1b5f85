/*
 * Lombok's @Data supplies getters, setters, equals, hashCode and toString for all fields.
 * LoginFragment passes the whole object to RegisterPresenter.saveSession.
 */
package com.bribemex.yusheng.view.login.bean;

import lombok.Data;

/**
 * The session a login, a registration or a WeChat binding answers: the token and the user's
 * profile and VIP data that are kept in the preferences.
 */
@Data
public class RegisterBean {
    private String token;
    private long id;
    private String headPic;
    private String userName;
    private String nickName;
    private String mobile;
    private String vipLevel;
    private String vipName;
    private String vipStartTime;
    private String vipDueTime;

    public String getvipDueTime() {
        return vipDueTime;
    }
}
