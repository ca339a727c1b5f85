/*
 * Binds AppAboutActivity's six view fields (the version text, four setting rows and the debug
 * icon) to their layout IDs, and nulls them on unbind.
 */
package com.bribemex.yusheng.view.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.lw.util.widget.ShopSettleInputLayout;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class AppAboutActivity_ViewBinding extends TitleActivity_ViewBinding {
  private AppAboutActivity target;

  public AppAboutActivity_ViewBinding(AppAboutActivity target) {
    // Looks the views up under the activity's window decor view when no other source view is
    // given.
    this(target, target.getWindow().getDecorView());
  }

  public AppAboutActivity_ViewBinding(AppAboutActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when an ID is absent from the layout or has a different type,
    // so activity_app_about must contain all six IDs with these view classes.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.about_tv_version, "field 'versionTv'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.about_ssil_score, "field 'score'", ShopSettleInputLayout.class);
    target.privacy = Utils.findRequiredViewAsType(source, R.id.about_ssil_Privacy, "field 'privacy'", ShopSettleInputLayout.class);
    target.check_debug = Utils.findRequiredViewAsType(source, R.id.check_debug, "field 'check_debug'", ImageView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.about_ssil_checkUpdate, "field 'update'", ShopSettleInputLayout.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.about_contact, "field 'contact'", ShopSettleInputLayout.class);
  }

  @Override
  public void unbind() {
    AppAboutActivity target = this.target;
    // unbind may run only once; the nulled target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTv = null;
    target.score = null;
    target.privacy = null;
    target.check_debug = null;
    target.update = null;
    // All six fields are cleared before the base class unbinds, so the activity no longer holds
    // these views after unbind.
    target.contact = null;

    super.unbind();
  }
}
