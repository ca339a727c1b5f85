/*
 * Holds a single immutable reference to the tapped view; nothing else travels with the event.
 */
package com.bribemex.yusheng.view.find;

import android.view.View;

/**
 * Posted when a gift button of a PK post is tapped; v is the button, which tells the side.
 */
public class TieziEvent {
    public final View v;

    public TieziEvent(View v) {
        this.v = v;
    }
}
