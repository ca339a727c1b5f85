/*
 * Binds HomeFragment's view fields to views looked up by id in an inflated layout, and clears them
 * again on unbind. The constructor fills every field at once and fails if any required id is
 * missing or has the wrong view class, so the layout must contain each of these ids. unbind may
 * run only once: it drops the target reference first and then nulls each field, so the fragment
 * holds no views after teardown.
 */
package com.bribemex.yusheng.view.home.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.hzf.util.widget.VerticalScrollTextView;
import com.bribemex.yusheng.view.widget.customview.AutoScrollViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; it becomes null in unbind, which is how a second unbind
     * call is detected.
     */
    private HomeFragment target;
    
    /**
     * source is the root view searched for every id. All lookups happen here, so the fragment's
     * fields are usable as soon as this returns. The quoted field descriptions appear only in the
     * error raised when a lookup fails.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;
        
        // findRequiredViewAsType finds the view and checks its class in one step, throwing with
        // the field description instead of returning null. The fragment therefore never receives a
        // null or wrongly typed view here.
        target.homeFgBaobei = Utils.findRequiredViewAsType(source, R.id.home_fg_baobei, "field 'homeFgBaobei'", ImageView.class);
        target.vlog = Utils.findRequiredViewAsType(source, R.id.home_iv_vlog, "field 'vlog'", ImageView.class);
        target.homeFgYugang = Utils.findRequiredViewAsType(source, R.id.home_fg_yugang, "field 'homeFgYugang'", ImageView.class);
        target.marketLlWelfare = Utils.findRequiredViewAsType(source, R.id.market_ll_welfare, "field 'marketLlWelfare'", LinearLayout.class);
        target.homeFgHotRecycler = Utils.findRequiredViewAsType(source, R.id.home_fg_hot_recycler, "field 'homeFgHotRecycler'", PackRecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.home_fg_refresh, "field 'refresh'", SwipeRefreshLayout.class);
        // A plain findRequiredView: the view must exist, but it gets no class check beyond View.
        target.liveMore = Utils.findRequiredView(source, R.id.home_fg_live_more, "field 'liveMore'");
        
        target.banner = Utils.findRequiredViewAsType(source, R.id.home_fg_banner, "field 'banner'", AutoScrollViewPager.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.home_fg_search, "field 'search'", ConstraintLayout.class);
        target.msgIv = Utils.findRequiredViewAsType(source, R.id.home_fg_message, "field 'msgIv'", ImageView.class);
        target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
        target.home_rl_encyclopedias = Utils.findRequiredViewAsType(source, R.id.home_rl_encyclopedias, "field 'home_rl_encyclopedias'", RelativeLayout.class);
        
        target.home_ll_information = Utils.findRequiredViewAsType(source, R.id.home_ll_information, "field 'home_ll_information'", LinearLayout.class);
        // aidView and brandView are also taken as plain views with no narrower type check.
        target.aidView = Utils.findRequiredView(source, R.id.home_rl_aid, "field 'aidView'");
        target.brandView = Utils.findRequiredView(source, R.id.home_rl_brand, "field 'brandView'");
        target.home_ll_live = Utils.findRequiredViewAsType(source, R.id.home_ll_live, "field 'home_ll_live'", LinearLayout.class);
        target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.home_tv_scroll_text, "field 'scrollTextView'", VerticalScrollTextView.class);
        
        target.home_rl_welfare = Utils.findRequiredViewAsType(source, R.id.home_rl_welfare, "field 'home_rl_welfare'", RelativeLayout.class);
        target.home_rl_protection = Utils.findRequiredViewAsType(source, R.id.home_rl_protection, "field 'home_rl_protection'", RelativeLayout.class);
        target.searchbackground = Utils.findRequiredViewAsType(source, R.id.home_bt_searchbackground, "field 'searchbackground'", QMUIRoundButton.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.home_nsv_content, "field 'nestedScrollView'", NestedScrollView.class);
        // The field home_vp_top is read from id home_rv_top and typed as PackRecyclerView.
        target.home_vp_top = Utils.findRequiredViewAsType(source, R.id.home_rv_top, "field 'home_vp_top'", PackRecyclerView.class);
        target.headtop = Utils.findRequiredViewAsType(source, R.id.home_rl_headtop, "field 'headtop'", RelativeLayout.class);
    }
    
    @Override
    public void unbind() {
        // Copied to a local so that the field can be cleared before the fragment's fields are
        // touched.
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views are nulled, so any later unbind call hits the guard above
        // instead of running a second time.
        this.target = null;
        
        // Each field set in the constructor is nulled here. A binding added above needs a matching
        // line here, or the fragment keeps that view after unbind.
        target.homeFgBaobei = null;
        target.vlog = null;
        target.homeFgYugang = null;
        target.marketLlWelfare = null;
        target.homeFgHotRecycler = null;
        target.refresh = null;
        target.liveMore = null;
        target.banner = null;
        target.search = null;
        target.msgIv = null;
        target.ivRedDot = null;
        target.home_rl_encyclopedias = null;
        target.home_ll_information = null;
        target.aidView = null;
        target.brandView = null;
        target.home_ll_live = null;
        target.scrollTextView = null;
        target.home_rl_welfare = null;
        target.home_rl_protection = null;
        target.searchbackground = null;
        target.nestedScrollView = null;
        target.home_vp_top = null;
        target.headtop = null;
    }
}
