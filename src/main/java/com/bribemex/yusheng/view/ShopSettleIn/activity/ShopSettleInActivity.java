/*
 * Shows the shop settlement screen, whose two rows report the identity verification state and the
 * shop submission state, both taken from the status code isShopopen. initView maps that code to
 * one painter per row, and each painter sets the label text, colour, arrow visibility and click
 * action. Tapping an actionable row opens another route with request code 123. When that route
 * returns RESULT_OK, onActivityResult asks the presenter for the current code, and the presenter
 * callback either redraws the rows through initView or moves on to the store management or deposit
 * route.
 */
package com.bribemex.yusheng.view.ShopSettleIn.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.lw.util.widget.ShopSettleInputLayout;
import com.bribemex.yusheng.net.shopsettled.ShopSettledinPresenter;
import com.bribemex.yusheng.net.shopsettled.ShopSettledinPresenterImpl;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.bribemex.yusheng.view.me.fragment.MeFragment;

import butterknife.BindView;

@Route(path = "/activity/shop/settle/in")
public class ShopSettleInActivity extends TitleActivity {


    /**
     * Assigned only in obtainData, yet used by onActivityResult, so obtainData must have run
     * before any activity result arrives.
     */
    ShopSettledinPresenter presenter;

    public static final int AUTH_ID = 0;
    public static final int AUTH_QIYE = 0;
    public static final int AUTH_XINQU = 0;
    public static final int ENTER_STORE = 0;
    public static final int ENTER_NET_SHOP = 1;


    @BindView(R.id.shop_settle_sl_id)
    ShopSettleInputLayout layout_id;
    @BindView(R.id.shop_settle_sl_shop)
    ShopSettleInputLayout layout_shop;

    /**
     * Read from the intent extra "isShopopen" by the ARouter injector, then overwritten by the
     * presenter callback for codes 1, 2, 3 and 6; stays 0 when neither sets it.
     */
    @Autowired
    int isShopopen ;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_shop_settle_in);
    }

    @Override
    public String setTitleName() {
        return "商城入驻";
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        super.initView();

        // Codes 1, 2, 3 and 6 each pick one identity painter and one shop painter; any other code,
        // including the default 0, leaves both rows as the layout drew them. Example: code 2 marks
        // the identity row verified and lets the shop row open the data post route.
        if (isShopopen == 1) {
            unrealname();
            unrealshop();
        }
        if (isShopopen == 2) {
            realname();
            unrealshop();
        }
        if (isShopopen == 3) {
            realname();
            realshop();
        }
        if (isShopopen == 6) {
            whiterealname();
            realshop();
        }

        // Checked on every initView call, so this dialog can appear again each time the presenter
        // callback redraws the rows.
        if (MeFragment.verification == 3) {
            new AlertDialog.Builder(ShopSettleInActivity.this).setTitle("提示").setMessage("您未通过实名认证, 请重新提交!")
                    .setPositiveButton("确定", (dialog, i) -> {
                        dialog.dismiss();
                    }).show();
        }
    }

    /**
     * Unverified identity row: reddish label, visible arrow, and a tap opens the ID card route.
     */
    private void unrealname() {
        layout_id.textView2.setText("未认证");
        layout_id.textView2.setTextColor(Color.rgb(246, 93, 93));
        layout_id.nextImg.setVisibility(View.VISIBLE);
        layout_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 123 is shared with the shop data post route, so onActivityResult
                // cannot tell which page returned and re-queries the status either way.
                ARouter.getInstance().build("/activity/me/auth/id_card").navigation(ShopSettleInActivity.this, 123);
            }
        });
    }
    /**
     * Used only for code 6: a green under-review label, and a tap shows an info tip instead of
     * navigating.
     */
    private void whiterealname() {
        layout_id.textView2.setText("实名认证审核中");
        layout_id.textView2.setTextColor(Color.rgb(93, 246, 93));
        layout_id.nextImg.setVisibility(View.VISIBLE);
        layout_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTipDialog(TIP_INFO,"实名认证正在审核");
            }
        });
    }

    /**
     * Verified identity row: grey label and hidden arrow.
     */
    private void realname() {
        layout_id.textView2.setText("已认证");
        layout_id.textView2.setTextColor(Color.rgb(153, 153, 153));
        layout_id.nextImg.setVisibility(View.INVISIBLE);
    }



    private void unrealshop() {
        layout_shop.textView2.setText("未提交");
        layout_shop.textView2.setTextColor(Color.rgb(246, 93, 93));
        layout_shop.nextImg.setVisibility(View.VISIBLE);
        // unrealshop is only called for codes 1 and 2, so code 2 opens the data post route while
        // code 1 only shows a failure tip asking for real-name verification first.
        if (isShopopen != 1 && isShopopen != 6) {
            layout_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ARouter.getInstance().build("/activity/shop/data/post").navigation(ShopSettleInActivity.this, 123);
                }
            });
        } else {
            layout_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTipDialog(BaseActivity.TIP_FAIL, "请先进行实名验证！");
                }
            });
        }
    }

    /**
     * Shop row under review: grey label, hidden arrow, and a tap only shows a toast.
     */
    private void realshop() {
        layout_shop.textView2.setText("审核中");
        layout_shop.textView2.setTextColor(Color.rgb(153, 153, 153));
        layout_shop.nextImg.setVisibility(View.INVISIBLE);
        layout_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast.show("正在审核");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 123 triggers a re-query; a cancelled return leaves
        // the rows unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 123) {
                presenter.isShopOpening();
            }
        }
    }

    @Override
    protected void obtainData() {
        // The presenter gets an anonymous ShopSettledinPresenterImpl subclass whose overrides
        // bring the status callbacks back into this activity.
        presenter = new ShopSettledinPresenter(new ShopSettledinPresenterImpl(getContext()) {

            @Override
            public void onisShopOpeningSuccess(Integer integer) {

                // Code 0 opens the store management route; this callback does not call finish.
                if (integer == 0) {
                    ARouter.getInstance().build("/activity/market/store/manage").navigation();
                }

                // The code is stored before initView runs because the painters read isShopopen,
                // and unrealshop picks its click action from it.
                if (integer == 1 || integer == 2 || integer == 3 || integer == 6) {
                    ShopSettleInActivity.this.isShopopen = integer;
                    initView();
                }
                // Codes 4 and 5 go to the deposit route and pass the code on as its "isShopopen"
                // extra; any code not tested here is ignored.
                if (integer == 5 || integer == 4) {
                    ARouter.getInstance().build("/activity/shop/settle/in/pay/deposit").withInt("isShopopen",integer).navigation();
                }
            }

            @Override
            public void onisShopOpeningFail(int erron, String msg) {
                // A failure only shows the message; isShopopen and both rows keep their last
                // state.
                showTipDialog(BaseActivity.TIP_FAIL, msg);
            }
        });
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }


}
