/*
 * Binds the detail screen's views to BabyDetailActivity fields by looking up each id under a root
 * view and casting it, then releases them in unbind. The base TitleActivity_ViewBinding binds its
 * own fields first through super, and unbind clears this class's fields before handing back to it.
 * The binding is single-use: target is set once in the constructor and cleared on the first
 * unbind.
 */
package com.bribemex.yusheng.view.baby.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class BabyDetailActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Kept only so unbind can reach the activity; it is null after unbind, which is how a second
   * unbind is detected.
   */
  private BabyDetailActivity target;

  @UiThread
  public BabyDetailActivity_ViewBinding(BabyDetailActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyDetailActivity_ViewBinding(BabyDetailActivity target, View source) {
    // The base class binds its fields first, from the same root.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not the given class, and the message
    // names the quoted field. A layout change that drops or retypes one of these views therefore
    // fails here rather than later as a null or cast error.
    target.lastday = Utils.findRequiredViewAsType(source, R.id.lastday, "field 'lastday'", LinearLayout.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.days = Utils.findRequiredViewAsType(source, R.id.days, "field 'days'", TextView.class);
    target.freshWaterTime = Utils.findRequiredViewAsType(source, R.id.freshWaterTime, "field 'freshWaterTime'", TextView.class);
    target.feedingTime = Utils.findRequiredViewAsType(source, R.id.feedingTime, "field 'feedingTime'", TextView.class);
    target.externalBacteriaInspectTime = Utils.findRequiredViewAsType(source, R.id.externalBacteriaInspectTime, "field 'externalBacteriaInspectTime'", TextView.class);
    target.insideBacteriaInspectTime = Utils.findRequiredViewAsType(source, R.id.insideBacteriaInspectTime, "field 'insideBacteriaInspectTime'", TextView.class);
    target.externalAnnihilateTime = Utils.findRequiredViewAsType(source, R.id.externalAnnihilateTime, "field 'externalAnnihilateTime'", TextView.class);
    target.freshWaterCycle = Utils.findRequiredViewAsType(source, R.id.freshWaterCycle, "field 'freshWaterCycle'", TextView.class);
    target.feedingCycle = Utils.findRequiredViewAsType(source, R.id.feedingCycle, "field 'feedingCycle'", TextView.class);
    target.InsideAnnihilateTime = Utils.findRequiredViewAsType(source, R.id.InsideAnnihilateTime, "field 'InsideAnnihilateTime'", TextView.class);
    target.GillInsectTime = Utils.findRequiredViewAsType(source, R.id.GillInsectTime, "field 'GillInsectTime'", TextView.class);
    target.item_plan_img = Utils.findRequiredViewAsType(source, R.id.item_plan_img, "field 'item_plan_img'", QMUIRadiusImageView.class);
    // The seven *_btn fields are CheckedTextViews, so the activity can read or set their checked
    // state.
    target.FWT_btn = Utils.findRequiredViewAsType(source, R.id.FWT_btn, "field 'FWT_btn'", CheckedTextView.class);
    target.FT_btn = Utils.findRequiredViewAsType(source, R.id.FT_btn, "field 'FT_btn'", CheckedTextView.class);
    target.EBIT_btn = Utils.findRequiredViewAsType(source, R.id.EBIT_btn, "field 'EBIT_btn'", CheckedTextView.class);
    target.IBIT_btn = Utils.findRequiredViewAsType(source, R.id.IBIT, "field 'IBIT_btn'", CheckedTextView.class);
    target.EAT_btn = Utils.findRequiredViewAsType(source, R.id.EAT_btn, "field 'EAT_btn'", CheckedTextView.class);
    target.IAT_btn = Utils.findRequiredViewAsType(source, R.id.IAT_btn, "field 'IAT_btn'", CheckedTextView.class);
    target.GIT_btn = Utils.findRequiredViewAsType(source, R.id.GIT_btn, "field 'GIT_btn'", CheckedTextView.class);
    target.baby_rv_pics = Utils.findRequiredViewAsType(source, R.id.baby_rv_pics, "field 'baby_rv_pics'", RecyclerView.class);
    target.yijiantixing = Utils.findRequiredViewAsType(source, R.id.yijiantixing, "field 'yijiantixing'", TextView.class);
  }

  @Override
  public void unbind() {
    BabyDetailActivity target = this.target;
    // The target is copied to a local and then cleared, so a repeat call finds null and throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views once the binding ends.
    target.lastday = null;
    target.nickName = null;
    target.days = null;
    target.freshWaterTime = null;
    target.feedingTime = null;
    target.externalBacteriaInspectTime = null;
    target.insideBacteriaInspectTime = null;
    target.externalAnnihilateTime = null;
    target.freshWaterCycle = null;
    target.feedingCycle = null;
    target.InsideAnnihilateTime = null;
    target.GillInsectTime = null;
    target.item_plan_img = null;
    target.FWT_btn = null;
    target.FT_btn = null;
    target.EBIT_btn = null;
    target.IBIT_btn = null;
    target.EAT_btn = null;
    target.IAT_btn = null;
    target.GIT_btn = null;
    target.baby_rv_pics = null;
    target.yijiantixing = null;

    // Base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
