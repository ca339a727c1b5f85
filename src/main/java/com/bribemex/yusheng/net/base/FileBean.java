package com.bribemex.yusheng.net.base;

/**
 * A local file to upload: its path and its kind ("image" or "video"), which decides the content
 * type of its part.
 */
public class FileBean {

    private String path;
    private String type;

    public FileBean(String path, String type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }
}
