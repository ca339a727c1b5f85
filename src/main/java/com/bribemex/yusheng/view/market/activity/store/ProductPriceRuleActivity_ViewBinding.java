/*
 * Binds ProductPriceRuleActivity's views on top of the TitleActivity bindings. The recycler list
 * is stored on the activity, and the confirm button is wired to onViewClicked. unbind undoes both
 * before handing over to the parent's unbind.
 */
package com.bribemex.yusheng.view.market.activity.store;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class ProductPriceRuleActivity_ViewBinding extends TitleActivity_ViewBinding {
  private ProductPriceRuleActivity target;

  /**
   * Holds the confirm button so unbind can detach its click listener.
   */
  private View view2131296535;

  @UiThread
  public ProductPriceRuleActivity_ViewBinding(ProductPriceRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductPriceRuleActivity_ViewBinding(final ProductPriceRuleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerRule = Utils.findRequiredViewAsType(source, R.id.recycler_rule, "field 'recyclerRule'", RecyclerView.class);
    view2131296535 = Utils.findRequiredView(source, R.id.bt_sure, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // reset, so a quick double tap calls onViewClicked only once.
    view2131296535.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProductPriceRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRule = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131296535.setOnClickListener(null);
    view2131296535 = null;

    super.unbind();
  }
}
