/*
 * Butterknife binding for NoviceRecommendationFragment: the constructor finds the PackRecyclerView
 * by id in the inflated view and assigns it to the fragment's field, failing if it is missing or
 * has the wrong type. unbind clears that field and the target, and a second call throws
 * IllegalStateException.
 */
package com.bribemex.yusheng.view.encyclopedias.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;

public class NoviceRecommendationFragment_ViewBinding implements Unbinder {
    private NoviceRecommendationFragment target;

    public NoviceRecommendationFragment_ViewBinding(NoviceRecommendationFragment target, View source) {
        this.target = target;

        target.novice_rv_recycler = Utils.findRequiredViewAsType(source, R.id.novice_rv_recycler, "field 'novice_rv_recycler'", PackRecyclerView.class);
    }

    @Override
    public void unbind() {
        NoviceRecommendationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.novice_rv_recycler = null;
    }
}
