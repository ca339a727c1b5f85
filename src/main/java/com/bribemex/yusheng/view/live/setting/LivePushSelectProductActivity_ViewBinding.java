/*
 * Binds the recycler and the confirm button into the product-picker activity and sends debounced
 * clicks on the button to its onClick. unbind reverses this: it clears the activity's view fields,
 * detaches the click listener and then lets the base binding clean up.
 */
package com.bribemex.yusheng.view.live.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class LivePushSelectProductActivity_ViewBinding extends TitleActivity_ViewBinding {
  private LivePushSelectProductActivity target;

  /**
   * Keeps the confirm button so unbind can remove its click listener.
   */
  private View view2131296535;

  @UiThread
  public LivePushSelectProductActivity_ViewBinding(LivePushSelectProductActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePushSelectProductActivity_ViewBinding(LivePushSelectProductActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredView and findRequiredViewAsType fail when the id is missing from the layout, so
    // the layout must contain both views.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", PackRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'sure' and method 'onClick'");
    target.sure = view;
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LivePushSelectProductActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.sure = null;

    // Removing the listener keeps the button from holding a listener that still refers to the
    // activity.
    view2131296535.setOnClickListener(null);
    view2131296535 = null;

    super.unbind();
  }
}
