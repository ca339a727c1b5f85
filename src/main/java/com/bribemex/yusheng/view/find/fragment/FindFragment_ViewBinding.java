/*
 * Binds FindFragment's pager, tab strip and search icon from the inflated layout by id, and
 * releases them on unbind.
 */
package com.bribemex.yusheng.view.find.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class FindFragment_ViewBinding implements Unbinder{
    private FindFragment target;
    public FindFragment_ViewBinding(FindFragment target, View source) {
        this.target = target;
        // Each required lookup throws at bind time if the id is absent or the view is of another
        // type.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.find_fg_viewpager, "field 'viewpager'", ViewPager.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.find_fg_tablayout, "field 'tablayout'", TabLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    }
    @Override
    public void unbind() {
        // Calling unbind twice throws, since target is cleared first; the fields are then nulled
        // so the fragment no longer references its views.
        FindFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewpager=null;
        target.tablayout=null;
        target.ivSearch=null;
    }
}
