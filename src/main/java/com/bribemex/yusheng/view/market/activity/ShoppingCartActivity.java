/*
 * Shows the user's shopping cart as a paged, pull-to-refresh list in which each store's header row
 * is followed by that store's product rows. Pages of cart records are requested through
 * UserPresenter, and the presenter callbacks flatten each page into rows that either replace the
 * adapter data on refresh or are appended on load-more. The select-all button and the adapter's
 * SelectListener both keep isAll and the button state in step. While the activity is started,
 * EventBus delivers the selected total, which is shown and later sent, with the selected rows and
 * the cart's address, to the confirm-order route. Count changes record their cart id so a failure
 * callback can tell the adapter which row to mark.
 */
package com.bribemex.yusheng.view.market.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.common.event.CalculationCartEvent;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.AddressBean;
import com.bribemex.yusheng.net.user.bean.CartBean;
import com.bribemex.yusheng.net.user.bean.CartItemBean;
import com.bribemex.yusheng.net.user.bean.CartProductBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.market.adapter.ShoppingCartAdapter;
import com.bribemex.yusheng.view.market.listener.SelectListener;
import com.bribemex.yusheng.view.market.widget.SelectButton;
import com.bribemex.yusheng.view.widget.customview.download.interfaces.OnRefreshListener;
import com.bribemex.yusheng.view.widget.customview.download.view.RefreshRecyclerView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
@Route(path = "/activity/market/shopping_cart")
public class ShoppingCartActivity extends TitleActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout                     mTopBar;
    @BindView(R.id.recycler_cart)
    RefreshRecyclerView                  recycler_cart;
    @BindView(R.id.sb_select_all)
    SelectButton                         select_all;
    @BindView(R.id.tv_shopping_cart_pay)
    TextView                             tv_price;
    /**
     * Used as the adapter's empty view when a page comes back empty or the first page fails; its
     * retry control restarts loading from page 1.
     */
    View                                 notDataView;
    View                                 loadDataView; //正在加载数据视图
    ShoppingCartAdapter                  cartAdapter;
    /**
     * Number of the next page to request. It is advanced right after each request is sent, so
     * while a callback runs it is one past the page being answered.
     */
    private int                          page       = 1;
    private UserPresenter                userPresenter;
    /**
     * Mirrors the select-all button; flipped by clicks on the button and set by the adapter's
     * SelectListener.
     */
    boolean                              isAll      = false;
    /**
     * Backing list handed to the adapter's constructor, so changes made here are what the adapter
     * shows after a notify; it starts with one header row.
     */
    private List<CartItemBean>           cartList   = new ArrayList<>();
    /**
     * Cart ids of count changes, in call order; this class only appends to these lists and only
     * reads their last entry.
     */
    private List<String>                 addOptionId= new ArrayList<>();
    private List<String>                 reduceOptionId= new ArrayList<>();
    /**
     * Set by onRefreshData and reset by the first page after it, which alone clears cartList and
     * re-adds the leading header row.
     */
    private boolean                      isFresh =false;
    /**
     * Scratch list holding one page's flattened rows; it is cleared at the start of each
     * onFlatMapData.
     */
    private List<CartItemBean> cart1List =new ArrayList<>();
    /**
     * Taken from the first record of the latest non-empty page and forwarded to the confirm-order
     * screen.
     */
    private AddressBean currentAddress;
    /**
     * Last total received from CalculationCartEvent; sent as the price extra when moving on to
     * order confirmation.
     */
    private double price;



    @Override
    protected void setContentLayout() {
        this.setContentView(R.layout.activity_shopping_cart);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so price events reach this screen only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Inflated against the list's parent but not attached, so the adapter can install them as
        // its empty view later.
        notDataView = getLayoutInflater().inflate(R.layout.view_no_data, (ViewGroup) recycler_cart.getParent(), false);
        loadDataView=getLayoutInflater().inflate(R.layout.view_loading_data,(ViewGroup)recycler_cart.getParent(),false);
    }

    @Override
    protected void obtainData() {
        // Order matters: the presenter must exist before the first request, and the adapter before
        // any callback touches cartAdapter.
        initPresenter();
        initRecyclerCart();
        getOnePageData();
    }


    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        userPresenter = new UserPresenter(new UserPresenterImpl(this) {
            @Override
            public void onReduceCartProductCountSuccess(String result) {
            }

            @Override
            public void onGetCartListSuccess(PageBean<List<CartBean>> bean) {
                if (bean.getRecords() != null && bean.getRecords().size() > 0) {
                    if(isFresh){//刷新
                        cartList.clear();
                        cartList.add(0,new CartItemBean(true,""));
                        isFresh=false;
                    }
                    onFlatMapData(bean);
                    // Each non-empty page overwrites the address, so after load-more it comes from
                    // the newest page's first record.
                    currentAddress=bean.getRecords().get(0).getUserAddress();
                } else if (bean.getRecords() == null || bean.getRecords().size() == 0) {
                    // An empty page shows the no-data view and ends load-more so the adapter stops
                    // asking for further pages.
                    cartAdapter.setEmptyView(notDataView);
                    cartAdapter.loadMoreEnd();
                    if (recycler_cart.isRefreshing())
                        recycler_cart.refreshComplete();
                }
                if (cartAdapter != null)
                    cartAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetCartListFail(int code, String message) {
                // page has already been incremented when the request was sent, so 2 here means the
                // first page failed.
                if (page == 2)
                    cartAdapter.setEmptyView(notDataView);
                else
                    cartAdapter.loadMoreFail();
                if (recycler_cart.isRefreshing())
                    recycler_cart.refreshComplete();

            }

            @Override
            public void onReduceCartProductCountFail(int code, String message) {
                // Marks the most recent reduce id through errOption with mode 0; add failures use
                // mode 1.
                cartAdapter.errOption(0,reduceOptionId.get(reduceOptionId.size()-1));
            }

            @Override
            public void onRemoveProductSuccess(String result) {
                // A successful delete reloads the whole cart from page 1 instead of removing the
                // row locally.
                onRefreshData();
            }

            @Override
            public void onRemoveProductFail(int code, String message) {
                showTipDialog(TIP_FAIL, "删除失败");

            }

            @Override
            public void onAddCartProductCountSuccess(String result) {

            }

            @Override
            public void onAddCartProductCountFail(int code, String message) {
                cartAdapter.errOption(1,addOptionId.get(addOptionId.size()-1));
            }
        });

    }

    /**
     * 请求单页数据
     */
    private void getOnePageData() {
        // Requests ten records per page.
        userPresenter.getCartList(page,10);
        // Incremented after sending; the failure callback relies on this to tell the first page
        // from later ones.
        page++;
    }

    private void onFlatMapData(PageBean<List<CartBean>> bean){
        cart1List.clear();
        // Runs synchronously with no scheduler. doOnNext appends a store's header before flatMap
        // emits that store's products, so for two stores with 2 and 1 products cart1List becomes
        // header, product, product, header, product: five rows.
        Observable.fromIterable(bean.getRecords())
                .doOnNext(bean1 -> {addHeadData(bean1);})
                .flatMap(bean1 -> {
                    for(int i=0;i<bean1.getCommoditys().size();i++){
                        // Stamps the parent record's store id onto each product so addData can
                        // copy it into the product row.
                        bean1.getCommoditys().get(i).setStoreId(bean1.getStopId());
                    }
                    return Observable.fromIterable(bean1.getCommoditys());
                }).subscribe(bean1 -> {
                     addData(bean1);
                }, error ->{}, () -> {
                    // The branch depends on whether the pull-to-refresh indicator is active, not
                    // on isFresh.
                    if (recycler_cart.isRefreshing()) {//刷新
                        cartList.addAll(cart1List);
                        Logger.e("cart1List1"+cart1List);
                        // cartList already holds the re-added header row, so the refreshed page's
                        // rows follow it.
                        cartAdapter.setNewData(cartList);

                        recycler_cart.refreshComplete();

                        // Only the displayed total is reset here; the price field keeps its last
                        // value until the next event.
                        tv_price.setText("¥0.00");
                    }else {
                        // Load-more path: the page's rows go through the adapter, which appends
                        // them after the existing rows.
                        cartAdapter.addData(cart1List);
                        cartAdapter.loadMoreComplete();
                    }

                    Logger.e("购物车列表"+cartList.size());
                });
    }

    private void addData(CartProductBean bean){
        // The boolean marks a header row; false builds a product row.
        CartItemBean bean1=new CartItemBean(false,"");
        bean1.setCartID(bean.getCartID());
        bean1.setStopId(bean.getStoreId());
        bean1.setCommId(bean.getCommId());
        bean1.setCommodityCount(bean.getCommodityCount());
        bean1.setCommodityPicURL(bean.getCommodityPicURL());
        bean1.setCommodityPrice(bean.getCommodityPrice());
        bean1.setCommodityTitle(bean.getCommodityTitle());
        bean1.setCommSpecification(bean.getCommSpecification());
        bean1.setCommSpecificationId(bean.getCommSpecificationId());
        cart1List.add(bean1);
    }

    private void addHeadData(CartBean bean){
        CartItemBean bean1=new CartItemBean(true,"");
        bean1.setStopId(bean.getStopId());
        bean1.setStopName(bean.getStopName());
        cart1List.add(bean1);
    }

    @Override
    protected void initEvent() {
        // Retry shows the loading view and requests page 1 again.
        notDataView.findViewById(R.id.no_data_ll_no).setOnClickListener(new View.OnClickListener() {//重新加载
            @Override
            public void onClick(View v) {
                cartAdapter.setEmptyView(loadDataView);
                page = 1;
                getOnePageData();
            }
        });
        select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between selecting and clearing every item, keeping the button and isAll
                // in step with the adapter.
                if (isAll) {
                    cartAdapter.cancelSelectAll();
                    select_all.setNoSelectState();
                    isAll = false;

                } else {
                    cartAdapter.selectAll();
                    select_all.setSelectState();
                    isAll = true;
                }
            }
        });
    }


    private void initRecyclerCart() {
        // Leading header row at index 0, present before any data arrives.
        cartList.add(0,new CartItemBean(true,""));
        cartAdapter = new ShoppingCartAdapter(R.layout.recycler_shoppingcart_product, R.layout.recycler_shoppingcart_store, cartList);
        recycler_cart.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler_cart.setAdapter(cartAdapter);
        // Turns off load-more when the first page doesn't fill the screen.
        cartAdapter.disableLoadMoreIfNotFullPage(recycler_cart);
        // Each load-more request fetches the page held in the page counter.
        cartAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getOnePageData();
            }
        }, recycler_cart);
        recycler_cart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
        //全选状态回调
        cartAdapter.setSelectListener(new SelectListener() {
            @Override
            public void selectAll() {
                select_all.setSelectState();
                isAll = true;
            }

            @Override
            public void unSelectAll() {
                select_all.setNoSelectState();
                isAll = false;
            }
        });
        // The loading view stays as the empty view until the first response replaces it or fills
        // the list.
        cartAdapter.setEmptyView(loadDataView);

    }

    private void goNext(){
        if(cartAdapter.getSelectAllItem().size()==0 || cartAdapter.getSelectAllItem()==null){
            showTipDialog(TIP_FAIL,"未选择商品");
        }else {
            // The summary row below is appended to the list returned by the adapter, and that list
            // is what gets sent.
            ArrayList<CartItemBean> temp=cartAdapter.getSelectAllItem();
            CartItemBean bean=new CartItemBean(false,"");
            try {
                // The summary row copies axb price, freight and store id from the first selected
                // item; its count is the selected size minus one, taken before the row is added,
                // so 3 selected items give 2.
                bean.setAxbPrice(cartAdapter.getSelectAllItem().get(0).getAxbPrice());
                bean.setFreight(cartAdapter.getSelectAllItem().get(0).getFreight());
                bean.setCommodityCount(cartAdapter.getSelectAllItem().size()-1);
                bean.setSelect(false);
                bean.setStopId(cartAdapter.getSelectAllItem().get(0).getStopId());
                temp.add(bean);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Passes the selected rows, the last received total and the current address to the
            // confirm-order route.
            ARouter.getInstance().build("/activity/market/order/product_confirm_order")
                    .withSerializable("cartList",temp)
                    .withDouble("price",price)
                    .withSerializable("address",currentAddress)
                    .navigation();
        }
    }

    /**
     * 提交订单
     */
    @OnClick(R.id.ll_settlement)
    public void onViewClicked() {
        goNext();
    }


    /**
     * 刷新数据
     */
    public void onRefreshData() {
        // Clearing and notifying before the request empties the list at once; isFresh makes the
        // first answer re-add the header row.
        page = 1;
        cartList.clear();
        cartAdapter.notifyDataSetChanged();
        isFresh=true;
        // Resets the adapter's load-more state so paging can start again after a previous end.
        cartAdapter.loadMoreComplete();
        getOnePageData();

    }

    public void addCartProductCount(String cartId){
        // The id is recorded after the request call; onAddCartProductCountFail reads the last
        // recorded id.
        userPresenter.addCartProductCount(cartId);
        // The last id is the one a failure undoes.
        addOptionId.add(cartId);
    }

    public void reduceCartProductCount(String cartId){
        userPresenter.reduceCartProductCount(cartId);
        // Kept for onReduceCartProductCountFail, which reads the last entry.
        reduceOptionId.add(cartId);
    }

    public void deleteOneCartProduct(String cartId){
        // Success reloads the list through onRefreshData; failure shows a tip dialog.
        userPresenter.removeOneProduct(cartId);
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
        return "购物车";
    }

    /**
     * Delivered on the main thread, so the price TextView can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSelectProductPrice(CalculationCartEvent event) {
        // The stored price and the displayed text come from the same MyUtils.getDouble(..., 2)
        // call on the event's price.
        price=MyUtils.getDouble(event.getPrice(),2);
        tv_price.setText("¥" + MyUtils.getDouble(event.getPrice(), 2));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops price events once the screen is no longer started.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
