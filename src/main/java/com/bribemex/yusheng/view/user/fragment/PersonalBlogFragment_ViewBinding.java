/*
 * Connects each view field of a PersonalBlogFragment to its view in the layout, and later clears
 * those fields. The constructor looks up every id under the given root view and casts the result
 * to the field's type. Utils.findRequiredViewAsType throws if an id is missing or points to a view
 * of another type, and the quoted field text names the failing field in that error. unbind may run
 * only once, after which the fragment holds none of these views.
 */
package com.bribemex.yusheng.view.user.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;

public class PersonalBlogFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value marks the bindings as cleared.
   */
  private PersonalBlogFragment target;

  public PersonalBlogFragment_ViewBinding(PersonalBlogFragment target, View source) {
    this.target = target;

    // Each lookup searches under source, so the fragment's layout must already be inflated. The
    // view type in the layout must match the field type; for example, personal_iv_headpic must be
    // a QMUIRadiusImageView.
    target.headpic = Utils.findRequiredViewAsType(source, R.id.personal_iv_headpic, "field 'headpic'", QMUIRadiusImageView.class);
    target.picName = Utils.findRequiredViewAsType(source, R.id.personal_tv_picName, "field 'picName'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.personal_tv_userId, "field 'userId'", TextView.class);
    target.addFollowBt = Utils.findRequiredViewAsType(source, R.id.personal_bt_add_follow, "field 'addFollowBt'", QMUIRoundButton.class);
    target.editMsgBt = Utils.findRequiredViewAsType(source, R.id.personal_bt_edit_msg, "field 'editMsgBt'", QMUIRoundButton.class);
    target.FollowCount = Utils.findRequiredViewAsType(source, R.id.personal_tv_FollowCount, "field 'FollowCount'", TextView.class);
    target.FansCount = Utils.findRequiredViewAsType(source, R.id.personal_tv_FansCount, "field 'FansCount'", TextView.class);
    target.ll_fans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'll_fans'", LinearLayout.class);
    target.ll_follow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'll_follow'", LinearLayout.class);
    target.ShopInfo = Utils.findRequiredViewAsType(source, R.id.personal_ll_ShopInfo, "field 'ShopInfo'", LinearLayout.class);
    target.shopDesc = Utils.findRequiredViewAsType(source, R.id.personal_tv_shopDesc, "field 'shopDesc'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.choice_fg_tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.personal_vp_viewpager, "field 'viewpager'", ViewPager.class);
    target.agreeCount = Utils.findRequiredViewAsType(source, R.id.personal_tv_agreeCount, "field 'agreeCount'", TextView.class);
    target.profiles = Utils.findRequiredViewAsType(source, R.id.personal_tv_profiles, "field 'profiles'", TextView.class);
    target.tvcity = Utils.findRequiredViewAsType(source, R.id.personal_tv_city, "field 'tvcity'", TextView.class);
    target.btn_contact = Utils.findRequiredViewAsType(source, R.id.store_bt_c2c, "field 'btn_contact'", QMUIRoundButton.class);
    target.toShop = Utils.findRequiredViewAsType(source, R.id.personal_ll_toShop, "field 'toShop'", LinearLayout.class);
    target.toStore = Utils.findRequiredViewAsType(source, R.id.personal_ll_toStore, "field 'toStore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonalBlogFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above sees null on any later call, even if the
    // nulling below were interrupted.
    this.target = null;

    // All 19 fields are nulled, so the fragment no longer points at views from a destroyed layout
    // and those views can be released.
    target.headpic = null;
    target.picName = null;
    target.userId = null;
    target.addFollowBt = null;
    target.editMsgBt = null;
    target.FollowCount = null;
    target.FansCount = null;
    target.ll_fans = null;
    target.ll_follow = null;
    target.ShopInfo = null;
    target.shopDesc = null;
    target.tablayout = null;
    target.viewpager = null;
    target.agreeCount = null;
    target.profiles = null;
    target.tvcity = null;
    target.btn_contact = null;
    target.toShop = null;
    target.toStore = null;
  }
}
