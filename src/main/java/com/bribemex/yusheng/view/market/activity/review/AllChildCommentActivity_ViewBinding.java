/*
 * Binds the reply list, the message input and the send button from the layout into the activity,
 * routes send-button clicks to onViewClicked, and on unbind removes that click listener and clears
 * the fields.
 */
package com.bribemex.yusheng.view.market.activity.review;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class AllChildCommentActivity_ViewBinding extends TitleActivity_ViewBinding {
  private AllChildCommentActivity target;

  /**
   * Kept so unbind can detach the click listener from the send button.
   */
  private View view2131299060;

  public AllChildCommentActivity_ViewBinding(AllChildCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllChildCommentActivity_ViewBinding(final AllChildCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, 2131298289, "field 'recycler'", RecyclerView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    View view;
    // The send view is looked up once and serves both as the tvSend field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", QMUIRoundButton.class);
    view2131299060 = view;
    // A debouncing listener ignores rapid repeat taps, so a quick double tap does not post the
    // same reply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AllChildCommentActivity target = this.target;
    // A second unbind is rejected instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.etMsg = null;
    target.tvSend = null;

    // Detaching the listener drops its reference to the activity before the parent binding is
    // released.
    view2131299060.setOnClickListener(null);
    view2131299060 = null;

    super.unbind();
  }
}
