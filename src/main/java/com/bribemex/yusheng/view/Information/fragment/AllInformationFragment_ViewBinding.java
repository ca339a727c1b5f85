/*
 * Binds the fragment's RecyclerView field to the view with id information_rv_recycler inside the
 * source view, and clears it on unbind. Unbinding twice throws IllegalStateException, because the
 * target reference is dropped on the first call.
 */
package com.bribemex.yusheng.view.Information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class AllInformationFragment_ViewBinding implements Unbinder {
  private AllInformationFragment target;

  @UiThread
  public AllInformationFragment_ViewBinding(AllInformationFragment target, View source) {
    this.target = target;

    // Fails at once if the layout lacks this id or the view is not a RecyclerView.
    target.information_rv_recycler = Utils.findRequiredViewAsType(source, R.id.information_rv_recycler, "field 'information_rv_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.information_rv_recycler = null;
  }
}
