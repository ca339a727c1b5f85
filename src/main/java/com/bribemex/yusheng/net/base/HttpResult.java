/*
 * Response envelope holding a status code, the server message and a typed payload, which
 * HttpObserver unwraps.
 */
package com.bribemex.yusheng.net.base;

public class HttpResult<T> {


    public int code;
    public String msg;
    public T data;
}
