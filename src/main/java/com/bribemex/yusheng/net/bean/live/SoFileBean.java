/*
 * Describes a native library file by its URL and ABI name.
 */
package com.bribemex.yusheng.net.bean.live;

import lombok.Data;

@Data
public class SoFileBean {
    /**
     * platform is stored as a String, so comparing it with these codes needs a conversion.
     */
    public static final int SO_FILE_PLATFORM_ANDROID = 1;
    public static final int SO_FILE_PLATFORM_IOS = 2;

    private String id;
    private String url;
    private String abi_name;
    private String version;
    private String platform;

    /**
     * This constructor replaces the implicit no-arg one, and id, version and platform stay null.
     */
    public SoFileBean(String url, String abi_name) {
        this.url = url;
        this.abi_name = abi_name;
    }
}
