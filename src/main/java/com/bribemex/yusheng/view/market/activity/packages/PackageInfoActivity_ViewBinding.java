/*
 * Binds PackageInfoActivity's view fields to views found under a root view, and routes clicks on
 * iv_call and iv_copy to the activity's onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. Every lookup is a required one, so a layout that lacks one of
 * these ids, or holds a view of another type under it, fails while binding rather than later on
 * first use. The parent binding runs first, and unbind clears this class's references and
 * listeners before handing over to the parent's unbind.
 */
package com.bribemex.yusheng.view.market.activity.packages;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class PackageInfoActivity_ViewBinding extends TitleActivity_ViewBinding {
    private PackageInfoActivity target;

    private View view2131296563;
    private View view2131296562;

    public PackageInfoActivity_ViewBinding(PackageInfoActivity target) {
        // The decor view is the window's top view, so the lookups below cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public PackageInfoActivity_ViewBinding(final PackageInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recycler_package_info = Utils.findRequiredViewAsType(source, R.id.recycler_package_info, "field 'recycler_package_info'", RecyclerView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvLogName = Utils.findRequiredViewAsType(source, R.id.tv_log_name, "field 'tvLogName'", TextView.class);
        target.tvLogNumber = Utils.findRequiredViewAsType(source, R.id.tv_log_number, "field 'tvLogNumber'", TextView.class);
        // itemDivider is found as a plain View, so no type check is done for it.
        target.itemDivider = Utils.findRequiredView(source, R.id.item_divider, "field 'itemDivider'");
        target.tvAddressDes = Utils.findRequiredViewAsType(source, R.id.tv_address_des, "field 'tvAddressDes'", TextView.class);
        target.ll_call = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'll_call'", LinearLayout.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
        view2131296563 = Utils.findRequiredView(source, R.id.iv_call, "method 'onViewClicked'");
        // The debouncing listener ignores repeated taps in quick succession, so a fast double tap
        // reaches onViewClicked once.
        view2131296563.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296562 = Utils.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
        view2131296562.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PackageInfoActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_package_info = null;
        target.ivCover = null;
        target.tvLogName = null;
        target.tvLogNumber = null;
        target.itemDivider = null;
        target.tvAddressDes = null;
        target.ll_call = null;
        target.tv_state = null;
        target.ll1 = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so these
        // views stop referencing it.
        view2131296563.setOnClickListener(null);
        view2131296563 = null;
        view2131296562.setOnClickListener(null);
        view2131296562 = null;

        super.unbind();
    }
}
