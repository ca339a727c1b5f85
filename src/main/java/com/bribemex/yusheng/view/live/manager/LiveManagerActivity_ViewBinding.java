/*
 * Connects LiveManagerActivity's view fields to the views with matching ids under a root view,
 * wires three clickable views to onViewClicked, and undoes all of it in unbind. Required lookups
 * throw an exception naming the field or method when an id is absent. The three clicked views are
 * kept in fields so unbind can detach their listeners. unbind may run once per instance, after
 * which the activity's view fields are null.
 */
package com.bribemex.yusheng.view.live.manager;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class LiveManagerActivity_ViewBinding extends TitleActivity_ViewBinding {
  private LiveManagerActivity target;

  /**
   * These three fields hold the bt_sure, tv_des_1 and tv_des_2 views in that order, kept only so
   * unbind can clear their listeners.
   */
  private View view2131296535;

  private View view2131298964;

  private View view2131298965;

  @UiThread
  public LiveManagerActivity_ViewBinding(LiveManagerActivity target) {
    // Uses the window's decor view as root, so ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveManagerActivity_ViewBinding(final LiveManagerActivity target, View source) {
    // The parent binding runs first with the same target and root.
    super(target, source);

    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tvLv'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvYubi = Utils.findRequiredViewAsType(source, R.id.tv_yubi, "field 'tvYubi'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    // bt_sure is found once as a plain view, cast for the field, and given a debouncing listener
    // that drops rapid repeat clicks before they reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", QMUIRoundButton.class);
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLv = Utils.findRequiredViewAsType(source, R.id.iv_lv, "field 'ivLv'", ImageView.class);
    // yueLl and giftLl are bound as plain views; their click listeners are set later in initEvent.
    target.yueLl = Utils.findRequiredView(source, R.id.yue_ll, "field 'yueLl'");
    target.giftLl = Utils.findRequiredView(source, R.id.gift_ll, "field 'giftLl'");
    // tv_des_1 and tv_des_2 get no field, only the shared click handler; onViewClicked tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.tv_des_1, "method 'onViewClicked'");
    view2131298964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_des_2, "method 'onViewClicked'");
    view2131298965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveManagerActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvLv = null;
    target.tvAttention = null;
    target.tvFans = null;
    target.tvIncome = null;
    target.tvYubi = null;
    target.tvGift = null;
    target.btSure = null;
    target.ivLv = null;
    target.yueLl = null;
    target.giftLl = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity.
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131298964.setOnClickListener(null);
    view2131298964 = null;
    view2131298965.setOnClickListener(null);
    view2131298965 = null;

    // The parent clears its own bindings last.
    super.unbind();
  }
}
