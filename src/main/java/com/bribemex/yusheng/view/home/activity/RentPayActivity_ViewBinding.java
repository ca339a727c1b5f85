/*
 * Connects the rent-payment screen's layout views to the fields of a RentPayActivity using
 * ButterKnife. It extends the title-bar binding, so the superclass binds its own views before this
 * class does. The constructor looks up each id in a source view, checks its type and assigns the
 * result to a field on the activity. unbind clears every field that the constructor set and then
 * passes the call to the superclass. unbind may be called only once for each binding.
 */
package com.bribemex.yusheng.view.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;
import com.bribemex.yusheng.view.widget.customview.RefreshLayout;

/**
 * One instance serves a single activity, from construction until unbind.
 */
public class RentPayActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Kept only so unbind can reach the activity's fields. Setting it to null is how a repeated
   * unbind is detected.
   */
  private RentPayActivity target;

  public RentPayActivity_ViewBinding(RentPayActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    // Otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public RentPayActivity_ViewBinding(RentPayActivity target, View source) {
    // The superclass binds the title-bar views first, from the same source view.
    super(target, source);

    // Stored before the lookups, so unbind later clears the fields of this same activity.
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is missing from source or the view is
    // not of the given class. The quoted field description is used only in that exception's
    // message, so a layout mismatch fails here rather than later as a null field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rent_pay_refresh, "field 'refreshLayout'", RefreshLayout.class);
    target.xuzuRv = Utils.findRequiredViewAsType(source, R.id.rent_pay_rv_xuzhu, "field 'xuzuRv'", RecyclerView.class);
    target.xuzuTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_xuzu, "field 'xuzuTv'", TextView.class);
    target.head2Tv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_head2, "field 'head2Tv'", TextView.class);
    target.head2Iv = Utils.findRequiredViewAsType(source, R.id.rent_pay_iv_head2, "field 'head2Iv'", ImageView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.rent_pay_iv_state, "field 'stateIv'", ImageView.class);
    target.addressNameTV = Utils.findRequiredViewAsType(source, R.id.detail_address_name, "field 'addressNameTV'", TextView.class);
    target.addressPhoneTV = Utils.findRequiredViewAsType(source, R.id.detail_address_phone, "field 'addressPhoneTV'", TextView.class);
    target.addressDetailsTV = Utils.findRequiredViewAsType(source, R.id.detail_address_local, "field 'addressDetailsTV'", TextView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.rent_pay_iv_head, "field 'headIv'", ImageView.class);
    target.headTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_head, "field 'headTv'", TextView.class);
    target.specTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_spec, "field 'specTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_day, "field 'dayTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_price, "field 'priceTv'", TextView.class);
    target.yajinTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_yajin, "field 'yajinTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_num, "field 'numTv'", TextView.class);
    target.shanglouTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_shanglou_price, "field 'shanglouTv'", TextView.class);
    target.yajinPriceTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_yajin_price, "field 'yajinPriceTv'", TextView.class);
    target.realPayTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_real_price, "field 'realPayTv'", TextView.class);
    // Typed as TextView, so the layout may hold any TextView subclass under this id, including an
    // EditText.
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_et_leave_message, "field 'commentTv'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_info_order_id, "field 'orderIdTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_info_create_time, "field 'createTimeTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_info_pay_time, "field 'payTimeTv'", TextView.class);
    target.getTimeTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_info_get_time, "field 'getTimeTv'", TextView.class);
    // The three option views must be Buttons or subclasses of Button. If one is a plain TextView,
    // the type check fails at bind time.
    target.option1Tv = Utils.findRequiredViewAsType(source, R.id.rent_pay_bt_option_1, "field 'option1Tv'", Button.class);
    target.option2Tv = Utils.findRequiredViewAsType(source, R.id.rent_pay_bt_option_2, "field 'option2Tv'", Button.class);
    target.option3Tv = Utils.findRequiredViewAsType(source, R.id.rent_pay_bt_option_3, "field 'option3Tv'", Button.class);
    target.headPriceTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_head_price, "field 'headPriceTv'", TextView.class);
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_countdown, "field 'countDownTv'", TextView.class);
    target.topPriceTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_need_pay_price, "field 'topPriceTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_tv_state, "field 'stateTv'", TextView.class);
    // findRequiredView only checks that the view exists. It does no cast, so head2, head1,
    // bottomView, pinzhenLl and showIv can be any kind of View.
    target.head2 = Utils.findRequiredView(source, R.id.rent_pay_head2, "field 'head2'");
    target.head1 = Utils.findRequiredView(source, R.id.rent_pay_head1, "field 'head1'");
    target.bottomView = Utils.findRequiredView(source, R.id.rent_pay_bottom, "field 'bottomView'");
    // This view must be a QMUIRoundButton from the QMUI library, not just any Button.
    target.bottomBt = Utils.findRequiredViewAsType(source, R.id.rent_pay_bt_bottom, "field 'bottomBt'", QMUIRoundButton.class);
    target.pinzhenLl = Utils.findRequiredView(source, R.id.rent_pay_pinzheng, "field 'pinzhenLl'");
    // pinzhenImgLl is cast to LinearLayout, unlike the untyped pinzhenLl just above.
    target.pinzhenImgLl = Utils.findRequiredViewAsType(source, R.id.rent_pay_ll_pinzhen, "field 'pinzhenImgLl'", LinearLayout.class);
    target.showIv = Utils.findRequiredView(source, R.id.rent_pay_pinzhen_iv_show, "field 'showIv'");
    target.missIv = Utils.findRequiredViewAsType(source, R.id.rent_pay_pinzhen_iv_miss, "field 'missIv'", ImageView.class);
    target.pinzhenDesTv = Utils.findRequiredViewAsType(source, R.id.rent_pay_pinzhen_tv_des, "field 'pinzhenDesTv'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.rent_pay_pinzhen_et_beizhu, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    RentPayActivity target = this.target;
    // A second call, or any call after clearing, throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding stops referring to the activity even if
    // a later step throws.
    this.target = null;

    // Each field that the constructor assigned is reset to null, so any code that touches these
    // views after unbind gets null.
    target.refreshLayout = null;
    target.xuzuRv = null;
    target.xuzuTv = null;
    target.head2Tv = null;
    target.head2Iv = null;
    target.stateIv = null;
    target.addressNameTV = null;
    target.addressPhoneTV = null;
    target.addressDetailsTV = null;
    target.headIv = null;
    target.headTv = null;
    target.specTv = null;
    target.dayTv = null;
    target.priceTv = null;
    target.yajinTv = null;
    target.numTv = null;
    target.shanglouTv = null;
    target.yajinPriceTv = null;
    target.realPayTv = null;
    target.commentTv = null;
    target.orderIdTv = null;
    target.createTimeTv = null;
    target.payTimeTv = null;
    target.getTimeTv = null;
    target.option1Tv = null;
    target.option2Tv = null;
    target.option3Tv = null;
    target.headPriceTv = null;
    target.countDownTv = null;
    target.topPriceTv = null;
    target.stateTv = null;
    target.head2 = null;
    target.head1 = null;
    target.bottomView = null;
    target.bottomBt = null;
    target.pinzhenLl = null;
    target.pinzhenImgLl = null;
    target.showIv = null;
    target.missIv = null;
    target.pinzhenDesTv = null;
    target.editText = null;

    // Runs last, so the title-bar fields are cleared after this class's own fields.
    super.unbind();
  }
}
