/*
 * Callback contract through which the goods-loading presenter hands a page of store goods, or a
 * failure code and message, back to the screen.
 */
package com.bribemex.yusheng.view.trademark.activity;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.bean.ShopRecommendBean;

public interface IShopRecommendForBrandView extends IBaseView {
    void getShopGoods(ShopRecommendBean bean);

    void getShopGoodsFail(int code, String msg);
}
