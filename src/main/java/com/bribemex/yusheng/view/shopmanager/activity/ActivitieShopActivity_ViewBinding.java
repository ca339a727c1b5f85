/*
 * Looks up the promotion screen's switch and text field inside a source view, assigns them to the
 * activity's fields, and clears them again on unbind. The parent binding does the same for the
 * views TitleActivity declares.
 */
package com.bribemex.yusheng.view.shopmanager.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class ActivitieShopActivity_ViewBinding extends TitleActivity_ViewBinding {
    private ActivitieShopActivity target;

    @UiThread
    public ActivitieShopActivity_ViewBinding(ActivitieShopActivity target) {
        // With no source given, the window's decor view is used as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivitieShopActivity_ViewBinding(ActivitieShopActivity target, View source) {
        super(target, source);
        this.target = target;

        target.isOpen = Utils.findRequiredViewAsType(source, R.id.shop_isOpen, "field 'isOpen'", Switch.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.shop_content, "field 'content'", EditText.class);
    }

    @Override
    public void unbind() {
        ActivitieShopActivity target = this.target;
        // Unbind works only once: the target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.isOpen = null;
        target.content = null;

        // The parent's views are released after this class's own fields.
        super.unbind();
    }
}
