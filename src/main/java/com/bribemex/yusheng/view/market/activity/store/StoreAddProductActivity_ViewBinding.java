/*
 * Binds StoreAddProductActivity's views on top of the TitleActivity bindings. Text fields, label
 * images and texts, and five RecyclerViews are stored on the activity. Four clickable rows or
 * buttons are each wired to the single onViewClicked(View) handler, which receives the clicked
 * view to tell them apart. unbind nulls every stored field and detaches the four listeners, then
 * lets TitleActivity_ViewBinding release the parent's views.
 */
package com.bribemex.yusheng.view.market.activity.store;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class StoreAddProductActivity_ViewBinding extends TitleActivity_ViewBinding {
  private StoreAddProductActivity target;

  private View view2131297876;

  private View view2131297881;

  private View view2131297866;

  private View view2131296531;

  @UiThread
  public StoreAddProductActivity_ViewBinding(StoreAddProductActivity target) {
    // Binds against the window's decor view, so the content view must already be set for the
    // lookups to find anything.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreAddProductActivity_ViewBinding(final StoreAddProductActivity target, View source) {
    // super runs first so the TitleActivity views are bound before this class's lookups.
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the named
    // type; the string names the field in that message.
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.et_freight = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'et_freight'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.iv_label_1 = Utils.findRequiredViewAsType(source, R.id.iv_label_1, "field 'iv_label_1'", ImageView.class);
    target.iv_label_2 = Utils.findRequiredViewAsType(source, R.id.iv_label_2, "field 'iv_label_2'", ImageView.class);
    target.tv_label_1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'tv_label_1'", TextView.class);
    target.tv_label_2 = Utils.findRequiredViewAsType(source, R.id.tv_label_2, "field 'tv_label_2'", TextView.class);
    target.tv_label_3 = Utils.findRequiredViewAsType(source, R.id.tv_label_3, "field 'tv_label_3'", TextView.class);
    target.recycler_cover = Utils.findRequiredViewAsType(source, R.id.recycler_cover, "field 'recycler_cover'", RecyclerView.class);
    // Field and id names differ here: recycler_image, recycler_video and recycler_video_cover are
    // read from the recycler_product_* ids.
    target.recycler_image = Utils.findRequiredViewAsType(source, R.id.recycler_product_image, "field 'recycler_image'", RecyclerView.class);
    target.recycler_video = Utils.findRequiredViewAsType(source, R.id.recycler_product_video, "field 'recycler_video'", RecyclerView.class);
    target.recycler_video_cover = Utils.findRequiredViewAsType(source, R.id.recycler_product_video_cover, "field 'recycler_video_cover'", RecyclerView.class);
    target.recycler_details = Utils.findRequiredViewAsType(source, R.id.recycler_details, "field 'recycler_details'", RecyclerView.class);
    // All four listeners pass the clicked view p0 to onViewClicked, so the handler must branch on
    // its id. Each view is kept in a field only so unbind can remove its listener.
    view2131297876 = Utils.findRequiredView(source, R.id.ll_range, "method 'onViewClicked'");
    view2131297876.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131297881 = Utils.findRequiredView(source, R.id.ll_rule, "method 'onViewClicked'");
    view2131297881.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131297866 = Utils.findRequiredView(source, R.id.ll_label, "method 'onViewClicked'");
    view2131297866.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131296531 = Utils.findRequiredView(source, R.id.bt_preview, "method 'onViewClicked'");
    view2131296531.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreAddProductActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_category = null;
    target.et_freight = null;
    target.et_name = null;
    target.iv_label_1 = null;
    target.iv_label_2 = null;
    target.tv_label_1 = null;
    target.tv_label_2 = null;
    target.tv_label_3 = null;
    target.recycler_cover = null;
    target.recycler_image = null;
    target.recycler_video = null;
    target.recycler_video_cover = null;
    target.recycler_details = null;

    // Clearing the listeners drops the anonymous classes' references to the activity that the
    // views still hold.
    view2131297876.setOnClickListener(null);
    view2131297876 = null;
    view2131297881.setOnClickListener(null);
    view2131297881 = null;
    view2131297866.setOnClickListener(null);
    view2131297866 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;

    // Parent bindings are released last, after this class's own fields.
    super.unbind();
  }
}
