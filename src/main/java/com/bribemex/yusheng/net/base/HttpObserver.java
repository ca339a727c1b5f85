/*
 * Unwraps the HttpResult envelope and routes it by code. Codes 1 and 200 go to onNext with the
 * message and payload. Code 10001 is handled as an expired login. Any other code goes to onError.
 * Transport failures are logged and converted by ExceptionHandler into the same onError(code, msg)
 * path. Subclasses may override onDataHolder to see the raw result.
 */
package com.bribemex.yusheng.net.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.hzf.util.AppUtil;
import com.bribemex.yusheng.hzf.util.toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class HttpObserver<T> implements Observer<HttpResult<T>> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(HttpResult<T> result) {
        if ((result.code == 1) || (result.code == 200)) {
            if (result.data != null)
                onNext(result.msg, result.data);
            else
                onNext(result.msg, null);
        }else if(result.code == 10001){
            // On code 10001 the stored login flag is cleared, the user is prompted to log in, the
            // session is ended and the login route is opened. The subclass still receives onError
            // with code 10001.
            SPUtil.putBoolean("isLogin",false);
            toast.show("请登录");
            AppUtil.INSTANCE.loginOut();

            // A navigation failure is swallowed so that it cannot stop the onError call below.
            try {
                ARouter.getInstance().build("/activity/login").navigation();
            }catch (Throwable throwable){

            }
            onError(result.code, result.msg);
        } else {
            onError(result.code, result.msg);
        }
        // Runs after whichever branch was taken, for success and failure codes alike, and data may
        // be null.
        onDataHolder(result.code, result.msg, result.data);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof Exception) {
            ExceptionHandler.ResponseThrowable responseThrowable = ExceptionHandler.handleException(e);

            Logger.e("kkkk",responseThrowable.message);

            onError(responseThrowable.code, responseThrowable.message);
        } else {
            ExceptionHandler.ResponseThrowable responseThrowable = new ExceptionHandler.ResponseThrowable(e, ExceptionHandler.UNKNOWN);

            Logger.e("kkkk",responseThrowable.message);

            // For throwables that are not Exceptions, the subclass receives an empty message
            // instead of the handler's text.
            onError(responseThrowable.code, "");
        }
    }

    @Override
    public void onComplete() {

    }

    public void onDataHolder(int code, String msg, T data) {
    }

    public abstract void onNext(String msg, T bean);

    public abstract void onError(int code, String msg);

}
