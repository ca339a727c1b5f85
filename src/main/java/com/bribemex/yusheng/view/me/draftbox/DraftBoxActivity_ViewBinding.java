/*
 * Binds the RecyclerView with id draft_box into DraftBoxActivity's draft_box field after the
 * parent binding runs. unbind clears that field and throws if the binding was already cleared.
 */
package com.bribemex.yusheng.view.me.draftbox;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class DraftBoxActivity_ViewBinding extends TitleActivity_ViewBinding {
    private DraftBoxActivity target;

    public DraftBoxActivity_ViewBinding(DraftBoxActivity target) {
        // Without an explicit root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public DraftBoxActivity_ViewBinding(DraftBoxActivity target, View source) {
        super(target, source);

        this.target = target;

        target.draft_box = Utils.findRequiredViewAsType(source, R.id.draft_box, "field 'draft_box'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DraftBoxActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.draft_box = null;

        super.unbind();
    }
}
