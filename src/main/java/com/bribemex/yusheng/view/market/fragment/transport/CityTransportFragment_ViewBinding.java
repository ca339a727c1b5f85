/*
 * Connects the same-city fragment's two view fields to views in the inflated layout by id, and
 * clears them again on unbind.
 */
package com.bribemex.yusheng.view.market.fragment.transport;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class CityTransportFragment_ViewBinding implements Unbinder {
  private CityTransportFragment target;

  public CityTransportFragment_ViewBinding(CityTransportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error text.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.city_tv_tvCity, "field 'tvCity'", TextView.class);
    target.city_ll_selectcity = Utils.findRequiredViewAsType(source, R.id.city_ll_selectcity, "field 'city_ll_selectcity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CityTransportFragment target = this.target;
    // A second unbind is rejected rather than ignored, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.city_ll_selectcity = null;
  }
}
