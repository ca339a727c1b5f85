/*
 * Butter Knife binding for the product details screen. The constructor looks up each view by id
 * and assigns twenty of them to the activity's fields. It attaches a debouncing click listener to
 * thirteen others, all of which call onViewClicked with the clicked view. The clicked views are
 * also kept in this object's own fields, because the activity holds no reference to them and
 * unbind needs them to remove the listeners. Binding must happen once the layout is in place, and
 * unbind may run only once; after it every bound field of the activity is null.
 */
package com.bribemex.yusheng.view.market.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bribemex.yusheng.R;

/**
 * Binds the views of ProductDetailsActivity and wires its clickable ones to onViewClicked.
 */
public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and null here means the bindings are already
   * cleared.
   */
  private ProductDetailsActivity target;

  /**
   * Each view_ field holds a clickable view only so that unbind can take its listener off again.
   */
  private View view_v_status;

  private View view_rl_shopping_cart;

  private View view_tv_add_car;

  private View view_tv_buy;

  private View view_ll_store;

  private View view_ll_select;

  private View view_ll_product_review;

  private View view_ll_c2c;

  private View view_ll_collect;

  private View view_ll_address;

  private View view_ll_coupon;

  private View view_goods_more;

  private View view_iv_back;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains all the ids, which lets the activity be bound against a
   * root other than its window.
   */
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws IllegalStateException, naming the field given
    // in the quoted text, when the id is absent from source or the view is not of the given class.
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.vip_yuanjia = Utils.findRequiredViewAsType(source, R.id.vip_yuanjia, "field 'vip_yuanjia'", TextView.class);
    target.ifVipPrice = Utils.findRequiredViewAsType(source, R.id.ifVipPrice, "field 'ifVipPrice'", ImageView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.tv_coupon_1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_1, "field 'tv_coupon_1'", TextView.class);
    target.tv_coupon_2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_2, "field 'tv_coupon_2'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_curr_page = Utils.findRequiredViewAsType(source, R.id.tv_curr_page, "field 'tv_curr_page'", TextView.class);
    target.recycler_details = Utils.findRequiredViewAsType(source, R.id.recycler_details, "field 'recycler_details'", RecyclerView.class);
    target.recycler_label = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recycler_label'", RecyclerView.class);
    target.recycler_review = Utils.findRequiredViewAsType(source, R.id.recycler_review, "field 'recycler_review'", RecyclerView.class);
    // The field and the id are spelled with a different number of w's; each must keep matching its
    // own declaration in the activity and the layout.
    target.ll_no_revieww = Utils.findRequiredViewAsType(source, R.id.ll_no_reviewww, "field 'll_no_revieww'", LinearLayout.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.tv_review_count = Utils.findRequiredViewAsType(source, R.id.tv_review_count, "field 'tv_review_count'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv_spec'", TextView.class);
    target.salesTv = Utils.findRequiredViewAsType(source, R.id.salesTv, "field 'salesTv'", TextView.class);
    target.tv_review_good = Utils.findRequiredViewAsType(source, R.id.tv_review_good, "field 'tv_review_good'", TextView.class);
    // Click-only views have no activity field; the quoted text is used only in the error raised
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.v_status, "method 'onViewClicked'");
    view_v_status = view;
    // Butter Knife's debouncing listener ignores clicks on every debounced view until the main
    // thread runs its next posted task, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call the same method and pass the clicked view, so the view, not
        // the listener, says which control was used.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shopping_cart, "method 'onViewClicked'");
    view_rl_shopping_cart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_car, "method 'onViewClicked'");
    view_tv_add_car = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    view_tv_buy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'onViewClicked'");
    view_ll_store = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onViewClicked'");
    view_ll_select = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_review, "method 'onViewClicked'");
    view_ll_product_review = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_c2c, "method 'onViewClicked'");
    view_ll_c2c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    view_ll_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    view_ll_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    view_ll_coupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_more, "method 'onViewClicked'");
    view_goods_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back is wired like the other controls, so going back also passes through onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null check together with this assignment makes unbind run only once per binding.
    this.target = null;

    // Nulling the activity's fields lets the views be collected even while the activity object
    // lives on.
    target.tv_product_name = null;
    target.vip_yuanjia = null;
    target.ifVipPrice = null;
    target.tv_freight = null;
    target.tv_coupon_1 = null;
    target.tv_coupon_2 = null;
    target.tv_address = null;
    target.tv_location = null;
    target.viewpager = null;
    target.tv_curr_page = null;
    target.recycler_details = null;
    target.recycler_label = null;
    target.recycler_review = null;
    target.ll_no_revieww = null;
    target.iv_collect = null;
    target.tv_review_count = null;
    target.tv_price = null;
    target.tv_spec = null;
    target.salesTv = null;
    target.tv_review_good = null;
    // Each listener captures target, so it is removed before the view reference is dropped;
    // otherwise a view still holding it would keep the activity reachable.
    view_v_status.setOnClickListener(null);
    view_v_status = null;
    view_rl_shopping_cart.setOnClickListener(null);
    view_rl_shopping_cart = null;
    view_tv_add_car.setOnClickListener(null);
    view_tv_add_car = null;
    view_tv_buy.setOnClickListener(null);
    view_tv_buy = null;
    view_ll_store.setOnClickListener(null);
    view_ll_store = null;
    view_ll_select.setOnClickListener(null);
    view_ll_select = null;
    view_ll_product_review.setOnClickListener(null);
    view_ll_product_review = null;
    view_ll_c2c.setOnClickListener(null);
    view_ll_c2c = null;
    view_ll_collect.setOnClickListener(null);
    view_ll_collect = null;
    view_ll_address.setOnClickListener(null);
    view_ll_address = null;
    view_ll_coupon.setOnClickListener(null);
    view_ll_coupon = null;
    view_goods_more.setOnClickListener(null);
    view_goods_more = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
