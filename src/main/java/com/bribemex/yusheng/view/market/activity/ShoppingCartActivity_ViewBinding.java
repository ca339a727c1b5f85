/*
 * Connects ShoppingCartActivity's annotated fields and its settlement click handler to views found
 * under a root view, and clears them again on unbind. Each lookup is required, so a missing view
 * id fails while binding rather than leaving a null field.
 */
package com.bribemex.yusheng.view.market.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;
import com.bribemex.yusheng.view.market.widget.SelectButton;
import com.bribemex.yusheng.view.widget.customview.download.view.RefreshRecyclerView;

public class ShoppingCartActivity_ViewBinding extends TitleActivity_ViewBinding {
  private ShoppingCartActivity target;

  /**
   * Kept so unbind can detach the settlement click listener.
   */
  private View view2131297886;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.recycler_cart = Utils.findRequiredViewAsType(source, R.id.recycler_cart, "field 'recycler_cart'", RefreshRecyclerView.class);
    target.select_all = Utils.findRequiredViewAsType(source, R.id.sb_select_all, "field 'select_all'", SelectButton.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_pay, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_settlement, "method 'onViewClicked'");
    view2131297886 = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.recycler_cart = null;
    target.select_all = null;
    target.tv_price = null;

    // Removes the listener, which holds a reference to the activity, before dropping the view.
    view2131297886.setOnClickListener(null);
    view2131297886 = null;

    super.unbind();
  }
}
