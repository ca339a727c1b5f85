/*
 * Connects MeFragment to its inflated layout. The constructor looks up fourteen views by id and
 * stores them in the fragment's fields. It then finds twenty-two clickable views and gives each a
 * listener that forwards the click, with the clicked view, to the fragment's single onViewClicked.
 * Every clickable view is also kept here so unbind can remove its listener later. The binding
 * needs the layout to exist already, and it can be unbound once only, since a second unbind
 * throws.
 */
package com.bribemex.yusheng.view.me.fragment;

import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.MeIconLayout;

/**
 * Binds MeFragment's annotated fields and sends the clicks of its shortcuts to onViewClicked;
 * unbind clears them all again.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; the constructor sets it and unbind clears it first, so null here
   * means the bindings are already gone.
   */
  private MeFragment target;
  /**
   * These fields keep each clickable view found in the constructor so unbind can detach its
   * listener without searching the layout again; except me_fg_ll_live, which the fragment also
   * holds in its own field, these views are not handed to the fragment.
   */
  private View view_me_ll_messages;
  private View view_me_fg_ll_auth;
  private View view_me_fg_ll_store;
  private View view_me_fg_ll_cart;
  private View view_me_fg_ll_order;
  private View view_me_fg_ll_rent_order;
  private View view_me_fg_ll_live;
  private View view_me_fg_wallet;
  private View view_me_fg_ll_invitation;
  private View view_me_baby_plan;
  private View view_layout_name_and_lv_tv_name;
  private View view_me_bt_qiandao;
  private View view_me_huiyuan;
  private View view_me_hy_hy;
  private View view_me_hy_img1;
  private View view_me_ll_MyFans;
  private View view_me_mil_mycollection;
  private View view_me_ll_shopmanage;
  private View view_me_mil_setting;
  private View view_me_draft;
  private View view_me_my_dynamics;
  private View view_me_fg_collecion;

  /**
   * source is the root the ids are searched under; target is final so the listeners created below
   * can call it.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Reused for every clickable view in turn; each reference is copied into its own field before
    // the next lookup overwrites this variable.
    View view;
    // Each lookup throws an IllegalStateException naming the field when the id is absent from
    // source, and likewise when the view is of another class. A layout missing one of these views
    // therefore stops binding at once instead of leaving a null field.
    target.me_tv_FansCount = Utils.findRequiredViewAsType(source, R.id.me_tv_FansCount, "field 'me_tv_FansCount'", TextView.class);
    target.me_tv_FollowCount = Utils.findRequiredViewAsType(source, R.id.me_tv_FollowCount, "field 'me_tv_FollowCount'", TextView.class);
    target.me_tv_blogcount = Utils.findRequiredViewAsType(source, R.id.me_tv_blogcount, "field 'me_tv_blogcount'", TextView.class);
    target.me_tv_agreecount = Utils.findRequiredViewAsType(source, R.id.me_tv_agreecount, "field 'me_tv_agreecount'", TextView.class);
    target.nest = Utils.findRequiredViewAsType(source, R.id.nest, "field 'nest'", NestedScrollView.class);
    target.level_name = Utils.findRequiredViewAsType(source, R.id.level_name, "field 'level_name'", TextView.class);
    // A ConstraintLayout Group, so setting its visibility shows or hides every view it references
    // together.
    target.isVip = Utils.findRequiredViewAsType(source, R.id.isVip, "field 'isVip'", Group.class);
    target.card_tips = Utils.findRequiredViewAsType(source, R.id.card_tips, "field 'card_tips'", TextView.class);
    target.chongqian = Utils.findRequiredViewAsType(source, R.id.chongqian, "field 'chongqian'", TextView.class);
    target.layout_name_and_lv_iv_lv = Utils.findRequiredViewAsType(source, R.id.layout_name_and_lv_iv_lv, "field 'layout_name_and_lv_iv_lv'", ImageView.class);
    target.messages = Utils.findRequiredViewAsType(source, R.id.messages, "field 'messages'", MeIconLayout.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headiv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.me_fg_ll_live = Utils.findRequiredViewAsType(source, R.id.me_fg_ll_live, "field 'me_fg_ll_live'", MeIconLayout.class);
    // The description string only feeds the error message when the id is missing; it does not
    // choose which method is called.
    view = Utils.findRequiredView(source, R.id.me_ll_messages, "method 'onViewClicked'");
    view_me_ll_messages = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has posted its
    // re-enable, and that switch is shared by all such listeners, so two shortcuts tapped within
    // one frame act only on the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twenty-two listeners call the same method and differ only in p0, the view that was
        // clicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_fg_ll_auth, "method 'onViewClicked'");
    view_me_fg_ll_auth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_fg_ll_store, "method 'onViewClicked'");
    view_me_fg_ll_store = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_fg_ll_cart, "method 'onViewClicked'");
    view_me_fg_ll_cart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_fg_ll_order, "method 'onViewClicked'");
    view_me_fg_ll_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_fg_ll_rent_order, "method 'onViewClicked'");
    view_me_fg_ll_rent_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The live shortcut is looked up a second time: once above as a typed field of the fragment
    // and once here for its click, both finding the same view; its description names both uses for
    // the error message.
    view = Utils.findRequiredView(source, R.id.me_fg_ll_live, "field 'me_fg_ll_live' and method 'onViewClicked'");
    view_me_fg_ll_live = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_fg_wallet, "method 'onViewClicked'");
    view_me_fg_wallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_fg_ll_invitation, "method 'onViewClicked'");
    view_me_fg_ll_invitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_baby_plan, "method 'onViewClicked'");
    view_me_baby_plan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name_and_lv_tv_name, "method 'onViewClicked'");
    view_layout_name_and_lv_tv_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining block repeats the same three steps: find the required view, remember it in
    // its field, attach a forwarding listener. A missing id anywhere stops binding with that id's
    // description.
    view = Utils.findRequiredView(source, R.id.me_bt_qiandao, "method 'onViewClicked'");
    view_me_bt_qiandao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_huiyuan, "method 'onViewClicked'");
    view_me_huiyuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_hy_hy, "method 'onViewClicked'");
    view_me_hy_hy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_hy_img1, "method 'onViewClicked'");
    view_me_hy_img1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_ll_MyFans, "method 'onViewClicked'");
    view_me_ll_MyFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mil_mycollection, "method 'onViewClicked'");
    view_me_mil_mycollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_ll_shopmanage, "method 'onViewClicked'");
    view_me_ll_shopmanage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mil_setting, "method 'onViewClicked'");
    view_me_mil_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_draft, "method 'onViewClicked'");
    view_me_draft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_dynamics, "method 'onViewClicked'");
    view_me_my_dynamics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_fg_collecion, "method 'onViewClicked'");
    view_me_fg_collecion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor: the fragment's view fields are nulled and every listener removed, so
   * neither the fragment nor this binding keeps the views of a destroyed layout reachable.
   */
  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Taken into a local and cleared first, so this object stops referring to the fragment
    // whatever follows.
    this.target = null;

    // The fourteen fields set in the constructor, in the same order; the fragment must not use
    // them after this until it is bound again.
    target.me_tv_FansCount = null;
    target.me_tv_FollowCount = null;
    target.me_tv_blogcount = null;
    target.me_tv_agreecount = null;
    target.nest = null;
    target.level_name = null;
    target.isVip = null;
    target.card_tips = null;
    target.chongqian = null;
    target.layout_name_and_lv_iv_lv = null;
    target.messages = null;
    target.headIv = null;
    target.nameTv = null;
    // me_fg_ll_live is nulled here as a field, and its listener is removed below as a click
    // target.
    target.me_fg_ll_live = null;

    // Removing each listener matters because the anonymous listener holds the fragment as target;
    // a view outliving the binding would otherwise still route clicks to a fragment whose fields
    // are now null.
    view_me_ll_messages.setOnClickListener(null);
    view_me_ll_messages = null;
    view_me_fg_ll_auth.setOnClickListener(null);
    view_me_fg_ll_auth = null;
    view_me_fg_ll_store.setOnClickListener(null);
    view_me_fg_ll_store = null;
    view_me_fg_ll_cart.setOnClickListener(null);
    view_me_fg_ll_cart = null;
    view_me_fg_ll_order.setOnClickListener(null);
    view_me_fg_ll_order = null;
    view_me_fg_ll_rent_order.setOnClickListener(null);
    view_me_fg_ll_rent_order = null;
    view_me_fg_ll_live.setOnClickListener(null);
    view_me_fg_ll_live = null;
    view_me_fg_wallet.setOnClickListener(null);
    view_me_fg_wallet = null;
    view_me_fg_ll_invitation.setOnClickListener(null);
    view_me_fg_ll_invitation = null;
    view_me_baby_plan.setOnClickListener(null);
    view_me_baby_plan = null;
    view_layout_name_and_lv_tv_name.setOnClickListener(null);
    view_layout_name_and_lv_tv_name = null;
    view_me_bt_qiandao.setOnClickListener(null);
    view_me_bt_qiandao = null;
    view_me_huiyuan.setOnClickListener(null);
    view_me_huiyuan = null;
    view_me_hy_hy.setOnClickListener(null);
    view_me_hy_hy = null;
    view_me_hy_img1.setOnClickListener(null);
    view_me_hy_img1 = null;
    view_me_ll_MyFans.setOnClickListener(null);
    view_me_ll_MyFans = null;
    view_me_mil_mycollection.setOnClickListener(null);
    view_me_mil_mycollection = null;
    view_me_ll_shopmanage.setOnClickListener(null);
    view_me_ll_shopmanage = null;
    view_me_mil_setting.setOnClickListener(null);
    view_me_mil_setting = null;
    view_me_draft.setOnClickListener(null);
    view_me_draft = null;
    view_me_my_dynamics.setOnClickListener(null);
    view_me_my_dynamics = null;
    view_me_fg_collecion.setOnClickListener(null);
    view_me_fg_collecion = null;
  }
}
