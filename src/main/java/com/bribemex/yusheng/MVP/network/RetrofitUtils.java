/*
 * Builds one OkHttp and Retrofit stack for the app and runs requests on it. get, post and
 * fishdetails each subscribe at once on the io scheduler, deliver on the main thread, and return
 * the singleton so that setHttpListener can be chained after them. Every request gets its own
 * one-element listener slot, captured by its observer, and setHttpListener writes into the newest
 * slot. A reply therefore reaches whatever listener its slot holds when the reply arrives.
 * setHttpListener must follow the request it is meant for before another request starts.
 */
package com.bribemex.yusheng.MVP.network;

import com.bribemex.yusheng.App;
import com.bribemex.yusheng.MVP.bean.CityBean;
import com.bribemex.yusheng.MVP.bean.DetailsBean;
import com.bribemex.yusheng.MVP.bean.FishTankFilterBean;
import com.bribemex.yusheng.hzf.util.SSLUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    private MyApiService myApiService;
    /**
     * volatile lets the double-checked getInstance see only a fully built instance.
     */
    public static volatile RetrofitUtils retrofitUtils;
    /**
     * Copied into each new request's slot; it holds the listener from the last setHttpListener
     * call, or null before any call.
     */
    private HttpListener httpListener;
    /**
     * Listener slot of the most recently started request; setHttpListener fills it.
     */
    private HttpListener[] lastSlot;
    /**
     * 单例模式
     */
    public static RetrofitUtils getInstance() {
        // The outer check skips locking once the instance is built; the inner check, under the
        // class lock, stops two threads that both saw null from building two clients.
        if (retrofitUtils == null) {
            synchronized (RetrofitUtils.class) {
                if (retrofitUtils == null) {
                    retrofitUtils = new RetrofitUtils();
                }
            }
        }
        return retrofitUtils;
    }

    /**
     * 默认初始化
     */
    private RetrofitUtils() {
        // If the certificate asset cannot be opened or loaded, the exception is printed and
        // sslContext stays null.
        SSLContext sslContext = null;
        try {
            sslContext = SSLUtil.trustManagerForCertificates(App.getInstance().getAssets().open("4848019__jincaishuizu.com_new.pfx"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // BODY level logs headers and full bodies. Registering the interceptor both as an
        // application and as a network interceptor shows each call before and after OkHttp adds
        // its own headers.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .addNetworkInterceptor(httpLoggingInterceptor)
                .retryOnConnectionFailure(true)
                .sslSocketFactory(sslContext.getSocketFactory())
                .build();

        //定义retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App.getInstance().baseUrl)
                .addConverterFactory(GsonConverterFactory.create())   //gson转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        // Every request method below goes through this generated implementation.
        myApiService = retrofit.create(MyApiService.class);
    }

    /**
     * get请求
     *
     * @param url          地址
     * @param queryParams  参数
     * @param headerParams 头部参数
     */
    public RetrofitUtils get(String url, Map<String, Object> queryParams, Map<String, Object> headerParams) {
        // Null maps become empty ones, because Retrofit rejects null query or header maps.
        if (queryParams == null)
            queryParams = new HashMap<>();
        if (headerParams == null)
            headerParams = new HashMap<>();
        // The request starts here, before the caller can attach a listener, so the observer's slot
        // is usually filled afterwards by setHttpListener.
        myApiService.get(url, queryParams, headerParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newObserver());
        // Returns this same singleton so setHttpListener can be chained.
        return getInstance();
    }

    /**
     * post请求
     *
     * @param url          地址
     * @param headerParams 头部参数
     */
    public RetrofitUtils post(String url, FishTankFilterBean body, Map<String, Object> headerParams) {
        // Only the headers are defaulted; a null body is passed on unchanged.
        if (headerParams == null)
            headerParams = new HashMap<>();
        myApiService.post(url, body, headerParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newObserver());
        return getInstance();
    }


    /**
     * post请求
     *
     * @param url          地址
     * @param headerParams 头部参数
     */
    public RetrofitUtils fishdetails(String url, DetailsBean body, Map<String, Object> headerParams) {
        if (headerParams == null)
            headerParams = new HashMap<>();
        myApiService.fishdetails(url, body, headerParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newObserver());
        return getInstance();
    }

    /**
     * 请求成功或失败-接口
     */
    public interface HttpListener {
        /**
         * Called on the main thread with the whole response body as text.
         */
        void onSuccess(String string);

        /**
         * Receives the throwable's message, which can be null.
         */
        void onError(String string);
    }

    /**
     * 请求成功或失败-set
     */
    public void setHttpListener(HttpListener httpListener) {
        // This sets the listener for the last request started and for requests started later.
        this.httpListener = httpListener;
        // Before any request lastSlot is null, so only the field is set.
        if (lastSlot != null)
            lastSlot[0] = httpListener;
    }

    private Observer<ResponseBody> newObserver() {
        // The one-element array lets the anonymous observer read a listener that is stored after
        // the observer is built.
        final HttpListener[] slot = {httpListener};
        // Only the newest slot is kept, so a later setHttpListener reaches just the request
        // started last.
        lastSlot = slot;
        return new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // If no listener was ever set, the reply is dropped.
                if (slot[0] != null)
                    try {
                        // string() reads the whole body; an IOException there is printed, and no
                        // listener method runs.
                        slot[0].onSuccess(responseBody.string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onError(Throwable e) {
                // Non-2xx statuses arrive here too, as a Retrofit HttpException whose message
                // names the status code.
                if (slot[0] != null)
                    slot[0].onError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
    }


    /**
     * 鱼塘所在城市
     */
    public Observable<CityBean> getCityList() {
        // Runs on the io scheduler and delivers on the main thread. It does not use
        // newObserver or listener.
        return myApiService.getCityList().
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
