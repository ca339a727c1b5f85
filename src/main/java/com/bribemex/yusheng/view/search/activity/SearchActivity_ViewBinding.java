/*
 * Wires the SearchActivity views to its fields: the two RecyclerViews and the delete icon, whose
 * click calls onClicked. unbind clears these references and the listener before handing off to the
 * parent binding. A binding can be unbound only once.
 */
package com.bribemex.yusheng.view.search.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class SearchActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SearchActivity target;

  /**
   * Keeps the delete icon so that unbind can detach its click listener.
   */
  private View view2131297666;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root when searching for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recycler_record = Utils.findRequiredViewAsType(source, R.id.recycler_record, "field 'recycler_record'", RecyclerView.class);
    target.recycler_find = Utils.findRequiredViewAsType(source, R.id.recycler_find, "field 'recycler_find'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClicked'");
    view2131297666 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps clears history
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_record = null;
    target.recycler_find = null;

    view2131297666.setOnClickListener(null);
    view2131297666 = null;

    super.unbind();
  }
}
