/*
 * Finds RentManagerActivity's tablayout and viewpager by id, after the TitleActivity bindings, and
 * throws if either view is missing. The one-argument constructor searches the window's decor view.
 * unbind clears both fields and then the parent's.
 */
package com.bribemex.yusheng.view.home.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class RentManagerActivity_ViewBinding extends TitleActivity_ViewBinding {
  private RentManagerActivity target;

  @UiThread
  public RentManagerActivity_ViewBinding(RentManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentManagerActivity_ViewBinding(RentManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RentManagerActivity target = this.target;
    // The cleared target makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;

    super.unbind();
  }
}
