/*
 * Looks up every view that ReviewDetailsActivity uses inside a given root view and stores each one
 * in the activity's field. Clicks on the spec row, the send button and the comment row all go to
 * the single onViewClicked method, which tells them apart by the view passed in. The three
 * clickable views are also kept here so unbind can detach their listeners. unbind then clears
 * every field so the activity no longer holds its views.
 */
package com.bribemex.yusheng.view.market.activity.review;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

/**
 * Binds the review (reviewer, stars, text, media), the product spec row, the replies and the reply
 * box of ReviewDetailsActivity, and wires the spec row, the send button and the comment row to
 * onViewClicked.
 */
public class ReviewDetailsActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private ReviewDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener from the spec row.
   */
  private View viewSpec;

  private View viewSend;

  private View viewComment;

  public ReviewDetailsActivity_ViewBinding(ReviewDetailsActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReviewDetailsActivity_ViewBinding(final ReviewDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an exception naming the quoted field if the id is absent
    // from source or the view is of another class. A layout change that drops or retypes one of
    // these ids therefore fails at binding time, not later.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star_1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star_2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star_3, "field 'ivStar3'", ImageView.class);
    target.ivStar4 = Utils.findRequiredViewAsType(source, R.id.iv_star_4, "field 'ivStar4'", ImageView.class);
    target.ivStar5 = Utils.findRequiredViewAsType(source, R.id.iv_star_5, "field 'ivStar5'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // For clickable views the plain view is fetched first so it can be stored for unbind and given
    // a listener, then cast for the activity field.
    view = Utils.findRequiredView(source, R.id.ll_spec, "field 'llSpec' and method 'onViewClicked'");
    target.llSpec = Utils.castView(view, R.id.ll_spec, "field 'llSpec'", LinearLayout.class);
    viewSpec = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been dispatched, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler_res = Utils.findRequiredViewAsType(source, R.id.recycler_res, "field 'recycler_res'", RecyclerView.class);
    target.ivProductCover = Utils.findRequiredViewAsType(source, R.id.iv_product_cover, "field 'ivProductCover'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvProductSpec = Utils.findRequiredViewAsType(source, R.id.tv_product_spec, "field 'tvProductSpec'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.recycler_comment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recycler_comment'", RecyclerView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", QMUIRoundButton.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewDetailsActivity target = this.target;
    // Takes the target into a local and nulls the field before clearing, so a repeated unbind
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.tvDes = null;
    target.llSpec = null;
    target.recycler_res = null;
    target.ivProductCover = null;
    target.tvProductTitle = null;
    target.tvProductSpec = null;
    target.tvProductPrice = null;
    target.tvSpec = null;
    target.recycler_comment = null;
    target.etMsg = null;
    target.tvSend = null;
    target.llSend = null;
    target.llComment = null;

    // The listeners capture the target, so removing them stops these views from keeping the
    // activity reachable.
    viewSpec.setOnClickListener(null);
    viewSpec = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewComment.setOnClickListener(null);
    viewComment = null;

    // The base binding clears its own fields last, after this subclass's.
    super.unbind();
  }
}
