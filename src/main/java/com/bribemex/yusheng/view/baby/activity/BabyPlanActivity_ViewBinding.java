/*
 * Binds the plan screen's top bar, refresh layout and list to BabyPlanActivity fields after the
 * base binding runs, and releases them in unbind. Each lookup searches under the given root and
 * throws if the view is missing or of the wrong class. The field mTopBar is bound from the id
 * topbar.
 */
package com.bribemex.yusheng.view.baby.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class BabyPlanActivity_ViewBinding extends TitleActivity_ViewBinding {
  private BabyPlanActivity target;

  @UiThread
  public BabyPlanActivity_ViewBinding(BabyPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyPlanActivity_ViewBinding(BabyPlanActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.babyplan_srl_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.recycler_plan = Utils.findRequiredViewAsType(source, R.id.recycler_plan, "field 'recycler_plan'", PackRecyclerView.class);
  }

  @Override
  public void unbind() {
    BabyPlanActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.refresh = null;
    target.recycler_plan = null;

    // Base fields are cleared after this class's own.
    super.unbind();
  }
}
