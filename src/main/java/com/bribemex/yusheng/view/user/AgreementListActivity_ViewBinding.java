/*
 * Binds AgreementListActivity's recyclerView to the agreement_rv_list view and clears it again on
 * unbind, after the base TitleActivity binding runs.
 */
package com.bribemex.yusheng.view.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class AgreementListActivity_ViewBinding extends TitleActivity_ViewBinding {
  private AgreementListActivity target;

  public AgreementListActivity_ViewBinding(AgreementListActivity target) {
    // With no source view given, the activity's window decor view is searched, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementListActivity_ViewBinding(AgreementListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.agreement_rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AgreementListActivity target = this.target;
    // unbind may run only once per binding; a second call throws because target was nulled the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
