/*
 * Looks up LivePushNoticeActivity's form views by id on top of the base title bindings. Clicks on
 * the cover, confirm button, add-products row and time row are all routed to onViewClicked. unbind
 * clears the fields and removes those listeners again.
 */
package com.bribemex.yusheng.view.live.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class LivePushNoticeActivity_ViewBinding extends TitleActivity_ViewBinding {
  private LivePushNoticeActivity target;

  private View viewRlCover;

  private View viewBtSure;

  private View viewLlAdd;

  private View viewLlTime;

  @UiThread
  public LivePushNoticeActivity_ViewBinding(LivePushNoticeActivity target) {
    // With only the activity given, views are searched in its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePushNoticeActivity_ViewBinding(final LivePushNoticeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // One lookup serves both the field and the click listener, so castView is used instead of a
    // second search.
    view = Utils.findRequiredView(source, R.id.rl_cover, "field 'rlCover' and method 'onViewClicked'");
    target.rlCover = Utils.castView(view, R.id.rl_cover, "field 'rlCover'", QMUIRoundRelativeLayout.class);
    viewRlCover = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap does not trigger
    // the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", QMUIRoundButton.class);
    viewBtSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    viewLlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The time row gets no field on the activity; only its view is kept here so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    viewLlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LivePushNoticeActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etContent = null;
    target.ivCover = null;
    target.rlCover = null;
    target.btSure = null;
    target.llAdd = null;
    target.tvTime = null;

    // Clearing each listener stops the views from keeping a reference to the activity through it.
    viewRlCover.setOnClickListener(null);
    viewRlCover = null;
    viewBtSure.setOnClickListener(null);
    viewBtSure = null;
    viewLlAdd.setOnClickListener(null);
    viewLlAdd = null;
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;

    super.unbind();
  }
}
