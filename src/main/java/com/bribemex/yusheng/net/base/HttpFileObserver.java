/*
 * Receives a download's response body but never reads it. onNext only reports the flag last set
 * through setFileSaveSuccess, so whatever writes the body to storage must set that flag before the
 * body reaches this observer. Stream failures are turned by ExceptionHandler into a code and
 * message for the subclass's onError.
 */
package com.bribemex.yusheng.net.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public abstract class HttpFileObserver implements Observer<ResponseBody> {

    /**
     * Stays false unless it is set, so an unset flag is reported as a failed save.
     */
    private boolean isFileSaveSuccess = false;
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ResponseBody o) {
        onNext(isFileSaveSuccess);
    }

    public void setFileSaveSuccess(boolean fileSaveSuccess) {
        isFileSaveSuccess = fileSaveSuccess;
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof Exception) {
            ExceptionHandler.ResponseThrowable responseThrowable = ExceptionHandler.handleException(e);
            onError(responseThrowable.code, responseThrowable.message);
        } else {
            // Throwables that are not Exceptions, such as Errors, skip handleException and are
            // wrapped with the UNKNOWN code.
            ExceptionHandler.ResponseThrowable responseThrowable = new ExceptionHandler.ResponseThrowable(e, ExceptionHandler.UNKNOWN);
            onError(responseThrowable.code, responseThrowable.message);
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onNext(boolean fileSaveSuccess);

    public abstract void onError(int code, String msg);
}
