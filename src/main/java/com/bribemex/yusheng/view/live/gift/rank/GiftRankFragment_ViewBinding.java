/*
 * Finds the RecyclerView with id recycler under the given root and assigns it to
 * GiftRankFragment's recycler field, nulling it again in unbind; it implements Unbinder directly
 * rather than extending a base binding.
 */
package com.bribemex.yusheng.view.live.gift.rank;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class GiftRankFragment_ViewBinding implements Unbinder {
    private GiftRankFragment target;

    @UiThread
    public GiftRankFragment_ViewBinding(GiftRankFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GiftRankFragment target = this.target;
        // Calling unbind twice throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
