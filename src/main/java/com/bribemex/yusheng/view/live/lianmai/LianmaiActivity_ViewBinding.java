/*
 * Wires LianmaiActivity's recycler field and the bt_sure click on top of the title base bindings,
 * routes that click to onClicked, and undoes both in unbind.
 */
package com.bribemex.yusheng.view.live.lianmai;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class LianmaiActivity_ViewBinding extends TitleActivity_ViewBinding {
  private LianmaiActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target reference is dropped.
   */
  private View viewBtSure;

  @UiThread
  public LianmaiActivity_ViewBinding(LianmaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LianmaiActivity_ViewBinding(final LianmaiActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClicked'");
    viewBtSure = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run onClicked, which may finish the activity, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LianmaiActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewBtSure.setOnClickListener(null);
    viewBtSure = null;

    super.unbind();
  }
}
