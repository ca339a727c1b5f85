/*
 * Binds the views of a search results screen to fields of the SearchResultActivity it wraps, and
 * sends clicks on seven controls to that activity's single onViewClicked method. The constructor
 * runs after the parent binding. It looks up twelve typed views and stores them straight into the
 * activity's fields, then keeps its own reference to each clickable view so that view's listener
 * can be removed later. unbind may run only once: it clears the activity's fields, detaches every
 * listener and then lets the parent binding release its own views.
 */
package com.bribemex.yusheng.view.search.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class SearchResultActivity_ViewBinding extends TitleActivity_ViewBinding {
    /**
     * Cleared by unbind; null means the binding has already been released.
     */
    private SearchResultActivity target;

    /**
     * Kept only so unbind can detach the listeners from these seven views; the activity never
     * receives them.
     */
    private View llComplexView;
    private View llStoreView;
    private View llFilterView;
    private View llSaleView;
    private View llPariceView;
    private View clickView1;
    private View clickView2;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * activity layout.
     */
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Calls the parent first so its bindings exist before this class adds its own; source must
     * contain every id used below, or the lookup throws.
     */
    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws, naming the field from its description string, when the id is missing
        // or the view has a different type, so a layout change fails at bind time rather than at
        // first use.
        target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
        target.tv_complex = Utils.findRequiredViewAsType(source, R.id.tv_complex, "field 'tv_complex'", TextView.class);
        target.tv_sale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tv_sale'", TextView.class);
        target.tv_parice = Utils.findRequiredViewAsType(source, R.id.tv_parice, "field 'tv_parice'", TextView.class);
        target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
        target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
        target.recycler_label = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recycler_label'", RecyclerView.class);
        target.recycler_discount = Utils.findRequiredViewAsType(source, R.id.recycler_discount, "field 'recycler_discount'", RecyclerView.class);
        target.etMaxPrice = Utils.findRequiredViewAsType(source, R.id.etMaxPrice, "field 'etMaxPrice'", EditText.class);
        target.etMinPrice = Utils.findRequiredViewAsType(source, R.id.etMinPrice, "field 'etMinPrice'", EditText.class);
        target.search_sale_iv = Utils.findRequiredViewAsType(source, R.id.search_sale_iv, "field 'search_sale_iv'",ImageView.class);
        target.search_price_iv = Utils.findRequiredViewAsType(source, R.id.search_price_iv, "field 'search_price_iv'",ImageView.class);

        View view;
        // All seven click targets share one handler, so onViewClicked has to tell them apart by
        // the clicked view's id.
        view = Utils.findRequiredView(source, R.id.ll_complex, "method 'onViewClicked'");
        llComplexView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has finished the
        // current one, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_store, "method 'onViewClicked'");
        llStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onViewClicked'");
        llFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sale, "method 'onViewClicked'");
        llSaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_parice, "method 'onViewClicked'");
        llPariceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The drawer's confirm and reset views go through the same handler as the views above.
        view = Utils.findRequiredView(source, R.id.drawer_confirm, "method 'onViewClicked'");
        clickView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_reset, "method 'onViewClicked'");
        clickView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        // A second call fails here because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the clearing steps so that the check above catches any later call.
        this.target = null;

        target.drawer_layout = null;
        target.tv_complex = null;
        target.tv_sale = null;
        target.tv_parice = null;
        target.tv_store = null;
        target.ll_right = null;
        target.recycler_label = null;
        target.recycler_discount = null;
        target.etMaxPrice = null;
        target.etMinPrice = null;
        target.search_sale_iv = null;
        target.search_price_iv = null;

        // Each anonymous listener holds the activity, so detaching it removes that reference from
        // the view.
        llComplexView.setOnClickListener(null);
        llComplexView = null;
        llStoreView.setOnClickListener(null);
        llStoreView = null;
        llFilterView.setOnClickListener(null);
        llFilterView = null;
        llSaleView.setOnClickListener(null);
        llSaleView = null;
        llPariceView.setOnClickListener(null);
        llPariceView = null;
        clickView1.setOnClickListener(null);
        clickView1 = null;
        clickView2.setOnClickListener(null);
        clickView2 = null;

        // Runs last, mirroring the constructor's order, so the parent's bindings are released
        // after this class's.
        super.unbind();
    }
}
