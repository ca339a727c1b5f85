/*
 * Butter Knife binding for the order details screen, layered on TitleActivity_ViewBinding. The
 * super constructor binds the title bar views first, then this one fills the activity's own
 * fields. Only bt_option_1 gets a click listener here, forwarding to onViewClicked; the other
 * buttons are bound as fields only. unbind clears this class's fields and then lets the super
 * class clear its own.
 */
package com.bribemex.yusheng.view.market.activity.order;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;
import com.bribemex.yusheng.view.widget.customview.RefreshLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binds the views of OrderDetailsActivity and wires its clickable ones to onViewClicked.
 */
public class OrderDetailsActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Kept apart from the super class's reference; it is null after unbind, which makes a second
   * unbind throw.
   */
  private OrderDetailsActivity target;

  private View view_bt_option_1;

  /**
   * Uses the window's decor view, so the content view must be set before binding.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    // The super class binds first, so a missing title bar id fails before any field of this class
    // is set.
    super(target, source);

    this.target = target;

    View view;
    target.recyclerProduct = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'recyclerProduct'", RecyclerView.class);
    target.btOption2 = Utils.findRequiredViewAsType(source, R.id.bt_option_2, "field 'btOption2'", QMUIRoundButton.class);
    target.btOption3 = Utils.findRequiredViewAsType(source, R.id.bt_option_3, "field 'btOption3'", QMUIRoundButton.class);
    target.ll_countdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'll_countdown'", LinearLayout.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    // nest and refresh are looked up like the others, but the field refresh is bound to the id
    // refresh1, not refresh.
    target.nest = Utils.findRequiredViewAsType(source, R.id.nest, "field 'nest'", NestedScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh1, "field 'refresh'", RefreshLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tv_address_details, "field 'tvAddressDetails'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvNeedPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_price, "field 'tvNeedPayPrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvRealPayment = Utils.findRequiredViewAsType(source, R.id.tv_real_payment, "field 'tvRealPayment'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvInfoOrderId = Utils.findRequiredViewAsType(source, R.id.tv_info_order_id, "field 'tvInfoOrderId'", TextView.class);
    target.tvInfoCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_info_create_time, "field 'tvInfoCreateTime'", TextView.class);
    target.tvInfoPayTime = Utils.findRequiredViewAsType(source, R.id.tv_info_pay_time, "field 'tvInfoPayTime'", TextView.class);
    target.tvInfoShipTime = Utils.findRequiredViewAsType(source, R.id.tv_info_ship_time, "field 'tvInfoShipTime'", TextView.class);
    target.tvInfoDealTime = Utils.findRequiredViewAsType(source, R.id.tv_info_deal_time, "field 'tvInfoDealTime'", TextView.class);
    // Every lookup here is required. If the id is missing from source or the view has another
    // class, Butter Knife throws IllegalStateException naming the field.
    target.tvInfoAnxinbaoId = Utils.findRequiredViewAsType(source, R.id.tv_info_anxinbao_id, "field 'tvInfoAnxinbaoId'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvAnxinbao = Utils.findRequiredViewAsType(source, R.id.tv_anxinbao, "field 'tvAnxinbao'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.bt_option_1, "field 'btOption1' and method 'onViewClicked'");
    // castView checks the view's class against QMUIRoundButton and throws, naming btOption1, if it
    // differs.
    target.btOption1 = Utils.castView(view, R.id.bt_option_1, "field 'btOption1'", QMUIRoundButton.class);
    // Kept here so that unbind can still remove the listener after it has nulled btOption1 in the
    // activity.
    view_bt_option_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced like every Butter Knife click, so a double tap calls onViewClicked once.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's own fields are cleared first; the title bar fields stay until super.unbind
    // runs.
    target.recyclerProduct = null;
    target.btOption1 = null;
    target.btOption2 = null;
    target.btOption3 = null;
    target.ll_countdown = null;
    target.tvCountdown = null;
    target.nest = null;
    target.refresh = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddressDetails = null;
    target.tvStoreName = null;
    target.tvNeedPayPrice = null;
    target.tvFreight = null;
    target.tvRealPayment = null;
    target.tvMessage = null;
    target.tvInfoOrderId = null;
    target.tvInfoCreateTime = null;
    target.tvInfoPayTime = null;
    target.tvInfoShipTime = null;
    target.tvInfoDealTime = null;
    target.tvInfoAnxinbaoId = null;
    target.tvState = null;
    target.ivState = null;
    target.tvAnxinbao = null;
    // The listener captures target, so it is removed before the reference to the view is dropped.
    view_bt_option_1.setOnClickListener(null);
    view_bt_option_1 = null;

    // Runs last, so the super class clears its title views and its own target only after this
    // class is done.
    super.unbind();
  }
}
