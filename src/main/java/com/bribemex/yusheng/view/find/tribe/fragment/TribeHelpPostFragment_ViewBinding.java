/*
 * Looks up fifteen views of TribeHelpPostFragment by id in the given root and assigns them to its
 * fields, then sets each of them back to null in unbind.
 */
package com.bribemex.yusheng.view.find.tribe.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;

public class TribeHelpPostFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null afterwards marks the binding as
   * used up.
   */
  private TribeHelpPostFragment target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws when the id is absent from source or the
   * view is not of the expected class; the quoted field name goes into that error message. The
   * fields are written directly, so none of them may be private.
   */
  public TribeHelpPostFragment_ViewBinding(TribeHelpPostFragment target, View source) {
    this.target = target;

    // The pager and tab layout bound here are the ones initTabLayout links with setupWithViewPager
    // and fills with the two post tabs.
    target.tribehele_vp_viewPager = Utils.findRequiredViewAsType(source, R.id.tribehele_vp_viewPager, "field 'tribehele_vp_viewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tribehelp_tl_fg, "field 'tablayout'", TabLayout.class);
    target.tribe_ll_notice = Utils.findRequiredViewAsType(source, R.id.tribe_ll_notice, "field 'tribe_ll_notice'", LinearLayout.class);
    // The tribe icon and the three chief avatars below receive images in the fragment's initView;
    // the avatars are bound even when their tribe has no URL for them.
    target.tribepic = Utils.findRequiredViewAsType(source, R.id.tribe_iv_tribepic, "field 'tribepic'", ImageView.class);
    target.tribe_iv_chief1HeadPic = Utils.findRequiredViewAsType(source, R.id.tribe_iv_chief1HeadPic, "field 'tribe_iv_chief1HeadPic'", QMUIRadiusImageView.class);
    target.tribe_iv_chief2HeadPic = Utils.findRequiredViewAsType(source, R.id.tribe_iv_chief2HeadPic, "field 'tribe_iv_chief2HeadPic'", QMUIRadiusImageView.class);
    target.tribe_iv_chief3HeadPic = Utils.findRequiredViewAsType(source, R.id.tribe_iv_chief3HeadPic, "field 'tribe_iv_chief3HeadPic'", QMUIRadiusImageView.class);
    target.tribe_tv_tribeName = Utils.findRequiredViewAsType(source, R.id.tribe_tv_tribeName, "field 'tribe_tv_tribeName'", TextView.class);
    target.tribe_ll_applychief = Utils.findRequiredViewAsType(source, R.id.tribe_ll_applychief, "field 'tribe_ll_applychief'", LinearLayout.class);
    // The follow row gets the click handler, while this image only shows the joined or not-joined
    // icon.
    target.tribe_ll_follow = Utils.findRequiredViewAsType(source, R.id.tribe_ll_follow, "field 'tribe_ll_follow'", LinearLayout.class);
    target.tribe_iv_follow = Utils.findRequiredViewAsType(source, R.id.tribe_iv_follow, "field 'tribe_iv_follow'", ImageView.class);
    target.tribe_tv_blogCount = Utils.findRequiredViewAsType(source, R.id.tribe_tv_blogCount, "field 'tribe_tv_blogCount'", TextView.class);
    target.tribe_tv_hot = Utils.findRequiredViewAsType(source, R.id.tribe_tv_hot, "field 'tribe_tv_hot'", TextView.class);
    // Bound like the rest, though the fragment itself never reads this field.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.fatieIv = Utils.findRequiredViewAsType(source, R.id.find_iv_fatie, "field 'fatieIv'", QMUIRadiusImageView.class);
  }

  @Override
  public void unbind() {
    TribeHelpPostFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any fragment code that reads one of these fields gets null, so no
    // click handler or network callback that touches them should run after unbind.
    target.tribehele_vp_viewPager = null;
    target.tablayout = null;
    target.tribe_ll_notice = null;
    target.tribepic = null;
    target.tribe_iv_chief1HeadPic = null;
    target.tribe_iv_chief2HeadPic = null;
    target.tribe_iv_chief3HeadPic = null;
    target.tribe_tv_tribeName = null;
    target.tribe_ll_applychief = null;
    target.tribe_ll_follow = null;
    target.tribe_iv_follow = null;
    target.tribe_tv_blogCount = null;
    target.tribe_tv_hot = null;
    target.appBarLayout = null;
    target.fatieIv = null;
  }
}
