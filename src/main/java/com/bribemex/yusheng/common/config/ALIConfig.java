/*
 * Static and unsynchronized: each upload overwrites all four values, and any reader sees whatever
 * the latest token set.
 */
package com.bribemex.yusheng.common.config;

/**
 * The Aliyun STS credentials of the current video upload, filled from the server's STS token
 * before each upload.
 */
public class ALIConfig {
    public static String accessKeyId;
    public static String accessKeySecret;
    public static String securityToken;
    public static String expriedTime;
}
