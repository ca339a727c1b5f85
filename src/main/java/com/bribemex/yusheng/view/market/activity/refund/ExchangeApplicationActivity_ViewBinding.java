/*
 * Looks up the views of the exchange-application layout, stores them in fields of the
 * ExchangeApplicationActivity instance, and sends clicks on tv_case, iv_copy and bt_submit to its
 * onViewClicked. unbind undoes this by clearing those fields, detaching the listeners and then
 * letting the parent binding clear its own views.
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

public class ExchangeApplicationActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null so that a second unbind can be detected.
   */
  private ExchangeApplicationActivity target;

  private View tvCaseView;

  private View ivCopyView;

  private View btSubmitView;

  @UiThread
  public ExchangeApplicationActivity_ViewBinding(ExchangeApplicationActivity target) {
    // Uses the window's decor view as the root for every lookup, so all bound ids must be inside
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeApplicationActivity_ViewBinding(final ExchangeApplicationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    // tv_case is both a field and a click target, so it is looked up once as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_case, "field 'tvCase' and method 'onViewClicked'");
    target.tvCase = Utils.castView(view, R.id.tv_case, "field 'tvCase'", TextView.class);
    tvCaseView = view;
    // A DebouncingOnClickListener suppresses rapid repeat clicks. The handler receives the clicked
    // view, so one onViewClicked can tell the three targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    target.et_post_num = Utils.findRequiredViewAsType(source, R.id.et_post_num, "field 'et_post_num'", EditText.class);
    // iv_copy has no field on the activity. Its only reference is kept here so that unbind can
    // remove its listener.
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
    ExchangeApplicationActivity target = this.target;
    // Calling unbind a second time fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvOrderId = null;
    target.tvCase = null;
    target.etDes = null;
    target.et_post_num = null;

    // Removes each listener so the views no longer reference the anonymous listeners, which
    // capture the activity.
    tvCaseView.setOnClickListener(null);
    tvCaseView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;

    // The parent's views are cleared last, after this class's own views.
    super.unbind();
  }
}
