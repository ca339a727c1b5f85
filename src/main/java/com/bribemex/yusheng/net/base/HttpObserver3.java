/*
 * Supplies only the error half of an Observer, for responses that have no envelope. Failures are
 * converted by ExceptionHandler into a code and message for onError. Each subclass must implement
 * onNext(T), which receives the value as emitted, with no status check.
 */
package com.bribemex.yusheng.net.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class HttpObserver3<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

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

    public abstract void onError(int code, String msg);
}
