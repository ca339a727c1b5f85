/*
 * Binds ReceiptDetailActivity's two check views and three item rows by view ID. It routes clicks
 * on the enterprise, personal and save rows to onViewClicked, which tells them apart by ID. Each
 * clickable view is kept in its own field so that unbind can detach its listener. A missing view
 * makes the Utils lookup throw an error that names the field or the method.
 */
package com.bribemex.yusheng;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.lw.util.widget.ReceiptItemLayout;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class ReceiptDetailActivity_ViewBinding extends TitleActivity_ViewBinding {
  private ReceiptDetailActivity target;

  /**
   * Holds the enterprise row so unbind can remove its listener.
   */
  private View view2131298270;

  /**
   * Holds the personal row so unbind can remove its listener.
   */
  private View view2131298271;

  /**
   * Holds the save row so unbind can remove its listener.
   */
  private View view2131298272;

  public ReceiptDetailActivity_ViewBinding(ReceiptDetailActivity target) {
    // Uses the window's decor view as the root for every ID lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiptDetailActivity_ViewBinding(final ReceiptDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable row found below.
    View view;
    target.receipt_ctv_check1 = Utils.findRequiredViewAsType(source, R.id.receipt_ctv_check1, "field 'receipt_ctv_check1'", CheckedTextView.class);
    target.receipt_ctv_check2 = Utils.findRequiredViewAsType(source, R.id.receipt_ctv_check2, "field 'receipt_ctv_check2'", CheckedTextView.class);
    target.receipt_ril_shuihao = Utils.findRequiredViewAsType(source, R.id.receipt_ril_shuihao, "field 'receipt_ril_shuihao'", ReceiptItemLayout.class);
    target.receipt_ril_money = Utils.findRequiredViewAsType(source, R.id.receipt_ril_money, "field 'receipt_ril_money'", ReceiptItemLayout.class);
    target.receipt_ril_name = Utils.findRequiredViewAsType(source, R.id.receipt_ril_name, "field 'receipt_ril_name'", ReceiptItemLayout.class);
    view = Utils.findRequiredView(source, R.id.receipt_ll_enterprise, "method 'onViewClicked'");
    view2131298270 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a fast double tap on save runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_ll_personal, "method 'onViewClicked'");
    view2131298271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_ll_save, "method 'onViewClicked'");
    view2131298272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiptDetailActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receipt_ctv_check1 = null;
    target.receipt_ctv_check2 = null;
    target.receipt_ril_shuihao = null;
    target.receipt_ril_money = null;
    target.receipt_ril_name = null;

    // The listeners hold the activity through target, so they are cleared along with the view
    // references.
    view2131298270.setOnClickListener(null);
    view2131298270 = null;
    view2131298271.setOnClickListener(null);
    view2131298271 = null;
    view2131298272.setOnClickListener(null);
    view2131298272 = null;

    super.unbind();
  }
}
