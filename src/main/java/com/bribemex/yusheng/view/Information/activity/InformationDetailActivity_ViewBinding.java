/*
 * Binds InformationDetailActivity's views for ButterKnife. The constructors first run the parent
 * binding, then look up each required view by id under the source view and assign it to the
 * matching target field. unbind clears those fields, then calls the parent's unbind.
 */
package com.bribemex.yusheng.view.Information.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class InformationDetailActivity_ViewBinding extends TitleActivity_ViewBinding {
  private InformationDetailActivity target;

  public InformationDetailActivity_ViewBinding(InformationDetailActivity target) {
    // The one-argument form uses the window's decor view as the root, so ids are searched across
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public InformationDetailActivity_ViewBinding(InformationDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent or the view
    // is of another type, so the layout and the field types must agree.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.information_tv_h1 = Utils.findRequiredViewAsType(source, R.id.information_tv_h1, "field 'information_tv_h1'", TextView.class);
    target.information_tv_dianzan = Utils.findRequiredViewAsType(source, R.id.information_tv_dianzan, "field 'information_tv_dianzan'", TextView.class);
    target.information_iv_dianzan = Utils.findRequiredViewAsType(source, R.id.information_iv_dianzan, "field 'information_iv_dianzan'", ImageView.class);
    target.information_ll_dianzan = Utils.findRequiredViewAsType(source, R.id.information_ll_dianzan, "field 'information_ll_dianzan'", LinearLayout.class);
    target.information_tv_lookcount = Utils.findRequiredViewAsType(source, R.id.information_tv_lookcount, "field 'information_tv_lookcount'", TextView.class);
    target.information_tv_name = Utils.findRequiredViewAsType(source, R.id.information_tv_name, "field 'information_tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    InformationDetailActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.information_tv_h1 = null;
    target.information_tv_dianzan = null;
    target.information_iv_dianzan = null;
    target.information_ll_dianzan = null;
    target.information_tv_lookcount = null;
    target.information_tv_name = null;

    // The parent's unbind runs last, after this class's own fields have been cleared.
    super.unbind();
  }
}
