/*
 * Connects an AskIdentifyFragment to its layout: it stores the image view in the fragment and
 * routes clicks on the send button to onViewClicked, and unbind undoes both.
 */
package com.bribemex.yusheng.view.market.fragment.identify;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class AskIdentifyFragment_ViewBinding implements Unbinder {
  private AskIdentifyFragment target;

  /**
   * Kept so unbind can detach the click listener, which holds a reference to the fragment.
   */
  private View sendIdentifyView;

  public AskIdentifyFragment_ViewBinding(final AskIdentifyFragment target, View source) {
    this.target = target;

    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.ask_fg_iv_1, "field 'iv_1'", ImageView.class);
    sendIdentifyView = Utils.findRequiredView(source, R.id.ll_send_identify, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a repeated click that arrives before the main thread has
    // finished with the previous one, so a fast double tap navigates once.
    sendIdentifyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AskIdentifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_1 = null;

    // Removing the listener lets the view stop referencing the fragment through the anonymous
    // class.
    sendIdentifyView.setOnClickListener(null);
    sendIdentifyView = null;
  }
}
