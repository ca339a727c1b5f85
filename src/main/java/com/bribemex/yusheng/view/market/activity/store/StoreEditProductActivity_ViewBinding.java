/*
 * Binds the product-editing screen's views to the fields of a StoreEditProductActivity and sends
 * clicks on four views to its onViewClicked method. The constructor looks up each view by id in
 * the given root view and stores it in the activity's fields. Views that handle clicks are also
 * kept here, so that unbind can remove their listeners. unbind reverses the constructor: it clears
 * the activity's fields, removes the listeners, and then lets the TitleActivity_ViewBinding parent
 * do its own cleanup.
 */
package com.bribemex.yusheng.view.market.activity.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class StoreEditProductActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Holds the activity until unbind runs; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private StoreEditProductActivity target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener later.
   */
  private View llRangeView;
  private View llRuleView;
  private View llLabelView;
  private View btPreviewView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found,
   * including views that TitleActivity_ViewBinding binds.
   */
  public StoreEditProductActivity_ViewBinding(StoreEditProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreEditProductActivity_ViewBinding(final StoreEditProductActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType fails when the id is missing or the view has the wrong
    // type, and the quoted field name goes into the error message.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.et_freight = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'et_freight'", EditText.class);
    target.iv_label_1 = Utils.findRequiredViewAsType(source, R.id.iv_label_1, "field 'iv_label_1'", ImageView.class);
    target.iv_label_2 = Utils.findRequiredViewAsType(source, R.id.iv_label_2, "field 'iv_label_2'", ImageView.class);
    target.tv_label_1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'tv_label_1'", TextView.class);
    target.tv_label_2 = Utils.findRequiredViewAsType(source, R.id.tv_label_2, "field 'tv_label_2'", TextView.class);
    target.tv_label_3 = Utils.findRequiredViewAsType(source, R.id.tv_label_3, "field 'tv_label_3'", TextView.class);
    target.recycler_cover = Utils.findRequiredViewAsType(source, R.id.recycler_cover, "field 'recycler_cover'", RecyclerView.class);
    // From here the field names differ from the layout ids (recycler_product_image fills
    // recycler_image), so renaming one side does not rename the other.
    target.recycler_image = Utils.findRequiredViewAsType(source, R.id.recycler_product_image, "field 'recycler_image'", RecyclerView.class);
    target.recycler_video = Utils.findRequiredViewAsType(source, R.id.recycler_product_video, "field 'recycler_video'", RecyclerView.class);
    target.recycler_video_cover = Utils.findRequiredViewAsType(source, R.id.recycler_product_video_cover, "field 'recycler_video_cover'", RecyclerView.class);
    target.recycler_details = Utils.findRequiredViewAsType(source, R.id.recycler_details, "field 'recycler_details'", RecyclerView.class);
    // All four clickable views call the same onViewClicked, which must tell them apart by view id;
    // each anonymous listener captures the final target.
    view = Utils.findRequiredView(source, R.id.ll_range, "method 'onViewClicked'");
    llRangeView = view;
    // Butter Knife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled, so quick double taps do not open something twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rule, "method 'onViewClicked'");
    llRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label, "method 'onViewClicked'");
    llLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_preview, "method 'onViewClicked'");
    btPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreEditProductActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so it is already null if a later step throws.
    this.target = null;

    target.et_name = null;
    target.tv_category = null;
    target.et_freight = null;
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

    // Removing each listener drops its reference to the activity, so a view that outlives the
    // screen does not keep the activity alive.
    llRangeView.setOnClickListener(null);
    llRangeView = null;
    llRuleView.setOnClickListener(null);
    llRuleView = null;
    llLabelView.setOnClickListener(null);
    llLabelView = null;
    btPreviewView.setOnClickListener(null);
    btPreviewView = null;

    // The parent's unbind runs last, after this class's bindings are cleared.
    super.unbind();
  }
}
