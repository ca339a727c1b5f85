/*
 * Binds the refund-application layout to RefundApplicationActivity's fields and sends clicks on
 * tv_state, tv_case, iv_copy and bt_submit to its onViewClicked. unbind reverses both steps and
 * then calls the parent binding's unbind.
 */
package com.bribemex.yusheng.view.market.activity.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class RefundApplicationActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Cleared by unbind. A null value means the bindings were already released.
   */
  private RefundApplicationActivity target;

  private View tvStateView;

  private View tvCaseView;

  private View ivCopyView;

  private View btSubmitView;

  @UiThread
  public RefundApplicationActivity_ViewBinding(RefundApplicationActivity target) {
    // Looks up views under the window's decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundApplicationActivity_ViewBinding(final RefundApplicationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    // tv_state is both a field and a click target. Its click reaches onViewClicked, which sets
    // select to 0 and opens the goods-state picker.
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    tvStateView = view;
    // Each target gets its own debouncing listener that forwards the clicked view, and
    // onViewClicked chooses the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_case follows the same pattern as tv_state, and clicking it opens the reason picker.
    view = Utils.findRequiredView(source, R.id.tv_case, "field 'tvCase' and method 'onViewClicked'");
    target.tvCase = Utils.castView(view, R.id.tv_case, "field 'tvCase'", TextView.class);
    tvCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    target.et_post_num = Utils.findRequiredViewAsType(source, R.id.et_post_num, "field 'et_post_num'", EditText.class);
    // iv_copy and bt_submit are not fields on the activity. They are kept only here so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundApplicationActivity target = this.target;
    // Unbinding twice throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field this binding assigned is reset to null, including tvState and tvPrice.
    target.recycler = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvOrderId = null;
    target.tvState = null;
    target.tvCase = null;
    target.tvPrice = null;
    target.etDes = null;
    target.et_post_num = null;

    // Detaching the listeners drops the references the views hold to the activity through the
    // anonymous listeners.
    tvStateView.setOnClickListener(null);
    tvStateView = null;
    tvCaseView.setOnClickListener(null);
    tvCaseView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;

    // The parent's bindings are released after this class's own.
    super.unbind();
  }
}
