/*
 * Four callbacks: a change notice, a buy action carrying a Bundle, a dismiss that takes a string
 * id, and a name getter.
 */
package com.bribemex.yusheng.view.home.activity.listener;

import android.os.Bundle;

public interface OnViewChangedListener {

    public void viewChanged();

    public void onBuyListener(Bundle bundle);

    public void dismiss(String msgId);

    public String getName();
}
