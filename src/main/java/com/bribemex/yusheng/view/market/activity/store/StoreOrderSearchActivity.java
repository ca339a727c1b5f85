/*
 * Searches store orders by a number typed into the title bar. initView adds one MyOrderFragment,
 * built with type 1 and state -1, into the ll_fg container. initEvent then wires the title bar's
 * search button to hide the keyboard and pass the entered text to that fragment's search.
 */
package com.bribemex.yusheng.view.market.activity.store;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.market.fragment.MyOrderFragment;

@Route(path = "/activity/market/store/order_search")
public class StoreOrderSearchActivity extends TitleActivity {
    EditText et_search;

    TextView tv_search;
    MyOrderFragment fg;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_store_order_search);
    }

    @Override
    protected void initEvent() {
        tv_search = (TextView) getTopBar().findViewById(R.id.title_tv_search);
        et_search = (EditText) getTopBar().findViewById(R.id.title_search_edit);

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                // Relies on initView having already created fg; the text is passed as typed, even
                // when it is empty.
                fg.search(et_search.getText().toString());
            }
        });
    }

    @Override
    public String setSearchEditHint() {
        return "输入单号";
    }

    @Override
    public int setSearchByType() {
        return 4;
    }

    @Override
    protected void initView() {
        super.initView();
        fg = (MyOrderFragment) ARouter.getInstance().build("/fragment/market/order/my")
                .withInt("type", 1)
                .withInt("state", -1)
                .navigation();
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved. The cost is that the add is lost if the activity is later restored from that
        // state.
        getSupportFragmentManager().beginTransaction().add(R.id.ll_fg, fg, "order_search").show(fg).commitAllowingStateLoss();
    }

    @Override
    protected void obtainData() {

    }
}
