/*
 * ButterKnife binding that looks up twelve views of Baby_Plan_LastdayActivity, six time text views
 * and six buttons, from a root view and assigns them to its fields, then clears them again on
 * unbind. The base title binding runs first in the constructor and is unbound last, so the two
 * layers nest.
 */
package com.bribemex.yusheng.view.baby.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class Baby_Plan_LastdayActivity_ViewBinding extends TitleActivity_ViewBinding {
  private Baby_Plan_LastdayActivity target;

  public Baby_Plan_LastdayActivity_ViewBinding(Baby_Plan_LastdayActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public Baby_Plan_LastdayActivity_ViewBinding(Baby_Plan_LastdayActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type; the quoted text names the field in that error message.
    target.lastFreshWaterTime = Utils.findRequiredViewAsType(source, R.id.lastFreshWaterTime, "field 'lastFreshWaterTime'", TextView.class);
    target.lastExternalBacteriaInspectTime = Utils.findRequiredViewAsType(source, R.id.lastExternalBacteriaInspectTime, "field 'lastExternalBacteriaInspectTime'", TextView.class);
    target.lastInsideBacteriaInspectTime = Utils.findRequiredViewAsType(source, R.id.lastInsideBacteriaInspectTime, "field 'lastInsideBacteriaInspectTime'", TextView.class);
    target.lastExternalAnnihilateTime = Utils.findRequiredViewAsType(source, R.id.lastExternalAnnihilateTime, "field 'lastExternalAnnihilateTime'", TextView.class);
    target.btn_LFWT = Utils.findRequiredViewAsType(source, R.id.btn_LFWT, "field 'btn_LFWT'", QMUIRoundButton.class);
    target.btn_LEBIT = Utils.findRequiredViewAsType(source, R.id.btn_LEBIT, "field 'btn_LEBIT'", QMUIRoundButton.class);
    target.btn_LIBIT = Utils.findRequiredViewAsType(source, R.id.btn_LIBIT, "field 'btn_LIBIT'", QMUIRoundButton.class);
    target.btn_LEAT = Utils.findRequiredViewAsType(source, R.id.btn_LEAT, "field 'btn_LEAT'", QMUIRoundButton.class);
    target.lastGillInsectTime = Utils.findRequiredViewAsType(source, R.id.lastGillInsectTime, "field 'lastGillInsectTime'", TextView.class);
    target.lastInsideAnnihilateTime = Utils.findRequiredViewAsType(source, R.id.lastInsideAnnihilateTime, "field 'lastInsideAnnihilateTime'", TextView.class);
    target.btn_LGIT = Utils.findRequiredViewAsType(source, R.id.btn_LGIT, "field 'btn_LGIT'", QMUIRoundButton.class);
    target.btn_LIAT = Utils.findRequiredViewAsType(source, R.id.btn_LIAT, "field 'btn_LIAT'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    Baby_Plan_LastdayActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call is caught by the check above.
    this.target = null;

    target.lastFreshWaterTime = null;
    target.lastExternalBacteriaInspectTime = null;
    target.lastInsideBacteriaInspectTime = null;
    target.lastExternalAnnihilateTime = null;
    target.btn_LFWT = null;
    target.btn_LEBIT = null;
    target.btn_LIBIT = null;
    target.btn_LEAT = null;
    target.lastGillInsectTime = null;
    target.lastInsideAnnihilateTime = null;
    target.btn_LGIT = null;
    target.btn_LIAT = null;

    // The parent's bindings are released only after this class's own fields, the reverse of the
    // constructor's order.
    super.unbind();
  }
}
