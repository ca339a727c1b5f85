/*
 * Shows a paged, pull-to-refresh list of orders. When type is 1 it loads store orders; otherwise
 * it loads the user's orders and lets rows ask for delete, cancel, after-sale cancel, receipt
 * confirmation and urge actions. obtainData and initEvent use views that initView inflates, so
 * initView has to run before them. obtainData builds the presenter for the current type and the
 * adapter, then requests the first page. Presenter callbacks pass each result to getDataSuccess or
 * onDataFail. Each order is flattened into a header row, one row per item and a footer row that
 * carries the total item count.
 */
package com.bribemex.yusheng.view.market.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.bribemex.yusheng.App;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.market.MarketPresenter;
import com.bribemex.yusheng.net.market.MarketPresenterImpl;
import com.bribemex.yusheng.net.store.StorePresenter;
import com.bribemex.yusheng.net.store.StorePresenterImpl;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.OrderBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.base.fragment.BaseFragment;
import com.bribemex.yusheng.view.market.adapter.MyOrderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the router under this path; state and type reach it as arguments.
 */
@Route(path = "/fragment/market/order/my")
public class MyOrderFragment extends CustomFragment {

    @BindView(R.id.recycler_order)
    RecyclerView recycler_order;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * userPresenter and marketPresenter are created only when type is not 1, and storePresenter
     * only when type is 1. Each action method therefore works only for the type whose presenter it
     * calls.
     */
    private MarketPresenter marketPresenter;
    private UserPresenter userPresenter;
    private StorePresenter storePresenter;

    @Override
    protected void initView() {
        // The view is inflated against the recycler's parent for layout params but not attached,
        // so the adapter can show it as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.view_no_data, (ViewGroup) recycler_order.getParent(), false);
        loadDataView = getLayoutInflater().inflate(R.layout.view_loading_data, (ViewGroup) recycler_order.getParent(), false);
        // This is the tappable area inside the no-data view; initEvent makes a tap on it reload
        // from page 1.
        no_data_ll_no = notDataView.findViewById(R.id.no_data_ll_no);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Filled from the arguments before use. type 1 selects the store order list; any other value
     * selects the user's orders. state is sent with every list request.
     */
    @Autowired
    int state;
    @Autowired
    int type;

    @Override
    protected void obtainData() {
        Logger.e("state : " + state);

        // The presenter has to exist before getOnePageData runs at the end of this method, because
        // that call dispatches on the same type.
        if (type == 1)initStorePresenter();
        else initUserPresenter();
        orderAdapter = new MyOrderAdapter(list, type, this, state);
        orderAdapter.setOrderList(orderList);
        recycler_order.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_order.setAdapter(orderAdapter);
        // Called while the list is still empty, so the load-more footer stays off until the loaded
        // rows fill the screen.
        orderAdapter.disableLoadMoreIfNotFullPage(recycler_order);
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested 200 ms after load-more fires, and it uses whatever
                // value page holds at that moment.
                recycler_order.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getOnePageData();
                    }
                }, 200);
            }
        }, recycler_order);

        // The loading view stays up until the first result swaps in either rows or the no-data
        // view.
        orderAdapter.setEmptyView(loadDataView);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });

        getOnePageData();
    }

    /**
     * page is the next page to request: it starts at 1, goes up after each successful load and
     * goes back to 1 on refresh. size is both the page size requested and the threshold that
     * detects the last page.
     */
    int page = 1;
    int size = 10;
    MyOrderAdapter orderAdapter;
    View loadDataView;
    View notDataView;
    View no_data_ll_no;
    /**
     * list backs the adapter with flattened header, product and footer rows. orderList keeps the
     * raw orders and is handed to the adapter as well.
     */
    List<MyOrderAdapter.OrderMap>list = new ArrayList<>();
    List<OrderBean>orderList = new ArrayList<>();

    private void initUserPresenter(){
        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()){
            @Override
            public void onGetOrderListSuccess(PageBean<List<OrderBean>> bean) {
                // The spinner is stopped on both success and failure, and only if the refresh view
                // is still bound and spinning.
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                getDataSuccess(bean);
            }

            @Override
            public void onGetOrderListFail(int code, String msg) {
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                onDataFail(msg);
            }

            @Override
            public void onDeleteOrderSuccess(String msg) {
                // The success callback carries no id, so the row to remove comes from
                // optionOrderId, which is set when the delete is confirmed.
                orderAdapter.removeItem(optionOrderId);
            }

            @Override
            public void onDeleteOrderFail(int code, String msg) {

            }

            @Override
            public void onCancelOrderSuccess(String msg) {
                orderAdapter.cancelItem(optionOrderId);
            }

            @Override
            public void onCancelOrderFail(int code, String msg) {

            }

            @Override
            public void onCancelAfterSaleSuccess(String msg) {
                // After an after-sale cancel or a receipt confirmation, the whole list is reloaded
                // from page 1 so that row states match the server.
                showTipDialog(BaseFragment.TIP_SUCCESS,"取消成功");
                doRefresh();
            }

            @Override
            public void onCancelAfterSaleFail(int code, String msg) {
                showTipDialog(BaseFragment.TIP_FAIL,"取消失败");
            }

            @Override
            public void onConfirmReceiptSuccess(String msg) {
                showTipDialog(BaseFragment.TIP_SUCCESS,"确认成功");
                doRefresh();
            }

            @Override
            public void onConfirmReceiptFail(int code, String msg) {
                showTipDialog(BaseFragment.TIP_FAIL,"确认失败");
            }
        });

        marketPresenter = new MarketPresenter(new MarketPresenterImpl(getContext()){
            @Override
            public void onUrgeOrderSuccess(String msg) {
                // Toasts use the application context, so they do not depend on the fragment still
                // being attached.
                Toast.makeText(App.getInstance().getApplicationContext(),"提醒成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUrgeOrderFail(int code, String msg) {
                Toast.makeText(App.getInstance().getApplicationContext(),"一天只能提醒一次,请明天再提醒",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holds the id of the latest delete or cancel request, which the success callbacks read. A
     * newer request overwrites it before an earlier callback arrives.
     */
    String optionOrderId;

    /**
     * Only onBtn2 sends the request; onBtn1 does nothing.
     */
    public void cancelAfterSale(String orderItemId){
        showQMUIDialog("取消", "是否取消售后", new BaseFragment.QMUIActionListener() {
            @Override
            public void onBtn2(QMUIDialog dialog, int index) {
                userPresenter.cancelAfterSale(orderItemId);
            }

            @Override
            public void onBtn1(QMUIDialog dialog, int index) {

            }
        });
    }

    public void confirmReceipt(String orderId){
        showQMUIDialog("取消", "是否确认收货", new BaseFragment.QMUIActionListener() {
            @Override
            public void onBtn2(QMUIDialog dialog, int index) {
                userPresenter.confirmReceipt(orderId);
            }

            @Override
            public void onBtn1(QMUIDialog dialog, int index) {

            }
        });
    }

    private void initStorePresenter(){
        storePresenter = new StorePresenter(new StorePresenterImpl(getContext()){
            @Override
            public void onStoreOrderListSuccess(PageBean<List<OrderBean>> bean) {
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                getDataSuccess(bean);
            }

            @Override
            public void onStoreOrderListFail(int code, String msg) {
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                onDataFail(msg);
            }
        });
    }

    /**
     * A failure on page 1 replaces the loading view with the no-data view, which has a retry tap.
     * On later pages it only ends the load-more spinner, and the rows already shown stay.
     */
    private void onDataFail(String msg) {
        if (page == 1) {
            orderAdapter.setEmptyView(notDataView);
        } else {
            orderAdapter.loadMoreComplete();
        }
    }

    /**
     * page is increased before the records are checked. For example, page 1 returns 10 records, so
     * page becomes 2 and load-more stays on. Page 2 then returns 3 records, so page becomes 3 and
     * loadMoreEnd is called. Zero records set the no-data view, end load-more and return without
     * adding rows.
     */
    private void getDataSuccess(PageBean<List<OrderBean>> bean) {
        orderAdapter.loadMoreComplete();
        if (page == 1) {
            // orderList is cleared only when a first page arrives, so a refresh keeps the old raw
            // orders until the new ones are in.
            orderList.clear();
        }
        page ++;
        if (bean.getRecords().size() == 0) {
            orderAdapter.setEmptyView(notDataView);
            orderAdapter.loadMoreEnd();
            return;
        } else if (bean.getRecords().size() < size && bean.getRecords().size() > 0) {
            orderAdapter.loadMoreEnd();
        }
        if (bean.getRecords() != null && bean.getRecords().size() > 0) {
            orderList.addAll(bean.getRecords());
            // Each order adds a header row (adapterType 0), one product row per item (1) and a
            // footer row (2). For example, items with num 2 and 3 give four rows, and the footer
            // shows 5.
            List records = bean.getRecords();
            for (int i = 0; i < records.size(); i++) {
                // item count of this order only
                int total = 0;
                MyOrderAdapter.OrderMap orderMap = getHead((OrderBean) records.get(i));
                orderAdapter.addData(orderMap);
                OrderBean orderBean = new OrderBean();
                orderBean.setAdapterType(2);
                MyOrderAdapter.OrderMap orderMapEnd = getEnd((OrderBean) records.get(i));
                for (int j = 0; j < ((OrderBean)records.get(i)).getItems().size(); j++) {
                    MyOrderAdapter.OrderMap orderProduct = getProduct(((OrderBean)records.get(i)).getItems().get(j));
                    // Product rows take orderId from the header. getHead fills that with the order
                    // number, so this overwrites the item's own orderId set in getProduct.
                    orderProduct.setOrderNumber(orderMap.getOrderNumber());
                    orderProduct.setOrderState(orderMap.getOrderState());
                    orderProduct.setOrderId(orderMap.getOrderId());
                    orderAdapter.addData(orderProduct);
                    total += orderProduct.getNum();
                }
                orderMapEnd.setNum(total);
                orderAdapter.addData(orderMapEnd);
            }
        }
    }

    /**
     * Requests the current page from whichever presenter matches type; the results come back
     * through that presenter's list callbacks.
     */
    private void getOnePageData() {
        if (type == 1) storePresenter.getStoreOrderList(page, size, state);
        else userPresenter.getOrderList(page, size, state);
    }

    /**
     * The adapter is emptied and shows the loading view before page 1 is requested, so load-more
     * and the empty state start over.
     */
    public void doRefresh() {
        orderAdapter.setNewData(new ArrayList<>());
        orderAdapter.setEmptyView(loadDataView);
        page = 1;
        getOnePageData();
    }

    public void urgeOrder(String orderId){
        marketPresenter.urgeOrder(orderId);
    }

    /**
     * optionOrderId is set only once the deletion is confirmed through onBtn2.
     */
    public void deleteOrderById(String orderId) {
        showQMUIDialog("取消", "是否删除订单", new BaseFragment.QMUIActionListener() {
            @Override
            public void onBtn2(QMUIDialog dialog, int index) {
                optionOrderId = orderId;
                userPresenter.deleteOrderById(orderId);
            }

            @Override
            public void onBtn1(QMUIDialog dialog, int index) {

            }
        });
    }

    /**
     * optionOrderId is set as soon as the dialog opens and again on confirmation. Opening the
     * dialog alone therefore replaces the id left by an earlier request.
     */
    public void cancelOrderById(String orderId) {
        optionOrderId = orderId;
        showQMUIDialog("取消", "是否取消订单", new BaseFragment.QMUIActionListener() {
            @Override
            public void onBtn2(QMUIDialog dialog, int index) {
                optionOrderId = orderId;
                userPresenter.cancelOrder(orderId);
            }

            @Override
            public void onBtn1(QMUIDialog dialog, int index) {

            }
        });
    }

    /**
     * Builds a product row (adapterType 1) from one order item. getDataSuccess then overwrites the
     * order fields with those of the header.
     */
    private MyOrderAdapter.OrderMap getProduct(OrderBean.ItemsBean itemsBean){
        MyOrderAdapter.OrderMap orderProduct = new MyOrderAdapter.OrderMap();
        orderProduct.setTitle(itemsBean.getTitle());
        orderProduct.setId(itemsBean.getId());
        orderProduct.setItemState(itemsBean.getItemState());
        orderProduct.setOrderId(itemsBean.getOrderId());
        orderProduct.setNum(itemsBean.getNum());
        orderProduct.setPrice(itemsBean.getPrice());
        orderProduct.setTotalFee(itemsBean.getTotalFee());
        orderProduct.setPicUrl(itemsBean.getPicUrl());
        orderProduct.setBuyerState(itemsBean.getBuyerState());
        orderProduct.setBusinessState(itemsBean.getBusinessState());
        orderProduct.setCreateTime(itemsBean.getCreateTime());
        orderProduct.setCommodityDescribe(itemsBean.getCommodityDescribe());
        orderProduct.setNickName(itemsBean.getNickName());
        orderProduct.setAdapterType(1);
        orderProduct.setShopUserID(itemsBean.getShopUserID());
        return orderProduct;
    }

    /**
     * Builds the footer row (adapterType 2), which carries the order totals and shipping data. Its
     * orderId is the order number, not the order's id, which matches the header. Its num is filled
     * in later with the item total.
     */
    private MyOrderAdapter.OrderMap getEnd(OrderBean orderBean){
        MyOrderAdapter.OrderMap orderMapEnd = new MyOrderAdapter.OrderMap();
        orderMapEnd.setOrderNumber(orderBean.getOrderNumber());
        orderMapEnd.setId(orderBean.getId());
        orderMapEnd.setStatus(orderBean.getStatus());
        orderMapEnd.setUserId(orderBean.getUserId());
        orderMapEnd.setPayMent(orderBean.getPayMent());
        orderMapEnd.setPayType(orderBean.getPayType());
        orderMapEnd.setDiscountPrice(orderBean.getDiscountPrice());
        orderMapEnd.setPostFee(orderBean.getPostFee());
        orderMapEnd.setBuyerState(orderBean.getBuyerState());
        orderMapEnd.setBusinessState(orderBean.getBusinessState());
        orderMapEnd.setCreateTime(orderBean.getCreateTime());
        orderMapEnd.setPayTime(orderBean.getPayTime());
        orderMapEnd.setConsignTime(orderBean.getConsignTime());
        orderMapEnd.setEndTime(orderBean.getEndTime());
        orderMapEnd.setCloseTime(orderBean.getCloseTime());
        orderMapEnd.setShippingName(orderBean.getShippingName());
        orderMapEnd.setShippingNumber(orderBean.getShippingNumber());
        orderMapEnd.setBuyerMsg(orderBean.getBuyerMsg());
        orderMapEnd.setBuyerNick(orderBean.getBuyerNick());
        orderMapEnd.setOrderState(orderBean.getOrderState());
        orderMapEnd.setBuyerRate(orderBean.getBuyerRate());

        orderMapEnd.setShopId(orderBean.getShopId());
        orderMapEnd.setShopName(orderBean.getShopName());
        orderMapEnd.setOrderId(orderBean.getOrderNumber());
        orderMapEnd.setAdapterType(2);
        orderMapEnd.setNickName(orderBean.getNickName());
        orderMapEnd.setShopUserID(orderBean.getShopUserID());
        return orderMapEnd;
    }

    /**
     * Builds the header row (adapterType 0) with the same order fields as the footer. The other
     * rows of the order copy its orderId, which holds the order number, along with its orderNumber
     * and orderState.
     */
    private MyOrderAdapter.OrderMap getHead(OrderBean orderBean){
        MyOrderAdapter.OrderMap orderMap = new MyOrderAdapter.OrderMap();
        orderMap.setOrderNumber(orderBean.getOrderNumber());
        orderMap.setId(orderBean.getId());
        orderMap.setStatus(orderBean.getStatus());
        orderMap.setUserId(orderBean.getUserId());
        orderMap.setPayMent(orderBean.getPayMent());
        orderMap.setPayType(orderBean.getPayType());
        orderMap.setDiscountPrice(orderBean.getDiscountPrice());
        orderMap.setPostFee(orderBean.getPostFee());
        orderMap.setBuyerState(orderBean.getBuyerState());
        orderMap.setBusinessState(orderBean.getBusinessState());
        orderMap.setCreateTime(orderBean.getCreateTime());
        orderMap.setPayTime(orderBean.getPayTime());
        orderMap.setConsignTime(orderBean.getConsignTime());
        orderMap.setEndTime(orderBean.getEndTime());
        orderMap.setCloseTime(orderBean.getCloseTime());
        orderMap.setShippingName(orderBean.getShippingName());
        orderMap.setShippingNumber(orderBean.getShippingNumber());
        orderMap.setBuyerMsg(orderBean.getBuyerMsg());
        orderMap.setBuyerNick(orderBean.getBuyerNick());
        orderMap.setOrderState(orderBean.getOrderState());
        orderMap.setBuyerRate(orderBean.getBuyerRate());
        orderMap.setShopId(orderBean.getShopId());
        orderMap.setShopName(orderBean.getShopName());
        orderMap.setOrderId(orderBean.getOrderNumber());
        orderMap.setAdapterType(0);
        orderMap.setNickName(orderBean.getNickName());
        orderMap.setShopUserID(orderBean.getShopUserID());
        return orderMap;
    }

    /**
     * Works through storePresenter only. An empty keyword reloads page 1 of the store list; any
     * other keyword calls searchOrder and leaves page unchanged.
     */
    public void search(String keyword){
        orderAdapter.setNewData(new ArrayList<>());
        orderAdapter.setEmptyView(loadDataView);
        if (MyUtils.isEmpty(keyword)){
            page = 1;
            storePresenter.getStoreOrderList(page, size, state);
        }else {
            storePresenter.searchOrder(keyword);
        }
    }

    @Override
    protected void initEvent() {
        // A tap on the no-data view's retry area triggers a full reload.
        no_data_ll_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRefresh();
            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_order;
    }
}
