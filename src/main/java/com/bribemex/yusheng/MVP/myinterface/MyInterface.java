/*
 * Groups the view, presenter and callback contracts of the MVP layer. Presenter methods mirror
 * ModelImpl's three request methods and pass the class Gson parses the reply into. ModelImpl
 * reports to MyCallBack through a raw type, so Success receives the parsed object and Error
 * receives a String message.
 */
package com.bribemex.yusheng.MVP.myinterface;

import com.bribemex.yusheng.MVP.bean.DetailsBean;
import com.bribemex.yusheng.MVP.bean.FishTankFilterBean;

import java.util.Map;

public interface MyInterface {

    interface IView<T>{
        void showDialog();   //显示
        void missDialog();   //隐藏

        void Success(T networkData);   //成功
        void Error(T networkErrorData);   //错误
    }

    interface Presenter {
        void OnGetRequest(String url, Map<String, Object> stringMap, Map<String, Object> head, Class clzz);   //请求 get方式
        void OnPostRequest(String url, FishTankFilterBean body, Map<String, Object> head, Class clzz);   //请求 post方式
        void OnFishdetails(String url, DetailsBean bean, Map<String, Object> head, Class clzz);
    }

    interface MyCallBack<T>{
        void Success(T networkData);        //成功
        void Error(T networkErrorData);     //错误
    }

}
