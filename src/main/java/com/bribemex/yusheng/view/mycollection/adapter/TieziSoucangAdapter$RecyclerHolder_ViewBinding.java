/*
 * Binds the views of one collected-post row to the fields of a TieziSoucangAdapter.RecyclerHolder
 * and routes taps on the like area and the post area to the holder's onClick. The constructor
 * looks up each required view by id inside the row's view and assigns it to the matching holder
 * field. It also wraps the two click areas in debounced listeners and keeps references to them.
 * unbind() reverses all of this: it nulls every holder field and detaches the two listeners.
 * unbind() may run only once per binding.
 */
package com.bribemex.yusheng.view.mycollection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;

public class TieziSoucangAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null here marks a binding that has already been cleared.
   */
  private TieziSoucangAdapter.RecyclerHolder target;
  /**
   * Kept only so unbind() can remove the click listener from this view later.
   */
  private View topicLlAgreeView;
  private View topicLlVideoView;

  /**
   * source is the row's root view, and every id below must exist inside it, because the
   * required-view lookups fail rather than return null.
   */
  public TieziSoucangAdapter$RecyclerHolder_ViewBinding(final TieziSoucangAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    View view;
    target.item_topic_iv_1 = Utils.findRequiredViewAsType(source, R.id.item_topic_iv_1, "field 'item_topic_iv_1'", QMUIRadiusImageView.class);
    target.item_topic_iv_cover = Utils.findRequiredViewAsType(source, R.id.item_topic_iv_cover, "field 'item_topic_iv_cover'", QMUIRadiusImageView.class);
    target.item_topic_rl_cover = Utils.findRequiredViewAsType(source, R.id.item_topic_rl_cover, "field 'item_topic_rl_cover'", RelativeLayout.class);
    target.topic_iv_agree = Utils.findRequiredViewAsType(source, R.id.topic_iv_agree, "field 'topic_iv_agree'", ImageView.class);
    target.item_topic_tv_name = Utils.findRequiredViewAsType(source, R.id.item_topic_tv_name, "field 'item_topic_tv_name'", TextView.class);
    target.item_topic_tv_spec = Utils.findRequiredViewAsType(source, R.id.item_topic_tv_spec, "field 'item_topic_tv_spec'", TextView.class);
    target.topic_bt_follow = Utils.findRequiredViewAsType(source, R.id.topic_bt_follow, "field 'topic_bt_follow'", TextView.class);
    target.topic_tv_title = Utils.findRequiredViewAsType(source, R.id.topic_tv_title, "field 'topic_tv_title'", TextView.class);
    target.item_topic_tv_topic = Utils.findRequiredViewAsType(source, R.id.item_topic_tv_topic, "field 'item_topic_tv_topic'", TextView.class);
    target.topic_tv_seeCount = Utils.findRequiredViewAsType(source, R.id.topic_tv_seeCount, "field 'topic_tv_seeCount'", TextView.class);
    target.item_topic_tv_comment_num = Utils.findRequiredViewAsType(source, R.id.item_topic_tv_comment_num, "field 'item_topic_tv_comment_num'", TextView.class);
    target.topic_tv_agree = Utils.findRequiredViewAsType(source, R.id.topic_tv_agree, "field 'topic_tv_agree'", TextView.class);
    // Looked up as a plain View, so no type check is made for the play icon.
    target.topic_iv_play = Utils.findRequiredView(source, R.id.topic_iv_play, "field 'topic_iv_play'");
    // The text "method 'onClick'" only feeds the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.topic_ll_agree, "method 'onClick'");
    topicLlAgreeView = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first has been
    // handled, so rapid double taps reach target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_ll_video, "method 'onClick'");
    topicLlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TieziSoucangAdapter.RecyclerHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_topic_iv_1 = null;
    target.item_topic_iv_cover = null;
    target.item_topic_rl_cover = null;
    target.topic_iv_agree = null;
    target.item_topic_tv_name = null;
    target.item_topic_tv_spec = null;
    target.topic_bt_follow = null;
    target.topic_tv_title = null;
    target.item_topic_tv_topic = null;
    target.topic_tv_seeCount = null;
    target.item_topic_tv_comment_num = null;
    target.topic_tv_agree = null;
    target.topic_iv_play = null;

    // Detaching the listener stops the view from holding the anonymous class, which captures the
    // holder.
    topicLlAgreeView.setOnClickListener(null);
    topicLlAgreeView = null;
    topicLlVideoView.setOnClickListener(null);
    topicLlVideoView = null;
  }
}
