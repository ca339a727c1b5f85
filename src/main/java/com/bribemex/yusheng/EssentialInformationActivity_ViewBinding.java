/*
 * Binds the views of the profile layout to the activity's fields by id, on top of the title
 * binding from the parent class, and unbind sets those fields back to null.
 */
package com.bribemex.yusheng;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.lw.util.widget.ShopSettleInputLayout;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class EssentialInformationActivity_ViewBinding extends TitleActivity_ViewBinding {
  private EssentialInformationActivity target;

  public EssentialInformationActivity_ViewBinding(EssentialInformationActivity target) {
    // With no root view given, the window's decor view is used for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public EssentialInformationActivity_ViewBinding(EssentialInformationActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup finds the view by id and casts it to the given type, throwing if the view is
    // missing.
    target.essential_ssil_personal_signature = Utils.findRequiredViewAsType(source, R.id.essential_ssil_personal_signature, "field 'essential_ssil_personal_signature'", ShopSettleInputLayout.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.essential_ssil_personal_area, "field 'area'", ShopSettleInputLayout.class);
    target.essential_iv_headpic = Utils.findRequiredViewAsType(source, R.id.essential_iv_headpic, "field 'essential_iv_headpic'", QMUIRadiusImageView.class);
    target.PickName = Utils.findRequiredViewAsType(source, R.id.essential_ssil_PickName, "field 'PickName'", ShopSettleInputLayout.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.iv_id, "field 'idTv'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.essential_personal_sex, "field 'sex'", ShopSettleInputLayout.class);
    // The confirm button is bound as a plain View, since it is only shown and clicked.
    target.btSure = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure'");
  }

  @Override
  public void unbind() {
    EssentialInformationActivity target = this.target;
    // Calling unbind a second time throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.essential_ssil_personal_signature = null;
    target.area = null;
    target.essential_iv_headpic = null;
    target.PickName = null;
    target.idTv = null;
    target.sex = null;
    target.btSure = null;

    // The parent's title bindings are cleared after this class's own fields.
    super.unbind();
  }
}
