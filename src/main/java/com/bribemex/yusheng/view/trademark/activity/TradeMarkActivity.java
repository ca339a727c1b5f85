package com.bribemex.yusheng.view.trademark.activity;

import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.trademark.fragment.TradeMarkListFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

@Route(path = "/actvity/trad/mark")
public class TradeMarkActivity extends TitleActivity {

    @BindView(R.id.trademark_vp_viewpager)
    FrameLayout viewpager;
    List<Fragment> fragments = new ArrayList<>();
    TradeMarkListFragment listFragment;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_trade_mark);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void obtainData() {
        // commitAllowingStateLoss avoids an exception if the state is already saved, but the add
        // can then be lost on restore. A fragment restored into the container is kept rather than
        // added again.
        if (getSupportFragmentManager().findFragmentById(R.id.trademark_vp_viewpager) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.trademark_vp_viewpager, new TradeMarkListFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public String setTitleName() {
        return "品牌";
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }
}
