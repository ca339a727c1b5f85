/*
 * Binds the views and click handlers of StoreNewProductPreviewActivity2 to its annotated fields
 * and methods, looking each one up by id in the given root view. ll_select and iv_back go to
 * onViewClicked(View), and bt_submit goes to the no-argument onViewClicked. unbind clears those
 * fields and listeners, and works only once.
 */
package com.bribemex.yusheng.view.market.activity.store;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class StoreNewProductPreviewActivity2_ViewBinding implements Unbinder {
  private StoreNewProductPreviewActivity2 target;

  /**
   * The three clicked views are kept so unbind can remove their listeners.
   */
  private View view2131297883;

  private View view2131297650;

  private View view2131296534;

  @UiThread
  public StoreNewProductPreviewActivity2_ViewBinding(StoreNewProductPreviewActivity2 target) {
    // Uses the window's decor view as the root, so any id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreNewProductPreviewActivity2_ViewBinding(final StoreNewProductPreviewActivity2 target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // error message names the field.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_curr_page = Utils.findRequiredViewAsType(source, R.id.tv_curr_page, "field 'tv_curr_page'", TextView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.recycler_details = Utils.findRequiredViewAsType(source, R.id.recycler_details, "field 'recycler_details'", RecyclerView.class);
    target.recycler_label = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recycler_label'", RecyclerView.class);
    target.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv_spec'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.fansPrice = Utils.findRequiredViewAsType(source, R.id.fansPrice, "field 'fansPrice'", TextView.class);
    target.fansIv = Utils.findRequiredView(source, R.id.fansIv, "field 'fansIv'");
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onViewClicked'");
    view2131297883 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which limits double-taps to one dispatch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, which is the submit handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StoreNewProductPreviewActivity2 target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tv_curr_page = null;
    target.tv_product_name = null;
    target.tv_freight = null;
    target.recycler_details = null;
    target.recycler_label = null;
    target.tv_spec = null;
    target.price = null;
    target.fansPrice = null;
    target.fansIv = null;

    // Removing listeners drops the references each view holds back to the activity.
    view2131297883.setOnClickListener(null);
    view2131297883 = null;
    view2131297650.setOnClickListener(null);
    view2131297650 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
  }
}
