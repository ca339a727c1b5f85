/*
 * Connects a view to the data layer for network requests. Most request methods first show the
 * view's loading dialog and then start a call. The callback passes the result to iView.Success or
 * the failure to iView.Error, and only then calls missDialog. getSelectInfo differs: it calls
 * RetrofitManager directly and never touches the dialog. onDestroy drops both references.
 */
package com.bribemex.yusheng.MVP.presenter;

import com.bribemex.yusheng.MVP.bean.CityBean;
import com.bribemex.yusheng.MVP.bean.DetailsBean;
import com.bribemex.yusheng.MVP.bean.FishTankFilterBean;
import com.bribemex.yusheng.MVP.model.ModelImpl;
import com.bribemex.yusheng.MVP.myinterface.MyInterface;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.SimpleObserver;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.view.home.bean.RentSelectBean;

import java.util.Map;

public class PresenterImpl implements MyInterface.Presenter{

    /**
     * Receives every result and error from this presenter. It is set once by the constructor and
     * cleared by onDestroy.
     */
    private MyInterface.IView iView;
    private ModelImpl model;

    public PresenterImpl(MyInterface.IView iView) {
        this.iView=iView;
        model = new ModelImpl();
    }

    /**
     * The query map and header map go unchanged to model.getData. Both callback branches report to
     * the view before hiding the dialog, so the dialog closes whether the call succeeds or fails.
     */
    @Override
    public void OnGetRequest(String url, Map<String, Object> stringObjectMap, Map<String, Object> header, Class aClass) {
        iView.showDialog();
        //接口回调
        model.getData(url, stringObjectMap, header, aClass, new MyInterface.MyCallBack() {
            @Override
            public void Success(Object data) {
                iView.Success(data);
                iView.missDialog();
            }

            @Override
            public void Error(Object error) {
                iView.Error(error);
                iView.missDialog();
            }
        });
    }

    /**
     * Same flow as OnGetRequest, but the request body is a FishTankFilterBean handed to
     * model.postData.
     */
    @Override
    public void OnPostRequest(String url, FishTankFilterBean bean, Map<String, Object> header, Class aClass) {
        iView.showDialog();
        //接口回调
        model.postData(url, bean, header, aClass, new MyInterface.MyCallBack() {
            @Override
            public void Success(Object data) {
                iView.Success(data);
                iView.missDialog();
            }

            @Override
            public void Error(Object error) {
                iView.Error(error);
                iView.missDialog();
            }
        });
    }

    /**
     * Same flow again, sending a DetailsBean through model.fishdetails.
     */
    @Override
    public void OnFishdetails(String url, DetailsBean bean, Map<String, Object> header, Class aClass) {
        iView.showDialog();
        //接口回调
        model.fishdetails(url, bean, header, aClass, new MyInterface.MyCallBack() {
            @Override
            public void Success(Object data) {
                iView.Success(data);
                iView.missDialog();
            }

            @Override
            public void Error(Object error) {
                iView.Error(error);
                iView.missDialog();
            }
        });
    }

    /**
     * The null checks change nothing, since assigning null to a field that is already null has the
     * same effect.
     */
    public void onDestroy() {
        if(iView!=null){
            iView=null;
        }
        if(model!=null){
            model=null;
        }
    }

    /**
     * 获取城市列表
     */
    public void getCityList() {
        iView.showDialog();
        // Uses a SimpleObserver rather than MyCallBack, so onNext gets a typed CityBean. It still
        // reaches the view through the same Success method as the results of the other requests.
        model.getCityList(new SimpleObserver<CityBean>() {
            @Override
            public void onNext(CityBean cityBean) {
                iView.Success(cityBean);
                iView.missDialog();
            }

            @Override
            public void onError(Throwable e) {
                iView.Error(e);
                iView.missDialog();
            }
        });
    }

    /**
     * 筛选弹窗数据
     */
    public void getSelectInfo(String token) {
        // Bypasses the model and shows no dialog. On success only the data object is passed on and
        // the String argument is dropped. On failure only the message reaches the view, not the
        // code.
        RetrofitManager.getInstance().getRentSelectInfo(token, new HttpObserver<RentSelectBean>() {

            @Override
            public void onNext(String bean, RentSelectBean data) {
                iView.Success(data);
            }

            @Override
            public void onError(int code, String msg) {
                iView.Error(msg);
            }
        });
    }
}
