/*
 * Connects GiftRankActivity's tablayout and viewpager fields to the views with matching ids under
 * a root view, on top of the title base class bindings, and clears them again in unbind.
 */
package com.bribemex.yusheng.view.live.gift.rank;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class GiftRankActivity_ViewBinding extends TitleActivity_ViewBinding {
  private GiftRankActivity target;

  @UiThread
  public GiftRankActivity_ViewBinding(GiftRankActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftRankActivity_ViewBinding(GiftRankActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if a view with this id is missing or is not of the expected type.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GiftRankActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;

    // The subclass fields are nulled before the base bindings are released.
    super.unbind();
  }
}
