/*
 * Lets the user tick services across four groups and returns the ticked ones as a serialized list
 * in the "list" extra when save is pressed. The static obtainData reads that list back from the
 * result intent on the caller's side.
 */
package com.bribemex.yusheng.view.shopmanager.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.hzf.util.widget.ShopServiceView;
import com.bribemex.yusheng.net.bean.CustomServiceBean;
import com.bribemex.yusheng.view.base.TitleActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopServiceActivity extends TitleActivity {

    @BindView(R.id.shopservice_v1)
    ViewGroup service_1;
    @BindView(R.id.shopservice_v2)
    ViewGroup service_2;
    @BindView(R.id.shopservice_v3)
    ViewGroup service_3;
    @BindView(R.id.shopservice_v4)
    ViewGroup service_4;
    @BindView(R.id.save)
    View save;
    /**
     * Collects the bean of each ticked service view. It is filled only inside the save handler.
     */
    private ArrayList<CustomServiceBean> shopServiceViews = new ArrayList<>();

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {

        // Groups are scanned in a fixed order, so the result lists group 1's ticks first and group
        // 4's last.
        save.setOnClickListener(v -> {
            addSelectChild(service_1);
            addSelectChild(service_2);
            addSelectChild(service_3);
            addSelectChild(service_4);
            // Nothing ticked keeps the screen open, so an empty list is never returned.
            if (shopServiceViews.size() == 0) {
                toast.show("请至少添加一项服务");
                return;
            }

            Intent i = new Intent();
            i.putExtra("list", shopServiceViews);
            setResult(RESULT_OK, i);
            finish();
        });
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_shop_service);
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public String setTitleName() {
        return "门店服务";
    }

    /**
     * Only direct children that are ShopServiceView are checked, so views nested deeper in a group
     * are skipped.
     */
    private void addSelectChild(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof ShopServiceView) {
                ShopServiceView shopServiceView = (ShopServiceView) v;
                if (shopServiceView.isChecked())
                    shopServiceViews.add(shopServiceView.getBean());
            }
        }
    }

    /**
     * Returns null when the intent has no "list" extra.
     */
    public static List<CustomServiceBean> obtainData(Intent i) {
        return (ArrayList<CustomServiceBean>) i.getSerializableExtra("list");
    }
}
