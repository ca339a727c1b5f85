/*
 * Looks up the activity's two review lists in the view tree and assigns them to its fields, and
 * unbind clears those fields again.
 */
package com.bribemex.yusheng.view.market.activity.review;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class ProductReviewActivity_ViewBinding extends TitleActivity_ViewBinding {
  private ProductReviewActivity target;

  @UiThread
  public ProductReviewActivity_ViewBinding(ProductReviewActivity target) {
    // With no explicit root, the window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductReviewActivity_ViewBinding(ProductReviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent or is not a RecyclerView; the quoted field name goes into that
    // error message.
    target.recycler_category = Utils.findRequiredViewAsType(source, R.id.recycler_review_category, "field 'recycler_category'", RecyclerView.class);
    target.recycler_review = Utils.findRequiredViewAsType(source, R.id.recycler_review, "field 'recycler_review'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductReviewActivity target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_category = null;
    target.recycler_review = null;

    super.unbind();
  }
}
