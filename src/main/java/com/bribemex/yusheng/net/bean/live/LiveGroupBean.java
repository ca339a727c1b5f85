/*
 * type is transient and final, so serialization skips it and only the constructor sets it. name
 * has no setter in this class.
 */
package com.bribemex.yusheng.net.bean.live;

/**
 * An entry of the live gift panel. type tells the kinds of entries apart (each subclass passes
 * its own code); name is the entry's name.
 */
public class LiveGroupBean {

    private final transient int type;
    private String name;

    public LiveGroupBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
