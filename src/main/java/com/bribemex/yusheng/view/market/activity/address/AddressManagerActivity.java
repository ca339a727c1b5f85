/*
 * Shows the user's saved addresses in a vertical list and lets them delete one or open the edit
 * screen to add or change an address. A UserPresenter, built with callbacks overriding
 * UserPresenterImpl, fetches the list and deletes entries. Each callback either swaps the
 * adapter's data or switches its placeholder between loading and no-data. The list is fetched
 * again on every onStart, so changes made on the edit screen, which is opened without a request
 * code, show on return.
 */
package com.bribemex.yusheng.view.market.activity.address;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.AddressBean;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.market.adapter.AddressManagerAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/user/addressmanager")
public class AddressManagerActivity extends TitleActivity {
    /**
     * Filled by AddressManagerActivity_ViewBinding; initView reads its parent, so binding must
     * happen first.
     */
    RecyclerView recycler_address;

    private AddressManagerAdapter addressManagerAdapter;
    private UserPresenter userPresenter;
    View loadDataView;
    View notDataView;
    View ll_refresh;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_address_manager);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()) {

            @Override
            public void onGetAddressListSuccess(List<AddressBean> list) {
                addressManagerAdapter.setNewData(list);
                ((ViewGroup) addressManagerAdapter.getEmptyView()).removeAllViews();
                if (list.size() == 0) {
                    addressManagerAdapter.setEmptyView(notDataView);
                }
            }

            @Override
            public void onGetAddressListFail(int code, String msg) {
                addressManagerAdapter.setEmptyView(notDataView);
            }

            @Override
            public void onDeleteAddressSuccess(String msg) {
                showTipDialog(TIP_SUCCESS, "删除成功");
                // Fetches the list again so the deleted entry disappears.
                userPresenter.getAddressList();
            }

            @Override
            public void onDeleteAddressFail(int code, String msg) {
                showTipDialog(TIP_FAIL, "删除失败~");

            }
        });
        initRecycler();
        // Needs loadDataView from initView; it shows until the first fetch, started in onStart,
        // answers.
        addressManagerAdapter.setEmptyView(loadDataView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen comes back into view, not only the first time, and needs
        // userPresenter from obtainData.
        userPresenter.getAddressList();

    }

    @Override
    protected void initView() {
        super.initView();
        // Inflated against the RecyclerView's parent for layout params but not attached (false);
        // the adapter shows these as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.view_no_data, (ViewGroup) recycler_address.getParent(), false);
        loadDataView = getLayoutInflater().inflate(R.layout.view_loading_data, (ViewGroup) recycler_address.getParent(), false);

        ll_refresh = notDataView.findViewById(R.id.no_data_ll_no);
        // Tapping the no-data view puts the loading view back and retries the fetch.
        ll_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressManagerAdapter.setEmptyView(loadDataView);
                userPresenter.getAddressList();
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

    @Override
    public String setTitleName() {
        return "地址管理";
    }

    @Override
    public int getTitleRightImage() {
        return R.drawable.ic_add_gray;
    }

    @Override
    public void setTitleRightImageOnClick(View v) {
        // Opens the edit screen with no address, for a new entry; onStart refreshes the list
        // afterward.
        ARouter.getInstance()
                .build("/activity/market/address/set_shopping_address")
                .navigation();
    }


    private void initRecycler() {
        ArrayList<AddressBean> list = new ArrayList<>();
        addressManagerAdapter = new AddressManagerAdapter(this, R.layout.item_addresmanager, list);
        recycler_address.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_address.setAdapter(addressManagerAdapter);
    }

    /**
     * The outcome arrives in onDeleteAddressSuccess or onDeleteAddressFail.
     */
    public void deleteAddress(String strId) {
        userPresenter.deleteAddress(strId);
    }


    public void changAddres(AddressBean addressBean) {
        // Passes the address under the key addressBean to the same edit route used for adding.
        ARouter.getInstance()
                .build("/activity/market/address/set_shopping_address")
                .withSerializable("addressBean", addressBean)
                .navigation();
    }


}
