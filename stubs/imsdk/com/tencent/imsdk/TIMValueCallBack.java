/*
 * Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): the answer to a request with a value.
 */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
