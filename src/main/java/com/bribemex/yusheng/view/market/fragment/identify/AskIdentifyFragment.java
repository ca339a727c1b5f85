/*
 * Ask-for-appraisal page: it loads one remote illustration into its image view and opens the
 * send-appraisal screen when the send button is tapped; it requests no data of its own.
 */
package com.bribemex.yusheng.view.market.fragment.identify;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.CustomFragment;

/**
 * 问鉴页面
 */
@Route(path = "/fragment/market/identify/ask_identify")
public class AskIdentifyFragment extends CustomFragment {
    @Override
    protected int setContentLayout() {
        return R.layout.fragment_ask_identify;
    }

    @BindView(R.id.ask_fg_iv_1)
    ImageView iv_1;
    @Override
    protected void initView() {
        PhotoUtils.loadImage("https://assets.example/img/img_identify.png",iv_1);
    }

    @Override
    protected void initEvent() {
        
    }

    @Override
    protected void obtainData() {

    }

    //送鉴定按钮点击事件
    @OnClick(R.id.ll_send_identify)
    public void onViewClicked() {
        ARouter.getInstance().build("/activity/market/identify/send_identify")
                .navigation();
    }

}
