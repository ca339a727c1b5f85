/*
 * Connects LivePushSettingActivity's fields to the views of its layout after the base
 * TitleActivity binding has run, and routes clicks on five views to the activity's onViewClicked.
 * The click views are kept in clickViews so that unbind can remove their listeners. Then it nulls
 * the fields and hands over to the base unbind.
 */
package com.bribemex.yusheng.view.live.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

/**
 * Binds the setting rows, the cover and the title; the resolution row, cover, city, confirm button
 * and products row go to onViewClicked.
 */
public class LivePushSettingActivity_ViewBinding extends TitleActivity_ViewBinding {
  private LivePushSettingActivity target;

  private View[] clickViews;

  public LivePushSettingActivity_ViewBinding(LivePushSettingActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LivePushSettingActivity_ViewBinding(final LivePushSettingActivity target, View source) {
    // The base binding runs first, so the title bar views are bound before the fields here.
    super(target, source);

    this.target = target;

    target.tvHuazhi = Utils.findRequiredViewAsType(source, R.id.tv_huazhi, "field 'tvHuazhi'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", QMUIRoundRelativeLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", Switch.class);
    target.btSure = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'btSure'", QMUIRoundButton.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // rl_cover, tv_city, bt_sure and ll_add are both fields and click targets. This array only
    // decides which views get a listener, and each listener passes the clicked view itself to
    // onViewClicked.
    int[] ids = {R.id.ll_resolution, R.id.rl_cover, R.id.tv_city, R.id.bt_sure, R.id.ll_add};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // The debouncing listener drops a click that arrives right after another, so a quick double
      // tap reaches onViewClicked once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    LivePushSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHuazhi = null;
    target.tvCity = null;
    target.rlCover = null;
    target.ivCover = null;
    target.swipe = null;
    target.btSure = null;
    target.llAdd = null;
    target.etTitle = null;

    // Listeners are removed before clickViews is dropped, so no later click reaches onViewClicked
    // on the released activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    // The base unbind runs last, after this class has cleared its own state.
    super.unbind();
  }
}
