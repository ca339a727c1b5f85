/*
 * Connects MyCollectionFragment's three bound fields to views in its inflated layout and later
 * clears them. The constructor looks each view up by id under source and casts it. unbind drops
 * the references and accepts only one call.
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

public class MyCollectionFragment_ViewBinding implements Unbinder {
  private MyCollectionFragment target;

  @UiThread
  public MyCollectionFragment_ViewBinding(MyCollectionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name is used in that error.
    target.collection_tl_navigation = Utils.findRequiredViewAsType(source, R.id.collection_tl_navigation, "field 'collection_tl_navigation'", TabLayout.class);
    target.collection_vp_content = Utils.findRequiredViewAsType(source, R.id.collection_vp_content, "field 'collection_vp_content'", ViewPager.class);
    target.collection_iv_back = Utils.findRequiredViewAsType(source, R.id.collection_iv_back, "field 'collection_iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCollectionFragment target = this.target;
    // target is nulled below, so a second unbind reaches this check and throws instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.collection_tl_navigation = null;
    target.collection_vp_content = null;
    target.collection_iv_back = null;
  }
}
