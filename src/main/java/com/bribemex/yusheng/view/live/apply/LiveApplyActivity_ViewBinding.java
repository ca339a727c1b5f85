/*
 * Binds LiveApplyActivity's views from a root view and routes clicks on the rule link, the submit
 * button and the verification row to its onViewClicked. The constructor fills the activity's
 * fields and keeps each clickable view in a field of its own so unbind can later detach its
 * listener and drop every reference. unbind may run only once.
 */
package com.bribemex.yusheng.view.live.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;
import com.bribemex.yusheng.view.market.widget.SelectButton;

public class LiveApplyActivity_ViewBinding extends TitleActivity_ViewBinding {
  private LiveApplyActivity target;

  private View view2131297806;

  private View view2131296535;

  private View view2131297843;

  public LiveApplyActivity_ViewBinding(LiveApplyActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public LiveApplyActivity_ViewBinding(final LiveApplyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout change
    // fails at bind time instead of later.
    target.introduceEt = Utils.findRequiredViewAsType(source, R.id.live_apply_et_introduce, "field 'introduceEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.live_apply_et_phone, "field 'phoneEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.live_apply_et_email, "field 'emailEt'", EditText.class);
    target.wechatEt = Utils.findRequiredViewAsType(source, R.id.live_apply_et_wechat, "field 'wechatEt'", EditText.class);
    target.selectBt = Utils.findRequiredViewAsType(source, R.id.live_apply_select_bt, "field 'selectBt'", SelectButton.class);
    target.authTv = Utils.findRequiredViewAsType(source, R.id.live_apply_tv_auth, "field 'authTv'", TextView.class);
    // The rule link is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.live_apply_tv_toRule, "field 'toRule' and method 'onViewClicked'");
    target.toRule = Utils.castView(view, R.id.live_apply_tv_toRule, "field 'toRule'", TextView.class);
    view2131297806 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled,
    // which keeps one tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onViewClicked'");
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth, "method 'onViewClicked'");
    view2131297843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveApplyActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introduceEt = null;
    target.phoneEt = null;
    target.emailEt = null;
    target.wechatEt = null;
    target.selectBt = null;
    target.authTv = null;
    target.toRule = null;

    // Clearing the listeners stops the views from holding the activity.
    view2131297806.setOnClickListener(null);
    view2131297806 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131297843.setOnClickListener(null);
    view2131297843 = null;

    super.unbind();
  }
}
