/*
 * Looks up the fragment's six views in the inflated layout by id and assigns them to its
 * package-visible fields, then clears those fields again on unbind.
 */
package com.bribemex.yusheng.view.find.choice.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.widget.customview.AutoScrollViewPager;

public class ChoiceFragment_ViewBinding implements Unbinder {
    private ChoiceFragment target;
    public ChoiceFragment_ViewBinding(ChoiceFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message, so a layout change fails at bind time instead of later.
        target.banner = Utils.findRequiredViewAsType(source, R.id.choice_fg_banner, "field 'banner'", AutoScrollViewPager.class);
        target.iv_topic_3 = Utils.findRequiredViewAsType(source, R.id.choice_fg_iv_topic_3, "field 'iv_topic_3'", ConstraintLayout.class);
        target.pk_list_ten = Utils.findRequiredViewAsType(source, R.id.pk_list_ten, "field 'pk_list_ten'", RecyclerView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.choice_fg_viewpager, "field 'viewpager'", ViewPager.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.choice_fg_tablayout, "field 'tablayout'", TabLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    }
    @Override
    public void unbind() {
        // A second unbind throws because target is set to null on the first call; nulling the
        // fields drops the fragment's references to its views.
        ChoiceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.banner=null;
        target.iv_topic_3= null;
        target.pk_list_ten=null;
        target.viewpager=null;
        target.tablayout=null;
        target.appBarLayout=null;
    }
}
