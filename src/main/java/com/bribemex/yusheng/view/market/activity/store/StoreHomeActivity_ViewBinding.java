/*
 * Binds StoreHomeActivity's views from a root view and sends clicks on the follow button, the
 * store-name row and the title bar's right view to its onViewClicked. Views with listeners are
 * also kept here, so that unbind can remove those listeners after clearing the activity's fields.
 * Both steps run before the matching step in TitleActivity_ViewBinding.
 */
package com.bribemex.yusheng.view.market.activity.store;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class StoreHomeActivity_ViewBinding extends TitleActivity_ViewBinding {
  private StoreHomeActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View btAttentionView;
  private View llStoreNameView;
  private View menuView;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public StoreHomeActivity_ViewBinding(StoreHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreHomeActivity_ViewBinding(final StoreHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.recyclerCoupon = Utils.findRequiredViewAsType(source, R.id.recycler_coupon, "field 'recyclerCoupon'", RecyclerView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    // bt_attention is both a bound field and a click source, so one lookup serves both, and
    // castView checks its type as a QMUIRoundButton.
    view = Utils.findRequiredView(source, R.id.bt_attention, "field 'btAttention' and method 'onViewClicked'");
    target.btAttention = Utils.castView(view, R.id.bt_attention, "field 'btAttention'", QMUIRoundButton.class);
    btAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ivCover field is bound to the iv_live_cover id, so its name does not match the layout.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_live_cover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_store_name, "method 'onViewClicked'");
    llStoreNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on tv_title_right reach onViewClicked, where they open the filter dialog.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreHomeActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.recyclerCoupon = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvFans = null;
    target.btAttention = null;
    target.ivCover = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    btAttentionView.setOnClickListener(null);
    btAttentionView = null;
    llStoreNameView.setOnClickListener(null);
    llStoreNameView = null;
    menuView.setOnClickListener(null);
    menuView = null;

    // Parent cleanup comes last, after this class's own bindings are released.
    super.unbind();
  }
}
