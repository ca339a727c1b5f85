/*
 * Declares the Retrofit endpoints as RxJava Observables. getCityList has a fixed path, and the
 * Gson converter parses its reply into CityBean. The other three take their path at call time
 * through @Url and return the raw ResponseBody, which RetrofitUtils reads as a string. Header maps
 * become request headers, and the POST beans are serialized to JSON.
 */
package com.bribemex.yusheng.MVP.network;

import com.bribemex.yusheng.MVP.bean.CityBean;
import com.bribemex.yusheng.MVP.bean.DetailsBean;
import com.bribemex.yusheng.MVP.bean.FishTankFilterBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface MyApiService {


    @GET("mall/v1/fishTank/getTankLeaseCitys")
    Observable<CityBean> getCityList();

    /**
     * get请求
     *
     * @param url          地址
     * @param queryMap     参数
     * @param headerParams 头部参数
     */
    @GET
    Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> queryMap, @HeaderMap Map<String, Object> headerParams);


    /**
     * post请求
     *
     * @param url          地址
     * @param headerParams 头部参数
     */
    @POST
    Observable<ResponseBody> post(@Url String url, @Body FishTankFilterBean body, @HeaderMap Map<String, Object> headerParams);

    /**
     * post请求
     *
     * @param url          地址
     * @param headerParams 头部参数
     */
    @POST
    Observable<ResponseBody> fishdetails(@Url String url, @Body DetailsBean body, @HeaderMap Map<String, Object> headerParams);

}
