/*
 * Routes the paged HttpResultPage envelope the way HttpObserver routes HttpResult, but only code 1
 * counts as success. The payload is taken from the list field and passed on together with the
 * code. There is no login-expiry handling and no onDataHolder hook. Any other code, and any
 * transport error converted by ExceptionHandler, goes to onError.
 */
package com.bribemex.yusheng.net.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class HttpObserver2<T> implements Observer<HttpResultPage<T>> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(HttpResultPage<T> result) {
        if (result.code == 1) {
            if (result.list != null)
                onNext(result.msg, result.code, result.list);
            else
                onNext(result.msg, result.code, null);
        } else {
            onError(result.code, result.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof Exception) {
            ExceptionHandler.ResponseThrowable responseThrowable = ExceptionHandler.handleException(e);
            onError(responseThrowable.code, responseThrowable.message);
        } else {
            ExceptionHandler.ResponseThrowable responseThrowable = new ExceptionHandler.ResponseThrowable(e, ExceptionHandler.UNKNOWN);
            onError(responseThrowable.code, responseThrowable.message);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * data is null whenever the response carried no list.
     */
    public abstract void onNext(String msg, int code, T data);

    public abstract void onError(int code, String msg);
}
