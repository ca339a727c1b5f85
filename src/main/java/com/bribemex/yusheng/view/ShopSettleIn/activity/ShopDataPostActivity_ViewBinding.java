/*
 * Binds the views of the screen's layout to the activity's annotated fields after the title bar's
 * own bindings, and clears them again on unbind.
 */
package com.bribemex.yusheng.view.ShopSettleIn.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.lw.util.widget.ShopSettleInputLayout;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class ShopDataPostActivity_ViewBinding extends TitleActivity_ViewBinding {
  private ShopDataPostActivity target;

  /**
   * Binds against the window's decor view, so the content layout must already be set.
   */
  public ShopDataPostActivity_ViewBinding(ShopDataPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The superclass binds the title bar views first. Each lookup throws if the id is missing or the
   * view has another type; the string names the field in that error.
   */
  public ShopDataPostActivity_ViewBinding(ShopDataPostActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ctv_content = Utils.findRequiredViewAsType(source, R.id.ctv_content, "field 'ctv_content'", CheckedTextView.class);
    target.shop_data_ll_agreee = Utils.findRequiredViewAsType(source, R.id.shop_data_ll_agreee, "field 'shop_data_ll_agreee'", LinearLayout.class);
    target.shop_settle_sl_certificate = Utils.findRequiredViewAsType(source, R.id.shop_settle_sl_certificate, "field 'shop_settle_sl_certificate'", ShopSettleInputLayout.class);
    target.shop_data_sl_shopnanme = Utils.findRequiredViewAsType(source, R.id.shop_data_sl_shopnanme, "field 'shop_data_sl_shopnanme'", ShopSettleInputLayout.class);
    target.shop_data_sl_shoparea = Utils.findRequiredViewAsType(source, R.id.shop_data_sl_shoparea, "field 'shop_data_sl_shoparea'", ShopSettleInputLayout.class);
    target.shop_data_sl_shopphone = Utils.findRequiredViewAsType(source, R.id.shop_data_sl_shopphone, "field 'shop_data_sl_shopphone'", ShopSettleInputLayout.class);
    target.shop_data_sl_shopdress = Utils.findRequiredViewAsType(source, R.id.shop_data_sl_shopdress, "field 'shop_data_sl_shopdress'", ShopSettleInputLayout.class);
    target.toRule = Utils.findRequiredViewAsType(source, R.id.shop_data_tv_toRule, "field 'toRule'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'logo'", ImageView.class);
    target.certificate_tv_save = Utils.findRequiredViewAsType(source, R.id.certificate_tv_save, "field 'certificate_tv_save'", TextView.class);
  }

  /**
   * Clears the fields so the activity no longer holds its views; a second call throws because
   * target is already null. The superclass is unbound last.
   */
  @Override
  public void unbind() {
    ShopDataPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctv_content = null;
    target.shop_data_ll_agreee = null;
    target.shop_settle_sl_certificate = null;
    target.shop_data_sl_shopnanme = null;
    target.shop_data_sl_shoparea = null;
    target.shop_data_sl_shopphone = null;
    target.shop_data_sl_shopdress = null;
    target.toRule = null;
    target.logo = null;
    target.certificate_tv_save = null;

    super.unbind();
  }
}
