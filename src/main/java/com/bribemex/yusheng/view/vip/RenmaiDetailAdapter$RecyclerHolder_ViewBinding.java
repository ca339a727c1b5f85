/*
 * Connects one contact row's views to its RenmaiDetailAdapter.RecyclerHolder: it finds the avatar,
 * name and level views in the inflated row and stores them in the holder's fields. Clicks on the
 * avatar go to the holder's onClick. unbind undoes all of this and may be called only once.
 */
package com.bribemex.yusheng.view.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;

public class RenmaiDetailAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  private RenmaiDetailAdapter.RecyclerHolder target;

  private View renmaiHeaderView;

  @UiThread
  public RenmaiDetailAdapter$RecyclerHolder_ViewBinding(final RenmaiDetailAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row layout lacks this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.renmai_header, "field 'renmai_header' and method 'onClick'");
    target.renmai_header = Utils.castView(view, R.id.renmai_header, "field 'renmai_header'", QMUIRadiusImageView.class);
    renmaiHeaderView = view;
    // The debouncing listener ignores further clicks until the main thread has run its posted
    // re-enable step, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.renmai_name = Utils.findRequiredViewAsType(source, R.id.renmai_name, "field 'renmai_name'", TextView.class);
    target.renmai_type = Utils.findRequiredViewAsType(source, R.id.renmai_type, "field 'renmai_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenmaiDetailAdapter.RecyclerHolder target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.renmai_header = null;
    target.renmai_name = null;
    target.renmai_type = null;

    // Removing the listener drops the anonymous listener, which holds the holder, from the view.
    renmaiHeaderView.setOnClickListener(null);
    renmaiHeaderView = null;
  }
}
