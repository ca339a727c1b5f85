/*
 * Connects a ShopSoucangAdapter.RecyclerHolder to its row: six fields are set from the row's
 * views, and clicks on R.id.goods_zone are forwarded to the holder's onClick. unbind nulls those
 * fields and detaches the click listener, and it can run only once.
 */
package com.bribemex.yusheng.view.mycollection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;

public class ShopSoucangAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  private ShopSoucangAdapter.RecyclerHolder target;

  /**
   * Kept so that unbind can detach the listener from this view.
   */
  private View goodsZoneView;

  public ShopSoucangAdapter$RecyclerHolder_ViewBinding(final ShopSoucangAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the row layout lacks the id or the view has another type.
    target.item_top_tv_name = Utils.findRequiredViewAsType(source, R.id.item_top_tv_name, "field 'item_top_tv_name'", TextView.class);
    target.item_top_tv_price = Utils.findRequiredViewAsType(source, R.id.item_top_tv_price, "field 'item_top_tv_price'", TextView.class);
    target.item_top_tv_sales = Utils.findRequiredViewAsType(source, R.id.item_top_tv_sales, "field 'item_top_tv_sales'", TextView.class);
    target.item_top_bt_label1 = Utils.findRequiredViewAsType(source, R.id.item_top_bt_label1, "field 'item_top_bt_label1'", QMUIRoundButton.class);
    target.item_top_bt_label2 = Utils.findRequiredViewAsType(source, R.id.item_top_bt_label2, "field 'item_top_bt_label2'", QMUIRoundButton.class);
    target.item_top_iv_cover = Utils.findRequiredViewAsType(source, R.id.item_top_iv_cover, "field 'item_top_iv_cover'", ImageView.class);
    // The quoted text names the bound method in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.goods_zone, "method 'onClick'");
    goodsZoneView = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a fast
    // double tap opens the product once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopSoucangAdapter.RecyclerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_top_tv_name = null;
    target.item_top_tv_price = null;
    target.item_top_tv_sales = null;
    target.item_top_bt_label1 = null;
    target.item_top_bt_label2 = null;
    target.item_top_iv_cover = null;

    // Removing the listener stops a later click from calling onClick on a holder whose views are
    // now null.
    goodsZoneView.setOnClickListener(null);
    goodsZoneView = null;
  }
}
