/*
 * Binds the four views used by CertificateInformationActivity after the title-bar views bound by
 * the parent binding. It releases them in the reverse order: its own fields are cleared before the
 * parent's unbind runs. A second unbind throws IllegalStateException, because the target has
 * already been dropped.
 */
package com.bribemex.yusheng.view.ShopSettleIn.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.lw.util.widget.ShopSettleInputLayout;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class CertificateInformationActivity_ViewBinding extends TitleActivity_ViewBinding {
  private CertificateInformationActivity target;

  @UiThread
  public CertificateInformationActivity_ViewBinding(CertificateInformationActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateInformationActivity_ViewBinding(CertificateInformationActivity target,
      View source) {
    // The parent binding runs first, so the inherited title views are set before these lookups.
    super(target, source);

    this.target = target;

    // Each lookup fails at once if the id is missing or the view has a different type.
    target.certificate_rv_img1 = Utils.findRequiredViewAsType(source, R.id.certificate_rv_img1, "field 'certificate_rv_img1'", RecyclerView.class);
    target.certificate_sl_id = Utils.findRequiredViewAsType(source, R.id.certificate_sl_id, "field 'certificate_sl_id'", ShopSettleInputLayout.class);
    target.certificate_rv_img2 = Utils.findRequiredViewAsType(source, R.id.certificate_rv_img2, "field 'certificate_rv_img2'", RecyclerView.class);
    target.certificate_tv_save = Utils.findRequiredViewAsType(source, R.id.certificate_tv_save, "field 'certificate_tv_save'", TextView.class);
  }

  @Override
  public void unbind() {
    CertificateInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certificate_rv_img1 = null;
    target.certificate_sl_id = null;
    target.certificate_rv_img2 = null;
    target.certificate_tv_save = null;

    super.unbind();
  }
}
