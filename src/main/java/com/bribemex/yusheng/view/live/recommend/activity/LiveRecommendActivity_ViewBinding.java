/*
 * Finds the tab strip and pager of LiveRecommendActivity by id after the base title bindings, and
 * clears both fields again on unbind.
 */
package com.bribemex.yusheng.view.live.recommend.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class LiveRecommendActivity_ViewBinding extends TitleActivity_ViewBinding {
  private LiveRecommendActivity target;

  @UiThread
  public LiveRecommendActivity_ViewBinding(LiveRecommendActivity target) {
    // With only the activity given, views are searched in its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRecommendActivity_ViewBinding(LiveRecommendActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the requested type.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LiveRecommendActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;

    super.unbind();
  }
}
