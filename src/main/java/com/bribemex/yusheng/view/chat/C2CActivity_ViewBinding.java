/*
 * Binds C2CActivity's layout views to its fields and routes clicks on iv_select and tv_send to its
 * onClick, after the superclass constructor has done its own binding. The one-argument constructor
 * uses the window's decor view as the root. unbind clears the fields and the two click listeners
 * once; a second call throws IllegalStateException.
 */
package com.bribemex.yusheng.view.chat;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class C2CActivity_ViewBinding extends TitleActivity_ViewBinding {
  private C2CActivity target;

  /**
   * Keeps the clicked views so unbind can detach their listeners after the target's fields are
   * nulled.
   */
  private View view2131297711;

  private View view2131299060;

  @UiThread
  public C2CActivity_ViewBinding(C2CActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public C2CActivity_ViewBinding(final C2CActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws when the layout lacks the id, so a missing view fails at bind time,
    // not at first use.
    target.ll_et = Utils.findRequiredViewAsType(source, R.id.ll_et, "field 'll_et'", LinearLayout.class);
    target.et_msg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'et_msg'", EditText.class);
    target.chatRecycler = Utils.findRequiredViewAsType(source, R.id.chatRecycler, "field 'chatRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onClick'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    view2131297711 = view;
    // The debouncing listener drops a repeated click that lands before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    view2131299060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    C2CActivity target = this.target;
    // Clearing the target first makes any later unbind call fail instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_et = null;
    target.et_msg = null;
    target.chatRecycler = null;
    target.iv_select = null;
    target.tv_send = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    view2131297711.setOnClickListener(null);
    view2131297711 = null;
    view2131299060.setOnClickListener(null);
    view2131299060 = null;

    super.unbind();
  }
}
