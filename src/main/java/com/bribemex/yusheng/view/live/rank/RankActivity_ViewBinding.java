/*
 * Binds RankActivity's view fields to the views in its layout by id, and wires two clicks:
 * bt_attention calls onViewClicked2 and iv_back calls onViewClicked. The constructor finds each
 * view under the given root and fails if one is missing or has the wrong type. unbind nulls the
 * fields, detaches both listeners, and can run only once per binding.
 */
package com.bribemex.yusheng.view.live.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  /**
   * Kept so unbind can remove the listener this binding installed on bt_attention.
   */
  private View btAttentionView;

  private View clickableView;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    target.tv_top1 = Utils.findRequiredViewAsType(source, R.id.tv_top1, "field 'tv_top1'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tvLv'", TextView.class);
    target.ivLv = Utils.findRequiredViewAsType(source, R.id.iv_lv, "field 'ivLv'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found once as a plain View and then cast, because the same view backs both a field and a
    // click method.
    view = Utils.findRequiredView(source, R.id.bt_attention, "field 'btAttention' and method 'onViewClicked2'");
    target.btAttention = Utils.castView(view, R.id.bt_attention, "field 'btAttention'", QMUIRoundButton.class);
    btAttentionView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    // The target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top1 = null;
    target.recycler = null;
    target.ll_bg = null;
    target.ll_title = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvLv = null;
    target.ivLv = null;
    target.tvValue = null;
    target.tvTitle = null;
    target.btAttention = null;

    // Removing the listeners drops the anonymous listeners, which hold the target.
    btAttentionView.setOnClickListener(null);
    btAttentionView = null;
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
