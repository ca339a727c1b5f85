/*
 * Binds the character-selection screen in ButterKnife style. The constructor looks up each
 * required view by id, assigns it to the activity's fields, and attaches debounced click listeners
 * to the two role images and the confirm button; all three listeners forward to the activity's
 * onViewClicked. unbind reverses this: it clears the fields and listeners, then lets the title-bar
 * binding it extends release its own views. It must be called exactly once after binding.
 */
package com.bribemex.yusheng.view.live.apply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

/**
 * Binds the two role cards, their ticks and labels, the description and the confirm button; the
 * role images and the button go to onViewClicked.
 */
public class LiveApplySelectCharacterActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private LiveApplySelectCharacterActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the target's
   * fields have been cleared.
   */
  private View viewBoy;

  private View viewCeo;

  private View viewSure;

  public LiveApplySelectCharacterActivity_ViewBinding(LiveApplySelectCharacterActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LiveApplySelectCharacterActivity_ViewBinding(final LiveApplySelectCharacterActivity target, View source) {
    // The superclass binds the title-bar views first.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws, with the field name in its message, when the id is missing from
    // the layout, instead of leaving the field null.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select_1, "field 'ivSelect1'", ImageView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select_2, "field 'ivSelect2'", ImageView.class);
    target.tvBoy = Utils.findRequiredViewAsType(source, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    target.tvCeo = Utils.findRequiredViewAsType(source, R.id.tv_ceo, "field 'tvCeo'", TextView.class);
    target.llKuang = Utils.findRequiredViewAsType(source, R.id.ll_kuang, "field 'llKuang'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_boy, "field 'ivBoy' and method 'onViewClicked'");
    target.ivBoy = Utils.castView(view, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
    viewBoy = view;
    // The debouncing listener drops clicks that arrive before the current click has been handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all three views; the activity tells them apart by the view that is
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ceo, "field 'ivCeo' and method 'onViewClicked'");
    target.ivCeo = Utils.castView(view, R.id.iv_ceo, "field 'ivCeo'", ImageView.class);
    viewCeo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", QMUIRoundButton.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveApplySelectCharacterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvDes = null;
    target.ivSelect1 = null;
    target.ivSelect2 = null;
    target.tvBoy = null;
    target.tvCeo = null;
    target.llKuang = null;
    target.ivBoy = null;
    target.ivCeo = null;
    target.btSure = null;

    // Detaching the listeners releases the anonymous classes that hold a reference to target.
    viewBoy.setOnClickListener(null);
    viewBoy = null;
    viewCeo.setOnClickListener(null);
    viewCeo = null;
    viewSure.setOnClickListener(null);
    viewSure = null;

    // Runs last, so the title-bar binding is cleared only after this class's own views.
    super.unbind();
  }
}
