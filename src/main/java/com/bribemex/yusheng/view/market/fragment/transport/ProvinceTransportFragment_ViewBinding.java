/*
 * Connects the cross-province fragment's swap button and two place labels to views in the inflated
 * layout by id, and sets them back to null on unbind.
 */
package com.bribemex.yusheng.view.market.fragment.transport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class ProvinceTransportFragment_ViewBinding implements Unbinder {
  private ProvinceTransportFragment target;

  public ProvinceTransportFragment_ViewBinding(ProvinceTransportFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name appears in that error.
    target.iv_exchange = Utils.findRequiredViewAsType(source, R.id.province_iv_exchange, "field 'iv_exchange'", ImageView.class);
    target.tv_city1 = Utils.findRequiredViewAsType(source, R.id.province_tv_city1, "field 'tv_city1'", TextView.class);
    target.tv_city2 = Utils.findRequiredViewAsType(source, R.id.province_tv_city2, "field 'tv_city2'", TextView.class);
  }

  @Override
  public void unbind() {
    ProvinceTransportFragment target = this.target;
    // Rejects a second unbind; target is set to null on the first call, so this binder no longer
    // refers to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_exchange = null;
    target.tv_city1 = null;
    target.tv_city2 = null;
  }
}
