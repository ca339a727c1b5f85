/*
 * Fetches a store's public details by the id passed as extra storeId and fills in logo, name, fan
 * count, phone, address and licence picture when the reply arrives. The request starts in
 * obtainData right after the presenter is built. A failed request shows the server's message in a
 * tip dialog and leaves the views as the layout set them.
 */
package com.bribemex.yusheng.view.market.activity.store;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.StoreInfoBean;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.TitleActivity;

/**
 * 商家信息: a store's details for buyers (extra storeId): logo, name, fans, phone, address and
 * business licence.
 */
@Route(path = "/activity/market/store/info")
public class StoreInfoActivity extends TitleActivity {

    String storeId;
    UserPresenter userPresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_store_info);
        // Held for the getStoreInfo request sent in obtainData.
        storeId = getIntent().getStringExtra("storeId");
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void obtainData() {
        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()) {
            @Override
            public void onGetStoreInfoSuccess(StoreInfoBean bean) {
                // Views are looked up on every reply rather than held in fields. The address line
                // joins area info and location with no separator, so area 广东省深圳市 and location 南山区
                // give 地址: 广东省深圳市南山区.
                PhotoUtils.loadImage(bean.getShopLogo(), (ImageView) findViewById(R.id.store_info_iv_logo));
                ((TextView) findViewById(R.id.store_info_tv_name)).setText(bean.getShopName());
                ((TextView) findViewById(R.id.store_info_tv_fans)).setText(MyUtils.getPeopleNum(bean.getFansCount()));
                ((TextView) findViewById(R.id.store_info_tv_phone)).setText("电话: " + bean.getShopPhone());
                ((TextView) findViewById(R.id.store_info_tv_address)).setText("地址: " + bean.getShopAreaInfo() + bean.getShopLoc());
                PhotoUtils.loadImage(bean.getBusinessPic(), (ImageView) findViewById(R.id.store_info_iv_licence));
            }

            @Override
            public void onGetStoreInfoFail(int code, String msg) {
                showTipDialog(TIP_FAIL, msg);
            }
        });
        userPresenter.getStoreInfo(storeId);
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
        return "商家信息";
    }
}
