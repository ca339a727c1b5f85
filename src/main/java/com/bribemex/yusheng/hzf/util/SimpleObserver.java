/*
 * RxJava 2 Observer base whose empty onSubscribe drops the Disposable and whose onComplete does
 * nothing, leaving onNext and onError to subclasses.
 */
package com.bribemex.yusheng.hzf.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer for one-shot requests: only onNext and onError are left to the caller.
 */
public abstract class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
