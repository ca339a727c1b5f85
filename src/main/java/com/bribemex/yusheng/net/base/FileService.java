/*
 * Retrofit endpoint that streams a file from an absolute URL and emits the raw response body
 * without buffering it.
 */
package com.bribemex.yusheng.net.base;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileService {
    @Streaming
    // 大文件时要加不然会OOM
    @GET
    Observable<ResponseBody> downLoadFile(@Url String fileUrl);

}
