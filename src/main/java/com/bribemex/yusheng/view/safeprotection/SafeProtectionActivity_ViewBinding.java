/*
 * Binds the buy button and the note row of SafeProtectionActivity, on top of the title views bound
 * by the base binding, and clears them again in reverse order on unbind.
 */
package com.bribemex.yusheng.view.safeprotection;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class SafeProtectionActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SafeProtectionActivity target;

  @UiThread
  public SafeProtectionActivity_ViewBinding(SafeProtectionActivity target) {
    // Uses the window's decor view as the root for the lookup so that all views in the activity
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeProtectionActivity_ViewBinding(SafeProtectionActivity target, View source) {
    // The base binding handles the title views shared by TitleActivity screens before this class
    // binds its own fields.
    super(target, source);
    this.target = target;

    target.buyBt = Utils.findRequiredViewAsType(source, R.id.protection_bt_buy, "field 'buyBt'", Button.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.protection_ll_note, "field 'note'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SafeProtectionActivity target = this.target;
    // Guard against a second unbind; the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyBt = null;
    target.note = null;

    // Clear this class's fields first, then let the base binding release the title views.
    super.unbind();
  }
}
