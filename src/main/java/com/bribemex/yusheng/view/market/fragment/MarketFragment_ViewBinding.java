/*
 * Binds the views of a MarketFragment layout to the fragment's fields and sends clicks on eleven
 * of those views to the fragment's single onViewClicked method. The constructor looks up each view
 * by id inside the given source view, assigns twelve fields on the fragment and attaches click
 * listeners. The view fields of this class keep their own references to every view that got a
 * listener. unbind then clears the fragment's fields and detaches those listeners. unbind works
 * once per binding; a second call throws.
 */
package com.bribemex.yusheng.view.market.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.view.widget.customview.AutoScrollViewPager;

public class MarketFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and checks for null to catch a repeated
   * call.
   */
  private MarketFragment target;

  /**
   * Each viewNNN field holds a view that received a click listener, so unbind can remove the
   * listener later. Eight of these views have no field on the fragment, so these fields are the
   * only handle on them.
   */
  private View view2131297941;

  private View view2131297942;

  private View view2131297940;

  private View view2131297950;

  private View view2131297894;

  private View view2131297946;

  private View view2131297949;

  private View view2131297948;

  private View view2131297947;

  private View view2131297945;

  private View view2131297944;

  /**
   * A view that is missing from source stops binding with an exception, because every lookup uses
   * the required variants. The fragment and source must therefore match the layout these ids come
   * from.
   */
  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it. The quoted text only names the
    // field in the error message raised when the view is absent or has the wrong type.
    target.recycler_hot_recommend = Utils.findRequiredViewAsType(source, R.id.recycler_hot_recommend, "field 'recycler_hot_recommend'", PackRecyclerView.class);
    target.br_top = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'br_top'", AutoScrollViewPager.class);
    target.br_mid = Utils.findRequiredViewAsType(source, R.id.banner_mid, "field 'br_mid'", AutoScrollViewPager.class);
    View view;
    // The view is looked up once and used twice, as the field value and as the click source, so
    // the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.market_fg_iv_lingquan, "field 'lingquan' and method 'onViewClicked'");
    target.lingquan = Utils.castView(view, R.id.market_fg_iv_lingquan, "field 'lingquan'", ImageView.class);
    view2131297941 = view;
    // Every listener passes the clicked view itself, so onViewClicked has to tell the eleven
    // sources apart by their id. The debouncing base class drops a click that arrives while an
    // earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_fg_iv_right, "field 'iv_right' and method 'onViewClicked'");
    target.iv_right = Utils.castView(view, R.id.market_fg_iv_right, "field 'iv_right'", ImageView.class);
    view2131297942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_fg_iv_left, "field 'iv_left' and method 'onViewClicked'");
    target.iv_left = Utils.castView(view, R.id.market_fg_iv_left, "field 'iv_left'", ImageView.class);
    view2131297940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.market_fg_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.market_nsv_content, "field 'nestedScrollView'", NestedScrollView.class);
    target.headtop = Utils.findRequiredViewAsType(source, R.id.market_rl_headtop, "field 'headtop'", RelativeLayout.class);
    target.svg_sousuo = Utils.findRequiredViewAsType(source, R.id.svg_sousuo, "field 'svg_sousuo'", ImageView.class);
    // headtop_white is kept as a plain View, so it is not cast and cannot fail on type.
    target.headtop_white = Utils.findRequiredView(source, R.id.headtop_white, "field 'headtop_white'");
    target.searchbackground = Utils.findRequiredViewAsType(source, R.id.market_bt_searchbackground, "field 'searchbackground'", QMUIRoundButton.class);
    // This view and the next seven are only click sources. The fragment gets no field for them,
    // and the matching viewNNN field is their only reference.
    view = Utils.findRequiredView(source, R.id.market_ll_identify, "method 'onViewClicked'");
    view2131297950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transport, "method 'onViewClicked'");
    view2131297894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_fg_rl_qicai, "method 'onViewClicked'");
    view2131297946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_fg_rl_yugang, "method 'onViewClicked'");
    view2131297949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_fg_rl_yaoshui, "method 'onViewClicked'");
    view2131297948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_fg_rl_siliao, "method 'onViewClicked'");
    view2131297947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_fg_rl_pinpai, "method 'onViewClicked'");
    view2131297945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_fg_rl_huoti, "method 'onViewClicked'");
    view2131297944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and then nulled before any cleanup. If clearing a field
    // throws partway through, a later call still reports that the bindings are already cleared.
    MarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets it drop its references to the layout's views once they
    // are gone.
    target.recycler_hot_recommend = null;
    target.br_top = null;
    target.br_mid = null;
    target.lingquan = null;
    target.iv_right = null;
    target.iv_left = null;
    target.refresh = null;
    target.nestedScrollView = null;
    target.headtop = null;
    target.svg_sousuo = null;
    target.headtop_white = null;
    target.searchbackground = null;

    // Each anonymous listener captured the fragment through the final target parameter. Removing
    // the listeners stops the views from keeping the fragment reachable, and nulling the fields
    // does the same for this object.
    view2131297941.setOnClickListener(null);
    view2131297941 = null;
    view2131297942.setOnClickListener(null);
    view2131297942 = null;
    view2131297940.setOnClickListener(null);
    view2131297940 = null;
    view2131297950.setOnClickListener(null);
    view2131297950 = null;
    view2131297894.setOnClickListener(null);
    view2131297894 = null;
    view2131297946.setOnClickListener(null);
    view2131297946 = null;
    view2131297949.setOnClickListener(null);
    view2131297949 = null;
    view2131297948.setOnClickListener(null);
    view2131297948 = null;
    view2131297947.setOnClickListener(null);
    view2131297947 = null;
    view2131297945.setOnClickListener(null);
    view2131297945 = null;
    view2131297944.setOnClickListener(null);
    view2131297944 = null;
  }
}
