/*
 * Shows a parcel's tracking screen: a cover image, a list of logistics entries, the courier name
 * and number, the delivery address and a delivery state. All of it except the cover comes from one
 * logistics request keyed by orderNumber. initView builds the list around an empty adapter and
 * starts the cover image load. obtainData then creates a UserPresenter and sends the request. Its
 * success callback pushes the returned entries into that adapter and reveals ll1, so the adapter
 * must exist before a result arrives. On failure it shows a toast and closes the screen.
 */
package com.bribemex.yusheng.view.market.activity.packages;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bribemex.yusheng.App;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.LogisticsItemBean;
import com.bribemex.yusheng.net.user.bean.LogisticsResult;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.market.adapter.PackageInfoAdapter;

import java.util.ArrayList;

@Route(path = "/activity/market/packages/package_info")
public class PackageInfoActivity extends TitleActivity {
    /**
     * Request key passed to getLogisticsInfo in obtainData; the routing injector assigns it from
     * the launching Intent.
     */
    String orderNumber = "1000000000482749";

    String cover;


    RecyclerView recycler_package_info;
    ImageView ivCover;
    TextView tvLogName;
    TextView tvLogNumber;
    View itemDivider;
    TextView tvAddressDes;
    LinearLayout ll_call;
    TextView tv_state;
    LinearLayout ll1;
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
        return "物流信息";
    }

    @Override
    public int getTitleRightImage() {
        return R.drawable.ic_headset_white;
    }

    @Override
    public void setTitleRightImageOnClick(View rightView) {

    }

    UserPresenter userPresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_package_info);
    }

    PackageInfoAdapter infoAdapter;

    @Override
    protected void obtainData() {
        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()) {
            @Override
            public void onLogisticsInfoSuccess(LogisticsResult result) {
                // ll1 is made visible only on success, so a failed request never reveals it here.
                ll1.setVisibility(View.VISIBLE);
                infoAdapter.setData(result.getResult().getList());
                // Joins province, city, county and street with no separators after the fixed
                // label, so parts "A", "B", "C", "D" appear as the label followed by "ABCD".
                tvAddressDes.setText("【收货地址】"+result.getProvince() + result.getCity() + result.getCounty() + result.getReceiverAddress() );
                // Courier name and tracking number are separated by four spaces.
                tvLogNumber.setText(result.getResult().getExpName() +"    "+result.getResult().getNumber());
                // The state text follows the parcel's signed-for flag.
                tv_state.setText("1".equals(result.getResult().getIssign()) ? "已签收" : "运输中");
            }

            @Override
            public void onLogisticsInfoFail(int code, String msg) {
                // The toast uses the application context because finish() runs right after and
                // closes this activity.
                Toast.makeText(App.getInstance().getApplicationContext(), "物流信息获取失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        // The request goes out once per obtainData call, using whatever orderNumber holds at that
        // moment.
        userPresenter.getLogisticsInfo(orderNumber);
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        super.initView();
        ArrayList<LogisticsItemBean> data = new ArrayList<>();
        infoAdapter = new PackageInfoAdapter(getContext(), data);
        // The list grows vertically, one logistics entry per row.
        recycler_package_info.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_package_info.setAdapter(infoAdapter);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        recycler_package_info.setNestedScrollingEnabled(false);
        // cover is the image address injected from the launching Intent; it is loaded once, during
        // view setup.
        Glide.with(getContext()).load(cover).into(ivCover);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }
}
