/*
 * Fetches one page of a store's goods for a brand, optionally filtered by title, through the
 * shared network manager. It forwards either the parsed result or the error code and message to
 * the attached view.
 */
package com.bribemex.yusheng.view.trademark.activity;

import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.ShopRecommendBean;

public class ShopRecommendForBrandPresenter extends BasePresenter<IShopRecommendForBrandView> {
    public ShopRecommendForBrandPresenter(IShopRecommendForBrandView iView) {
        super(iView);
    }

    public void getGoodsFromStore(String storeId, int current, int size, String title, String brandId) {
        RetrofitManager.getInstance().getGoodsFromStore(storeId, current, size, title, brandId, new HttpObserver<ShopRecommendBean>() {
            @Override
            public void onNext(String networkTag, ShopRecommendBean shopRecommendBean) {
                // The view reference may be cleared once the screen is gone, so each callback
                // checks it first and drops late results.
                if (mIView!=null)
                mIView.getShopGoods(shopRecommendBean);
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (mIView!=null)
                mIView.getShopGoodsFail(errorCode, msg);
            }
        });
    }
}
