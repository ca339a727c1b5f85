/*
 * The class holds only the listener type; onSoftKeyboardOpened passes the keyboard's height in
 * pixels.
 */
package com.bribemex.yusheng.util;

/**
 * The soft keyboard's open and closed states, as a screen listens to them.
 */
public class SoftKeyBroadManager {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
