/*
 * Reports whether the user is new, through Lombok-generated accessors.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

/**
 * 是不是新用户bean
 */
@Data
public class IsNewUserBean {
    /**
     * For a boolean named isNewUser, Lombok generates isNewUser() and setNewUser(boolean).
     */
    private boolean isNewUser;
}
