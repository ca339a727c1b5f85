/*
 * Reuses the welfare screen with type 1, which switches both the embedded WelfareFragment and the
 * title to free trials.
 */
package com.bribemex.yusheng.view.market.activity.welfare;

import com.alibaba.android.arouter.facade.annotation.Route;

/** 免费试用: the free trials (WelfareFragment of type 1), from the market and home tabs' welfare entries. */
@Route(path = "/activity/market/welfare/welfare_2")
public class FreeTrialActivity extends WelfareActivity {

    @Override
    protected int welfareType() {
        return 1;
    }
}
