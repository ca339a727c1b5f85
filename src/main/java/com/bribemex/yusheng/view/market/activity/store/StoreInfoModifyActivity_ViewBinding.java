/*
 * Looks up the activity's views in its layout by id, stores them in its fields and routes taps on
 * the logo, area, license and submit views to onViewClicked through debouncing listeners. unbind
 * undoes this, clearing the fields and the listeners.
 */
package com.bribemex.yusheng.view.market.activity.store;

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

public class StoreInfoModifyActivity_ViewBinding extends TitleActivity_ViewBinding {
  private StoreInfoModifyActivity target;

  /**
   * Views with click listeners are kept so unbind can detach their listeners later.
   */
  private View view2131297688;

  private View view2131298944;

  private View view2131297785;

  private View view2131296534;

  @UiThread
  public StoreInfoModifyActivity_ViewBinding(StoreInfoModifyActivity target) {
    // Uses the window's decor view as the lookup root, so it only finds views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInfoModifyActivity_ViewBinding(StoreInfoModifyActivity target, View source) {
    // The base binding binds the title bar views first.
    super(target, source);

    this.target = target;

    View view;
    // The view is both a field and a click source, so it is looked up once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view2131297688 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131298944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.license, "field 'license' and method 'onViewClicked'");
    target.license = Utils.castView(view, R.id.license, "field 'license'", ImageView.class);
    view2131297785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.certificate_rv_img1 = Utils.findRequiredViewAsType(source, R.id.certificate_rv_img1, "field 'certificate_rv_img1'", RecyclerView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'storeName'", EditText.class);
    // The submit button gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreInfoModifyActivity target = this.target;
    // A second unbind throws, because the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etAddress = null;
    target.license = null;
    target.certificate_rv_img1 = null;
    target.storeName = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    view2131298944.setOnClickListener(null);
    view2131298944 = null;
    view2131297785.setOnClickListener(null);
    view2131297785 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;

    super.unbind();
  }
}
