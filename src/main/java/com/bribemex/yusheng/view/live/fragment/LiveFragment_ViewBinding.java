/*
 * Wires LiveFragment's view fields to the inflated layout and clears them again later. The
 * constructor looks up each view by id in source and casts it to the field's type.
 * findRequiredViewAsType throws if a view is missing or has another type, naming the field in its
 * message. unbind nulls the same twelve fields and the stored target, so any later use of those
 * fields in LiveFragment reads null.
 */
package com.bribemex.yusheng.view.live.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.widget.customview.AutoScrollViewPager;
import com.bribemex.yusheng.view.widget.customview.VpSwipeRefreshLayout;

public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which marks the bindings as cleared.
   */
  private LiveFragment target;

  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.live_fg_banner, "field 'banner'", AutoScrollViewPager.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.live_fg_rv_rank, "field 'recycler'", RecyclerView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.live_fg_tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.live_fg_viewpager, "field 'viewpager'", ViewPager.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.live_fg_refresh, "field 'refresh'", VpSwipeRefreshLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.live_fg_search, "field 'search'", ConstraintLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.live_fg_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.apply_anchor = Utils.findRequiredViewAsType(source, R.id.apply_anchor, "field 'apply_anchor'", TextView.class);
    target.live_fg_message = Utils.findRequiredViewAsType(source, R.id.live_fg_message, "field 'live_fg_message'", ImageView.class);
    target.searchbackground = Utils.findRequiredViewAsType(source, R.id.live_bt_searchbackground, "field 'searchbackground'", QMUIRoundButton.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.live_cl_content, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.headtop = Utils.findRequiredViewAsType(source, R.id.live_rl_headtop, "field 'headtop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recycler = null;
    target.tablayout = null;
    target.viewpager = null;
    target.refresh = null;
    target.search = null;
    target.appBarLayout = null;
    target.apply_anchor = null;
    target.live_fg_message = null;
    target.searchbackground = null;
    target.coordinatorLayout = null;
    target.headtop = null;
  }
}
