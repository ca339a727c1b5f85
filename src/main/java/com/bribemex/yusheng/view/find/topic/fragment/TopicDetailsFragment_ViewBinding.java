/*
 * Links TopicDetailsFragment's view fields to views in the inflated layout by id, and routes the
 * follow button's clicks to onViewClicked. The constructor fills every field and fails if a view
 * is missing or has another type. unbind reverses this by nulling each field and removing the
 * follow listener, and may be called only once.
 */
package com.bribemex.yusheng.view.find.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;

public class TopicDetailsFragment_ViewBinding implements Unbinder {
  private TopicDetailsFragment target;

  private View followView;

  @UiThread
  public TopicDetailsFragment_ViewBinding(TopicDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.topic_detail_bt_follow, "field 'follow' and method 'onViewClicked'");
    target.follow = Utils.castView(view, R.id.topic_detail_bt_follow, "field 'follow'", QMUIRoundButton.class);
    // Kept so unbind can remove the click listener set next.
    followView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one quick double tap starts one follow request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class and throws if the layout has a different
    // type under that id.
    target.AgreeCount = Utils.findRequiredViewAsType(source, R.id.blogdetail_tv_agreecount, "field 'AgreeCount'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", QMUIRadiusImageView.class);
    target.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv_spec'", TextView.class);
    target.rl_cover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rl_cover'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", QMUIRadiusImageView.class);
    target.topic_tv_title = Utils.findRequiredViewAsType(source, R.id.topic_tv_title, "field 'topic_tv_title'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.topic_rv_listpic, "field 'recyclerView'", PackRecyclerView.class);
    target.topic_iv_agree = Utils.findRequiredViewAsType(source, R.id.topic_iv_agree, "field 'topic_iv_agree'", ImageView.class);
    target.topic_ll_agree = Utils.findRequiredViewAsType(source, R.id.topic_ll_agree, "field 'topic_ll_agree'", LinearLayout.class);
    target.toUser = Utils.findRequiredViewAsType(source, R.id.toppic_ll_touser, "field 'toUser'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailsFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches any of these views throws NullPointerException.
    target.follow = null;
    target.AgreeCount = null;
    target.ivCover = null;
    target.tv_spec = null;
    target.rl_cover = null;
    target.tv_name = null;
    target.iv_head = null;
    target.topic_tv_title = null;
    target.tv_des = null;
    target.recyclerView = null;
    target.topic_iv_agree = null;
    target.topic_ll_agree = null;
    target.toUser = null;

    followView.setOnClickListener(null);
    followView = null;
  }
}
