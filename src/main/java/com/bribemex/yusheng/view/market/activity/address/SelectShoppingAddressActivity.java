/*
 * Lets the user pick one saved address and returns it to the caller as the address extra with
 * RESULT_OK. Loading and no-data placeholders work as on the address manager screen. The list is
 * fetched once in obtainData, and again only after a delete, a retry or an answer from the add or
 * edit screen, both opened with request codes. selectId from the launching intent marks the first
 * selection; once the edit screen answers with ResultCheckDefaultCode, the adapter selects the new
 * address instead.
 */
package com.bribemex.yusheng.view.market.activity.address;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.AddressBean;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.market.adapter.SelectAddressAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/market/address/select_address")
public class SelectShoppingAddressActivity extends TitleActivity {
    RecyclerView recycler_address;

    private SelectAddressAdapter selectAdapter;
    private UserPresenter userPresenter;
    View loadDataView;
    View notDataView;
    View ll_refresh;
    /**
     * The injector overwrites this with the selectId extra, which is null when the launching
     * intent lacks it.
     */
    String selectId="";

    /**
     * Request codes for the add and edit screens, matched in onActivityResult.
     */
    public static final int RequestAddressAdd = 1;
    public static final int RequestAddressUpdate = 2;

    /**
     * Result codes read in onActivityResult: both reload the list, and ResultCheckDefaultCode also
     * sets checkDefaultAddress.
     */
    public static final int ResultCheckDefaultCode = 0x101;
    public static final int ResultIgonereDefaultCode = 0x102;
    /**
     * Once true it stays true, so every later reload, including one after a delete, selects the
     * new address rather than selectId.
     */
    private boolean checkDefaultAddress = false;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_select_location);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        Logger.e("selectId :"+selectId);
        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()) {
            @Override
            public void onGetAddressListSuccess(List<AddressBean> list) {
                selectAdapter.setNewData(list);
                if (!checkDefaultAddress) {
                    selectAdapter.setSelectItem(selectId);
                } else {
                    selectAdapter.setSelectNewAddressItem();
                }
                ((ViewGroup) selectAdapter.getEmptyView()).removeAllViews();
                if (list.size() == 0) {
                    selectAdapter.setEmptyView(notDataView);
                }
            }

            @Override
            public void onGetAddressListFail(int code, String msg) {
                selectAdapter.setEmptyView(notDataView);
            }

            @Override
            public void onDeleteAddressSuccess(String msg) {
                showTipDialog(TIP_SUCCESS, "删除成功");
                userPresenter.getAddressList();
            }

            @Override
            public void onDeleteAddressFail(int code, String msg) {
                showTipDialog(TIP_FAIL, "删除失败~");

            }
        });
        initRecycler();

        selectAdapter.setEmptyView(loadDataView);
        // Unlike the manager screen, the first fetch happens here rather than in onStart, so
        // coming back from another screen does not refresh the list by itself.
        userPresenter.getAddressList();
    }

    @Override
    protected void initView() {
        super.initView();
        notDataView = getLayoutInflater().inflate(R.layout.view_no_data, (ViewGroup) recycler_address.getParent(), false);
        loadDataView = getLayoutInflater().inflate(R.layout.view_loading_data, (ViewGroup) recycler_address.getParent(), false);

        ll_refresh = notDataView.findViewById(R.id.no_data_ll_no);
        ll_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAdapter.setEmptyView(loadDataView);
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
        return "选择收货地址";
    }

    @Override
    public int getTitleRightImage() {
        return R.drawable.ic_add_gray;
    }

    @Override
    public void setTitleRightImageOnClick(View v) {
        // Opened for a result so that onActivityResult receives the add screen's answer under
        // RequestAddressAdd.
        ARouter.getInstance()
                .build("/activity/market/address/set_shopping_address")
                .navigation(this, RequestAddressAdd);
    }


    private void initRecycler() {
        ArrayList<AddressBean> list = new ArrayList<>();
        selectAdapter = new SelectAddressAdapter(this, R.layout.recycler_item_select_location, list);
        recycler_address.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_address.setAdapter(selectAdapter);
    }

    public void deleteAddress(String strId) {
        userPresenter.deleteAddress(strId);
    }

    /**
     * Handler for bt_sure, wired up by the view binding; other ids fall through the switch and do
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
                // Checks run in order: an empty list, then no selection, then returning the chosen
                // address.
                if (selectAdapter.getData().size() == 0) {
                    showTipDialog(TIP_FAIL, "请添加地址");
                } else {
                    if (selectAdapter.getSelectItem() == null) {
                        Toast.makeText(this, "请选择一个地址", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("address", selectAdapter.getSelectItem());
                        // Hands the selected AddressBean back to the caller and closes this
                        // screen.
                        setResult(RESULT_OK, intent);
                        this.finish();
                    }
                }
                break;
        }
    }


    public void changAddres(AddressBean addressBean) {
        // Same edit route as on the manager screen, but with RequestAddressUpdate so the answer
        // reaches onActivityResult.
        ARouter.getInstance()
                .build("/activity/market/address/set_shopping_address")
                .withSerializable("addressBean", addressBean)
                .navigation(this, RequestAddressUpdate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reload the list; on ResultCheckDefaultCode the new default address gets selected
        if (requestCode == RequestAddressAdd || requestCode == RequestAddressUpdate) {
            // Any other resultCode, such as RESULT_CANCELED after backing out, leaves the list as
            // it is.
            if (resultCode == ResultIgonereDefaultCode) {
                userPresenter.getAddressList();
            } else if (resultCode == ResultCheckDefaultCode) {
                checkDefaultAddress = true;
                userPresenter.getAddressList();
            }
        }
    }
}
