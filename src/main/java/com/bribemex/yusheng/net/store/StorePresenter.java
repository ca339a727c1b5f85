/*
 * Turns store screen requests into calls on StoreModel and routes each reply back to the view.
 * Every public method builds an anonymous HttpObserver and passes it to the matching StoreModel
 * method, along with the view's lifecycle subject and the caller's arguments; the model then runs
 * the request. On a reply, onNext hands the payload to the view's success callback, and onError
 * hands the code and message to its failure callback. The view is read when the request is built
 * and again when the reply arrives. If the view is null at reply time, the reply is dropped.
 */
package com.bribemex.yusheng.net.store;

import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.DiscountBean;
import com.bribemex.yusheng.net.bean.FullCouponBean;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.ProductBean;
import com.bribemex.yusheng.net.bean.ProductCategoryBean;
import com.bribemex.yusheng.net.bean.ProductLabel;
import com.bribemex.yusheng.net.bean.StoreHomeProductBean;
import com.bribemex.yusheng.net.bean.StoreInfoBean;
import com.bribemex.yusheng.net.store.bean.AddProductBean;
import com.bribemex.yusheng.net.store.bean.CouponBean;
import com.bribemex.yusheng.net.user.bean.OrderBean;

import java.util.List;

public class StorePresenter extends BasePresenter<IStoreView> {
    private static final String TAG = StorePresenter.class.getSimpleName();
    /**
     * Fetched once in the constructor and used by every request method. Apart from the view held
     * by BasePresenter, the presenter keeps no other state.
     */
    private StoreModel storeModel;

    public StorePresenter(IStoreView mIView) {
        super(mIView);
        storeModel = StoreModel.getInstance();
    }

    public void getStoreInfo() {
        storeModel.getStoreInfo(new HttpObserver<StoreInfoBean>() {
            @Override
            public void onNext(String msg, StoreInfoBean data) {
                // The view is checked again here because the reply is handled separately from the
                // call. The msg from the reply is not forwarded; only the StoreInfoBean reaches
                // the view.
                if (mIView != null)
                    mIView.onStoreInfoSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null)
                    mIView.onStoreInfoFail(code, msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * This and getStoreInfo take no arguments: the store is the signed-in seller's.
     */
    public void getStoreCoupon() {
        // Forwards a null shopId to the one-argument overload, which passes it unchanged to
        // StoreModel.getStoreCoupon, so how null is treated is up to the model.
        getStoreCoupon(null);
    }

    /** The coupons of the store a buyer is looking at. */
    public void getStoreCoupon(String shopId) {
        // Both overloads end in onCouponListSuccess and onCouponListFail, so the view cannot tell
        // from the callback whether a shop id was given.
        storeModel.getStoreCoupon(new HttpObserver<List<CouponBean>>() {
            @Override
            public void onNext(String msg, List<CouponBean> data) {
                if (mIView != null)
                    mIView.onCouponListSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null)
                    mIView.onCouponListFail(code, msg);
            }
        }, mIView.getLifeSubject(), shopId);
    }

    /**
     * 获取商家商品列表
     */
    public void getProductList(String keyword) {
        storeModel.getProductList(new HttpObserver<List<ProductBean>>() {
            @Override
            public void onNext(String msg, List<ProductBean> data) {
                if (mIView != null)
                    mIView.onProductListSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null)
                    mIView.onProductListFail(code, msg);
            }
        }, mIView.getLifeSubject(), keyword);
    }


    /**
     * 获取商品分类数据
     */
    public void getProductCategory(int id) {
        // The id is forwarded as the model's last argument, and failures are reported through
        // onProductCategoryListFail.
        storeModel.getProductCategory(new HttpObserver<List<ProductCategoryBean>>() {
            @Override
            public void onNext(String msg, List<ProductCategoryBean> data) {
                if (mIView != null)
                    mIView.onProductCategorySuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null)
                    mIView.onProductCategoryListFail(code, msg);
            }
        }, mIView.getLifeSubject(), id);
    }

    /**
     * 获取商品 标签
     */
    public void getProductLabel() {
        storeModel.getProductLabel(new HttpObserver<List<ProductLabel>>() {
            @Override
            public void onNext(String msg, List<ProductLabel> data) {
                if (mIView != null)
                    mIView.onProductLabelSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null)
                    mIView.onProductLabelFail(code, msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 新增商品
     */
    public void addNewProduct(AddProductBean bean) {
        // The server's success string is treated as the new product's id and passed to
        // onAddProductSuccess. Failures go to onAddProductListFail.
        storeModel.addNewProduct(new HttpObserver<String>() {
            @Override
            public void onNext(String msg,String productId) {
                if (mIView != null)
                    mIView.onAddProductSuccess(productId);
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null)
                    mIView.onAddProductListFail(code, msg);
            }
        }, mIView.getLifeSubject(), bean);
    }

    /**
     * 获取商品详情
     */
    public void getProductDetails(String productId) {
        storeModel.getProductDetails(new HttpObserver<ProductBean>() {
            @Override
            public void onNext(String msg, ProductBean data) {
                if (mIView != null)
                    mIView.onProductDetailsSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null)
                    mIView.onProductDetailsFail(code, msg);
            }
        }, mIView.getLifeSubject(), productId);
    }

    /**
     * 商品上下架
     */
    public void productUpOrDown(String productId, int type) {
        storeModel.productUpOrDown(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String data) {
                // Reports the type the caller asked for, not the server's data string, so the view
                // learns which state it requested. For example, productUpOrDown(id, 1) ends in
                // onProductUpOrDownSuccess(1).
                if (mIView != null)
                    mIView.onProductUpOrDownSuccess(type);
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null)
                    mIView.onProductUpOrDownFail(code, msg);
            }
        }, mIView.getLifeSubject(), productId, type);
    }

    /**
     * 满减券
     */
    public void addFullCoupon(FullCouponBean bean) {
        // addFullCoupon and addDiscountCoupon share onAddCouponSuccess and onAddCouponFail. A view
        // that issues both at once cannot tell from the callback alone which reply belongs to
        // which request.
        storeModel.addFullCoupon(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String data) {
                if (mIView != null)
                    mIView.onAddCouponSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null)
                    mIView.onAddCouponFail(code, msg);
            }
        }, mIView.getLifeSubject(), bean);
    }

    /**
     * 折扣券
     */
    public void addDiscountCoupon(DiscountBean bean) {
        storeModel.addDiscountCoupon(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String data) {
                if (mIView != null)
                    mIView.onAddCouponSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null)
                    mIView.onAddCouponFail(code, msg);
            }
        }, mIView.getLifeSubject(), bean);
    }

    /**
     * 删除优惠券
     */
    public void deleteCoupon(String couponId,String type) {
        // couponId and type are both forwarded as strings, in that order, and the server's reply
        // string goes to onDeleteCouponSuccess.
        storeModel.deleteCoupon(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String data) {
                if (mIView != null)
                    mIView.onDeleteCouponSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null)
                    mIView.onDeleteCouponFail(code, msg);
            }
        }, mIView.getLifeSubject(), couponId,type);
    }

    /**
     * 修改商家信息
     */
    public void modifyStoreInfo(StoreInfoBean bean) {
        // Reports through the view's generic onSuccess and onFail callbacks rather than callbacks
        // specific to store info.
        storeModel.modifyStoreInfo(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String data) {
                if (mIView != null)
                    mIView.onSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null)
                    mIView.onFail(code, msg);
            }
        }, mIView.getLifeSubject(), bean);
    }


    /**
     * 获取商家的订单列表
     */
    public void getStoreOrderList(int page, int pageSize, int orderState) {
        // Forwards page, pageSize and orderState, with an empty keyword as the last argument.
        // searchOrder calls the same model method with a keyword instead.
        storeModel.getStoreOrderList(new HttpObserver<PageBean<List<OrderBean>>>() {
            @Override
            public void onNext(String msg, PageBean<List<OrderBean>> data) {
                if (mIView != null)
                    mIView.onStoreOrderListSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null)
                    mIView.onStoreOrderListFail(code, msg);
            }
        }, mIView.getLifeSubject(), page, pageSize, orderState, "");
    }

    /**
     * 其实就是获取列表
     * 搜索订单号
     */
    public void searchOrder(String keyword) {
        // Requests page 1 with a page size of 1000 and order state 0, so one reply carries at most
        // the first 1000 matches if the server honours the size. The result reaches the same
        // onStoreOrderListSuccess callback as getStoreOrderList.
        storeModel.getStoreOrderList(new HttpObserver<PageBean<List<OrderBean>>>() {
            @Override
            public void onNext(String msg, PageBean<List<OrderBean>> data) {
                if (mIView != null)
                    mIView.onStoreOrderListSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null)
                    mIView.onStoreOrderListFail(code, msg);
            }
        }, mIView.getLifeSubject(), 1, 1000, 0, keyword);
    }

    //商家发货
    public void storeShip(String orderId, String trackingNo) {
        // orderId and trackingNo are passed to the model in that order, and the reply string goes
        // to onStoreShipSuccess.
        storeModel.storeShip(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String data) {
                if (mIView != null)
                    mIView.onStoreShipSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null)
                    mIView.onStoreShipFail(code, msg);
            }
        }, mIView.getLifeSubject(), orderId, trackingNo);
    }

    /**
     * 商家home展示的列表
     *
     * @param category    商品分类
     * @param currentPage 页码
     * @param pageSize    每页条数
     * @param order       排序方式
     * @param title       搜索的商品名称
     */
    public void getStoreHomeProduct(String category, int currentPage, int pageSize, int order, String title) {
        // All five parameters reach the model in their declared order: category, currentPage,
        // pageSize, order, title.
        storeModel.getStoreHomeProduct(new HttpObserver<List<StoreHomeProductBean>>() {
            @Override
            public void onNext(String msg, List<StoreHomeProductBean> data) {
                if (mIView != null)
                    mIView.onStoreHomeProductSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null)
                    mIView.onStoreHomeProductFail(code, msg);
            }
        }, mIView.getLifeSubject(), category, currentPage, pageSize, order, title);
    }
}
