/*
 * An immutable EventBus carrier of three values set together, so a subscriber always reads spec
 * text, position and quantity from the same choice; none of them can change after posting.
 */
package com.bribemex.yusheng.common.event;

/**
 * Posted by the product spec dialog when a spec or quantity is chosen: the spec's text, its
 * position in the spec list and the quantity.
 */
public class SelectProductEvent {
    private final String content;
    private final int pos;
    private final int num;

    public SelectProductEvent(String content, int pos, int num) {
        this.content = content;
        this.pos = pos;
        this.num = num;
    }

    public String getContent() {
        return content;
    }

    public int getPos() {
        return pos;
    }

    public int getNum() {
        return num;
    }
}
