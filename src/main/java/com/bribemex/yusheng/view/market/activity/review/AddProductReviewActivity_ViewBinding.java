/*
 * Binds the review screen's five star images, the description text and the media grid from the
 * layout into the activity's fields, and clears them again on unbind.
 */
package com.bribemex.yusheng.view.market.activity.review;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class AddProductReviewActivity_ViewBinding extends TitleActivity_ViewBinding {
  private AddProductReviewActivity target;

  public AddProductReviewActivity_ViewBinding(AddProductReviewActivity target) {
    // Without an explicit root, the activity window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public AddProductReviewActivity_ViewBinding(AddProductReviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type, so a layout
    // change surfaces at bind time rather than as a later null.
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star_1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star_2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star_3, "field 'ivStar3'", ImageView.class);
    target.ivStar4 = Utils.findRequiredViewAsType(source, R.id.iv_star_4, "field 'ivStar4'", ImageView.class);
    target.ivStar5 = Utils.findRequiredViewAsType(source, R.id.iv_star_5, "field 'ivStar5'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.recycler_review = Utils.findRequiredViewAsType(source, R.id.recycler_review, "field 'recycler_review'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddProductReviewActivity target = this.target;
    // A second unbind is rejected instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer points at its views after unbinding; the
    // parent binding is released last.
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.tvDes = null;
    target.recycler_review = null;

    super.unbind();
  }
}
