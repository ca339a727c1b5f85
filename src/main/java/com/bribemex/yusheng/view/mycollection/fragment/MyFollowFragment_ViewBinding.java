/*
 * Connects MyFollowFragment's three bound fields to views in its inflated layout and clears them
 * again. The constructor finds each view by id under source and casts it. unbind releases them and
 * refuses a second call.
 */
package com.bribemex.yusheng.view.mycollection.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class MyFollowFragment_ViewBinding implements Unbinder {
  private MyFollowFragment target;

  @UiThread
  public MyFollowFragment_ViewBinding(MyFollowFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested type, and names the field in
    // the error.
    target.collection_tl_navigation = Utils.findRequiredViewAsType(source, R.id.collection_tl_navigation, "field 'collection_tl_navigation'", TabLayout.class);
    target.collection_vp_content = Utils.findRequiredViewAsType(source, R.id.collection_vp_content, "field 'collection_vp_content'", ViewPager.class);
    target.collection_iv_back = Utils.findRequiredViewAsType(source, R.id.collection_iv_back, "field 'collection_iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyFollowFragment target = this.target;
    // target was nulled by an earlier unbind, so repeating the call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fields keeps the fragment from holding views after its layout is destroyed.
    target.collection_tl_navigation = null;
    target.collection_vp_content = null;
    target.collection_iv_back = null;
  }
}
