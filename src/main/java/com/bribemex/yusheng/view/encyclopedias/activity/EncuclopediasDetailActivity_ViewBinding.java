/*
 * Binds the encyclopedia detail screen's cover, feedback button, body text, like count, like icon,
 * title and like container onto the activity's fields. The parent binding handles the title bar
 * first, and unbind nulls the fields before the parent clears its own.
 */
package com.bribemex.yusheng.view.encyclopedias.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class EncuclopediasDetailActivity_ViewBinding extends TitleActivity_ViewBinding {
  private EncuclopediasDetailActivity target;

  @UiThread
  public EncuclopediasDetailActivity_ViewBinding(EncuclopediasDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EncuclopediasDetailActivity_ViewBinding(EncuclopediasDetailActivity target, View source) {
    // The parent binds the title bar views against the same source before this class binds its
    // own.
    super(target, source);

    this.target = target;

    // Each lookup is required. If an id is missing or a view has another type, the constructor
    // throws and no later field is bound.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", QMUIRadiusImageView.class);
    target.encyclopedias_ll_feedback = Utils.findRequiredViewAsType(source, R.id.encyclopedias_ll_feedback, "field 'encyclopedias_ll_feedback'", QMUIRoundLinearLayout.class);
    target.encyclopedias_tv_h1 = Utils.findRequiredViewAsType(source, R.id.encyclopedias_tv_h1, "field 'encyclopedias_tv_h1'", TextView.class);
    target.information_tv_dianzan = Utils.findRequiredViewAsType(source, R.id.information_tv_dianzan, "field 'information_tv_dianzan'", TextView.class);
    target.encyclopedias_iv_dianzan = Utils.findRequiredViewAsType(source, R.id.encyclopedias_iv_dianzan, "field 'encyclopedias_iv_dianzan'", ImageView.class);
    target.encyclopedias_tv_title = Utils.findRequiredViewAsType(source, R.id.encyclopedias_tv_title, "field 'encyclopedias_tv_title'", TextView.class);
    target.encyclopedias_ll_dianzan = Utils.findRequiredViewAsType(source, R.id.encyclopedias_ll_dianzan, "field 'encyclopedias_ll_dianzan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EncuclopediasDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.encyclopedias_ll_feedback = null;
    target.encyclopedias_tv_h1 = null;
    target.information_tv_dianzan = null;
    target.encyclopedias_iv_dianzan = null;
    target.encyclopedias_tv_title = null;
    target.encyclopedias_ll_dianzan = null;

    // The parent's fields are released only after this class's fields are nulled.
    super.unbind();
  }
}
