/*
 * Binds the fifteen views used by ShopManageActivity, looking each one up in a source view by its
 * id, and nulls them again on unbind. The parent binding handles the views inherited from
 * TitleActivity.
 */
package com.bribemex.yusheng.view.shopmanager.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;
import com.youth.banner.Banner;

public class ShopManageActivity_ViewBinding extends TitleActivity_ViewBinding {
    private ShopManageActivity target;

    @UiThread
    public ShopManageActivity_ViewBinding(ShopManageActivity target) {
        // With no source given, the activity window's decor view is the root searched for every
        // id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopManageActivity_ViewBinding(ShopManageActivity target, View source) {
        super(target, source);
        this.target = target;

        // The typed lookups fail with an exception naming the field when the id is missing or the
        // view has another class, so a layout change surfaces at bind time.
        target.banner = Utils.findRequiredViewAsType(source, R.id.shopmanage_asv_banner, "field 'banner'", Banner.class);
        target.shopmanage_ll_activites = Utils.findRequiredViewAsType(source, R.id.shopmanage_ll_activites, "field 'shopmanage_ll_activites'", LinearLayout.class);
        // editHead, edBanner, ac_ll and phoneView are bound as plain View, so their concrete class
        // is not checked.
        target.editHead = Utils.findRequiredView(source, R.id.edit_head, "field 'editHead'");
        target.shopmanager_ll_agentbrand = Utils.findRequiredViewAsType(source, R.id.shopmanager_ll_agentbrand, "field 'shopmanager_ll_agentbrand'", LinearLayout.class);
        target.shopmanager_ll_service = Utils.findRequiredViewAsType(source, R.id.shopmanager_ll_service, "field 'shopmanager_ll_service'", LinearLayout.class);
        target.shopmanager_rv_services = Utils.findRequiredViewAsType(source, R.id.shopmanager_rv_services, "field 'shopmanager_rv_services'", PackRecyclerView.class);
        target.rv_brand = Utils.findRequiredViewAsType(source, R.id.shop_manage_rv_brand, "field 'rv_brand'", PackRecyclerView.class);
        target.edBanner = Utils.findRequiredView(source, R.id.ed_banner, "field 'edBanner'");
        target.activityContent = Utils.findRequiredViewAsType(source, R.id.shop_content, "field 'activityContent'", TextView.class);
        target.ac_ll = Utils.findRequiredView(source, R.id.shop_ac_ll, "field 'ac_ll'");
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
        target.managerTv = Utils.findRequiredViewAsType(source, R.id.manager, "field 'managerTv'", TextView.class);
        target.headIv = Utils.findRequiredViewAsType(source, R.id.head, "field 'headIv'", ImageView.class);
        target.addrTv = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addrTv'", TextView.class);
        target.phoneView = Utils.findRequiredView(source, R.id.phone, "field 'phoneView'");
    }

    @Override
    public void unbind() {
        ShopManageActivity target = this.target;
        // Guards against a second unbind: the target reference is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views.
        target.banner = null;
        target.shopmanage_ll_activites = null;
        target.editHead = null;
        target.shopmanager_ll_agentbrand = null;
        target.shopmanager_ll_service = null;
        target.shopmanager_rv_services = null;
        target.rv_brand = null;
        target.edBanner = null;
        target.activityContent = null;
        target.ac_ll = null;
        target.nameTv = null;
        target.managerTv = null;
        target.headIv = null;
        target.addrTv = null;
        target.phoneView = null;

        // The parent clears its own bindings last.
        super.unbind();
    }
}
