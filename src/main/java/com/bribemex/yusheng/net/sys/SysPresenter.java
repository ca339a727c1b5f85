/*
 * Turns view requests into network calls and sends each result back to the ISysView through
 * mIView. City lookups and getAliPay go through SysModel, which also receives the view's lifecycle
 * subject. The other calls use RetrofitManager. getAliPayFromRent and getAliPayFromXuzu pass it
 * the observer, and the rest subscribe to the observable it returns. Every callback first checks
 * that mIView is not null. Every failure, WeChat ones included, ends in onAliPayFail or one of the
 * two city failure callbacks; onSuccess and onFail are never called here.
 */
package com.bribemex.yusheng.net.sys;

import com.google.gson.Gson;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.CityInfoBean;
import com.bribemex.yusheng.net.bean.RentPayBean;
import com.bribemex.yusheng.net.bean.WeChatPayBean;
import com.bribemex.yusheng.net.bean.pay.AliPayOrder;
import com.bribemex.yusheng.view.huiyuan.HuiYuanActivity;

import java.util.List;

public class SysPresenter extends BasePresenter<ISysView> {

    /**
     * Set in the constructor to the shared SysModel instance. All SysModel-backed methods depend
     * on it.
     */
    private SysModel sysModel;
    private static final String TAG = SysPresenter.class.getSimpleName();

    /**
     * The view's lifecycle subject is read when the request is made. The view itself is looked up
     * again when the response arrives.
     */
    public void getCityInfo(int pid) {
        sysModel.getCityInfo(new HttpObserver<List<CityInfoBean>>() {
            @Override
            public void onNext(String resultDesc, List<CityInfoBean> list) {

                // mIView is checked at response time, so a view that is null by then gets no
                // callback.
                if (mIView != null) {
                    mIView.onCityInfoSuccess(list);
                }

            }

            @Override
            public void onError(int errCode, String errorMsg) {
                if (mIView != null) {
                    mIView.onCityInfoFail( errCode,  errorMsg);
                }
            }
        }, mIView.getLifeSubject(), pid);
    }

    public void getAllCityInfo() {
        sysModel.getAllCityInfo(new HttpObserver<List<CityInfoBean>>() {
            @Override
            public void onNext(String resultDesc, List<CityInfoBean> list) {
                if (mIView != null) {
                    mIView.onAllCityInfoSuccess(list);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                if (mIView != null) {
                    mIView.onAllCityInfoFail( errCode,  errorMsg);
                }
            }
        }, mIView.getLifeSubject());
    }

    public void getAliPay(String orderID) {
        sysModel.getAliPay(new HttpObserver<String>() {
            @Override
            public void onNext(String resultDesc, String s) {
                if (mIView != null) {
                    mIView.onAliPaySuccess(s);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                if (mIView != null) {
                    mIView.onAliPayFail( errCode,  errorMsg);
                }
            }
        }, mIView.getLifeSubject(), orderID);
    }

    /**
     * RetrofitManager receives the observer and does the subscribing. No lifecycle subject is
     * passed on this route.
     */
    public void getAliPayFromRent(final String orderID) {
        //进入支付页面
        RetrofitManager.getInstance().getAliPayFromRent( orderID,new HttpObserver<String>() {
            @Override
            public void onNext(String resultDesc, String s) {
                if (mIView != null) {
                    mIView.onAliPaySuccess(s);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                if (mIView != null) {
                    mIView.onAliPayFail( errCode,  errorMsg);
                }
            }
        });
    }
    public void getAliPayFromXuzu(final String orderID) {
        //进入支付页面
        RetrofitManager.getInstance().getAliPayFromXuzu(orderID,new HttpObserver<String>() {
            @Override
            public void onNext(String resultDesc, String s) {
                if (mIView != null) {
                    mIView.onAliPaySuccess(s);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                if (mIView != null) {
                    mIView.onAliPayFail( errCode,  errorMsg);
                }
            }
        });
    }

    public SysPresenter(ISysView mIView) {
        // sysModel must be assigned here before any of getCityInfo, getAllCityInfo or getAliPay is
        // called.
        super(mIView);
        sysModel = SysModel.getInstance();
    }

    /**
     * Subscribes directly to the observable RetrofitManager returns, with no lifecycle subject.
     */
    public void getAliPayFromAxb(int orderId){
        //进入支付页面
        RetrofitManager.getInstance().getAxbSig(orderId).subscribe(new HttpObserver<String>() {
            @Override
            public void onNext(String resultDesc, String s) {
                if (mIView != null) {
                    mIView.onAliPaySuccess(s);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                if (mIView != null) {
                    mIView.onAliPayFail( errCode,  errorMsg);
                }
            }
        });
    }
    public void getWeChatFromAxb(int orderId){
        //进入支付页面
        RetrofitManager.getInstance().weChatAxb(orderId).subscribe(new HttpObserver<WeChatPayBean>() {
            @Override
            public void onNext(String resultDesc, WeChatPayBean weChatPayBean) {
                if (mIView != null) {
                    mIView.onWeChatSuccess(weChatPayBean);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                if (mIView != null) {
                    // A WeChat failure is reported through onAliPayFail, the same callback the
                    // Alipay requests use.
                    mIView.onAliPayFail( errCode,  errorMsg);
                }
            }
        });
    }
    //微信支付
    public void getWeChatOrderVIP(int vipID) {
        // HuiYuanActivity.yaoqingma is read at call time, so it must hold the wanted value before
        // this method runs.
        RetrofitManager.getInstance().vipPayForTencetPay( vipID, HuiYuanActivity.yaoqingma).subscribe(new HttpObserver<WeChatPayBean>() {
            @Override
            public void onNext(String resultDesc, WeChatPayBean weChatPayBean) {
                if (mIView != null) {
                    mIView.onWeChatSuccess(weChatPayBean);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                if (mIView != null) {
                    mIView.onAliPayFail( errCode,  errorMsg);
                }
            }
        });
    }


    public void getAliPayOrderVIP(int vipID) {
        // The response arrives as a parsed AliPayOrder, so it goes to the AliPayOrder overload of
        // onAliPaySuccess, not the String one.
        RetrofitManager.getInstance().vipPayForAliPay(vipID,HuiYuanActivity.yaoqingma).subscribe(new HttpObserver<AliPayOrder>() {
            @Override
            public void onNext(String resultDesc, AliPayOrder weChatPayBean) {
                if (mIView != null) {
                    mIView.onAliPaySuccess(weChatPayBean);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                if (mIView != null) {
                    mIView.onAliPayFail( errCode,  errorMsg);
                }
            }
        });
    }

    public void getWeChatOrder(final String orderID) {
        //微信支付

        RetrofitManager.getInstance().weChatStore(orderID).subscribe(new HttpObserver<WeChatPayBean>() {
            @Override
            public void onNext(String resultDesc, WeChatPayBean weChatPayBean) {
                if (mIView != null) {
                    mIView.onWeChatSuccess(weChatPayBean);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                if (mIView != null) {
                    mIView.onAliPayFail( errCode,  errorMsg);
                }
            }
        });
    }

    public void getWeChatFromRent(final String orderID) {
        //微信支付

        RetrofitManager.getInstance().weChatRent(orderID).subscribe(new HttpObserver<WeChatPayBean>() {
            @Override
            public void onNext(String resultDesc, WeChatPayBean weChatPayBean) {
                if (mIView != null) {
                    mIView.onWeChatSuccess(weChatPayBean);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                if (mIView != null) {
                    mIView.onAliPayFail( errCode,  errorMsg);
                }
            }
        });
    }

    public void getWeChatFromXuzu(final String orderID) {
        RetrofitManager.getInstance().weChatXuzu(orderID).subscribe(new HttpObserver<WeChatPayBean>() {
            @Override
            public void onNext(String resultDesc, WeChatPayBean bean) {
                if (mIView != null) {
                    mIView.onWeChatSuccess(bean);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                if (mIView != null) {
                    mIView.onAliPayFail( errCode,  errorMsg);
                }
            }
        });

    }
    public void getAliPayRent(RentPayBean rentPayBean) {
        String payType = null;
        // payType is sent only when lease is at least 36 and fenqiType is 1; otherwise null is
        // passed. Example: lease 36, fenqiType 1, payType 2 sends "2", while lease 24 sends null.
        if (rentPayBean.lease >= 36&&rentPayBean.fenqiType==1){
            payType= rentPayBean.payType+"";
        }
        //支付宝支付
        RetrofitManager.getInstance().getAliPayRent(rentPayBean.orderId,payType).subscribe(new HttpObserver<String>() {
            @Override
            public void onNext(String resultDesc, String s) {
                if (mIView != null) {
                    mIView.onAliPaySuccess(s);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                if (mIView != null) {
                    mIView.onAliPayFail( errCode,  errorMsg);
                }
            }
        });
    }
    public void getWeChatOrderRent(RentPayBean rentPayBean) {
        String payType = null;
        // Same payType rule as getAliPayRent. A change to the condition belongs in both methods.
        if (rentPayBean.lease >= 36&&rentPayBean.fenqiType==1){
            payType= rentPayBean.payType+"";
        }
        //微信支付
        RetrofitManager.getInstance().getWeChatOrderRent(rentPayBean.orderId,payType).subscribe(new HttpObserver<WeChatPayBean>() {
            @Override
            public void onNext(String resultDesc, WeChatPayBean bean) {
                if (mIView != null) {
                    mIView.onWeChatSuccess(bean);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                if (mIView != null) {
                    mIView.onAliPayFail( errCode,  errorMsg);
                }
            }
        });
    }

    @Deprecated
    public void getAliPayFromVip() {
        // vipPay(0) serves this Alipay path, and vipPay(1) serves the WeChat one below.
        RetrofitManager.getInstance().vipPay(0).subscribe(new HttpObserver<Object>() {
            @Override
            public void onNext(String resultDesc, Object result) {
                if (mIView != null) {
                    // String.valueOf turns a null result into the text "null" rather than passing
                    // null on.
                    mIView.onAliPaySuccess(String.valueOf(result));
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                if (mIView != null) {
                    mIView.onAliPayFail( errCode,  errorMsg);
                }
            }
        });
    }

    @Deprecated
    public void getWeChatFromVip() {
        RetrofitManager.getInstance().vipPay(1).subscribe(new HttpObserver<Object>() {
            @Override
            public void onNext(String resultDesc, Object result) {
                if (mIView != null) {
                    Gson gson = new Gson();
                    // The untyped result is written to JSON and read back as a WeChatPayBean, so
                    // its keys must match that bean's fields or those fields stay unset.
                    WeChatPayBean bean1 = new Gson().fromJson(gson.toJson(result), WeChatPayBean.class);

                    mIView.onWeChatSuccess(bean1);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                if (mIView != null) {
                    mIView.onAliPayFail( errCode,  errorMsg);
                }
            }
        });
    }
}
