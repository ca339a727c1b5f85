/*
 * Shows the gift exchange screen reached through the route /activity/live/gift/exchange: it
 * inflates activity_gift_exchange and supplies the title text 礼物兑换, while its data and event hooks
 * from TitleActivity do no work and both title flag methods return false.
 */
package com.bribemex.yusheng.view.live.gift.exchange;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

@Route(path = "/activity/live/gift/exchange")
public class GiftExchangeActivity extends TitleActivity {

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_gift_exchange);
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {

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
        return "礼物兑换";
    }
}
