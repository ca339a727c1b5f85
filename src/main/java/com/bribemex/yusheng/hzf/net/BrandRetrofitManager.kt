package com.bribemex.yusheng.hzf.net

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Upstream work and disposal run on the io pool, and results arrive on the main thread, so
 * subscribers may touch views.
 */
fun <T> Observable<T>.doInBackground(): Observable<T> {
    return this.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
