/*
 * Looks up the activity's four service container views and its save view by resource id and stores
 * them in the target's fields, after the title base binding has done its own work. unbind nulls
 * these fields and then lets the base clear its part. A second unbind throws, because target is
 * already null by then.
 */
package com.bribemex.yusheng.view.shopmanager.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class ShopServiceActivity_ViewBinding extends TitleActivity_ViewBinding {
  private ShopServiceActivity target;

  public ShopServiceActivity_ViewBinding(ShopServiceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShopServiceActivity_ViewBinding(ShopServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.service_1 = Utils.findRequiredViewAsType(source, R.id.service_1, "field 'service_1'", ViewGroup.class);
    target.service_2 = Utils.findRequiredViewAsType(source, R.id.service_2, "field 'service_2'", ViewGroup.class);
    target.service_3 = Utils.findRequiredViewAsType(source, R.id.service_3, "field 'service_3'", ViewGroup.class);
    target.service_4 = Utils.findRequiredViewAsType(source, R.id.service_4, "field 'service_4'", ViewGroup.class);
    target.save = Utils.findRequiredView(source, R.id.save, "field 'save'");
  }

  @Override
  public void unbind() {
    ShopServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.service_1 = null;
    target.service_2 = null;
    target.service_3 = null;
    target.service_4 = null;
    target.save = null;

    super.unbind();
  }
}
