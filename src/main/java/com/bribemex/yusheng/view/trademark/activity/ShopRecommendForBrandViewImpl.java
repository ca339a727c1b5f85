/*
 * Base view for the goods picker whose two result callbacks do nothing, so callers override just
 * what they need. It supplies the lifecycle event stream from the hosting activity.
 */
package com.bribemex.yusheng.view.trademark.activity;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.ShopRecommendBean;
import com.bribemex.yusheng.view.base.base.BaseActivity;

import io.reactivex.subjects.PublishSubject;

public class ShopRecommendForBrandViewImpl implements IShopRecommendForBrandView{
    private Context context;

    public ShopRecommendForBrandViewImpl(Context context) {
        this.context = context;
    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        // The context must be a BaseActivity, or this cast throws ClassCastException when the
        // stream is requested.
        return ((BaseActivity)context).getLifeSubject();
    }

    @Override
    public void getShopGoods(ShopRecommendBean bean) {

    }

    @Override
    public void getShopGoodsFail(int code, String msg) {

    }
}
