/*
 * Paged response envelope whose payload field is list. HttpObserver2 accepts only code 1 as
 * success.
 */
package com.bribemex.yusheng.net.base;

public class HttpResultPage<T> {


    public int code;
    public String msg;
    public T list;
}
