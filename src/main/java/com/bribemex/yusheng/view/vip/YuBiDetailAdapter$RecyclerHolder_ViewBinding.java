/*
 * Connects one reward row's four text views to a YuBiDetailAdapter.RecyclerHolder by finding them
 * in the inflated row and storing them in the holder's fields. unbind clears those fields. No
 * listeners are set, so unbind has nothing else to detach.
 */
package com.bribemex.yusheng.view.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class YuBiDetailAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  private YuBiDetailAdapter.RecyclerHolder target;

  @UiThread
  public YuBiDetailAdapter$RecyclerHolder_ViewBinding(YuBiDetailAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, and the message names
    // the field.
    target.yubi_type = Utils.findRequiredViewAsType(source, R.id.yubi_type, "field 'yubi_type'", TextView.class);
    target.yubi_date = Utils.findRequiredViewAsType(source, R.id.yubi_date, "field 'yubi_date'", TextView.class);
    target.yubi_tv = Utils.findRequiredViewAsType(source, R.id.yubi_tv, "field 'yubi_tv'", TextView.class);
    target.yubi_balance = Utils.findRequiredViewAsType(source, R.id.yubi_balance, "field 'yubi_balance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuBiDetailAdapter.RecyclerHolder target = this.target;
    // Clearing target first means a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yubi_type = null;
    target.yubi_date = null;
    target.yubi_tv = null;
    target.yubi_balance = null;
  }
}
