/*
 * Butterknife binding for EncyclopediasFragment: the constructor finds the tab layout and the view
 * pager in the inflated view and assigns them to the fragment's fields, failing if either id is
 * missing or has the wrong type. unbind clears those fields and the target, and a second call to
 * unbind throws IllegalStateException.
 */
package com.bribemex.yusheng.view.encyclopedias.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class EncyclopediasFragment_ViewBinding implements Unbinder {
    private EncyclopediasFragment target;

    public EncyclopediasFragment_ViewBinding(EncyclopediasFragment target, View source) {
        this.target = target;

        target.encyclopedias_tl_fg = Utils.findRequiredViewAsType(source, R.id.encyclopedias_tl_fg, "field 'encyclopedias_tl_fg'", TabLayout.class);
        target.encyclopedias_vp_viewPager = Utils.findRequiredViewAsType(source, R.id.encyclopedias_vp_viewPager, "field 'encyclopedias_vp_viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        EncyclopediasFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        target.encyclopedias_tl_fg = null;
        target.encyclopedias_vp_viewPager = null;
    }
}
