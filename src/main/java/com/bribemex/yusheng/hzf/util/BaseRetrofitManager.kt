/*
 * Builds the shared OkHttp client and Retrofit instances that subclasses use for API calls, plus
 * helpers for threading and JSON request bodies. A subclass normally calls createOkHttp, passes
 * that client to getRetrofit, and may swap hosts later with resetUrl. Request bodies come from
 * getRequestBody, and responses are moved off the main thread with doInBackground.
 */
package com.bribemex.yusheng.hzf.util

import com.bribemex.yusheng.App
import com.bribemex.yusheng.hzf.net.doInBackground
import com.bribemex.yusheng.net.base.SPUtil
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory

abstract class BaseRetrofitManager {
    protected fun createOkHttp(): OkHttpClient {
        var sslSocketFactory: SSLSocketFactory? = null
        try {
            // Loads the server certificate bundle from assets; an IOException is only logged,
            // leaving sslSocketFactory null.
            val trustManager = SSLUtil.trustManagerForCertificates(App.getInstance().assets.open("4848019__jincaishuizu.com_new.pfx"))
            sslSocketFactory = trustManager?.socketFactory
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .addInterceptor(HttpLoggingInterceptor()
                        .apply {
                            level = HttpLoggingInterceptor.Level.BODY
                        })
                .addNetworkInterceptor { chain ->
                    val builder = chain.request().newBuilder()
                    val token = SPUtil.getString("token")
                    if (token.isNotEmpty()) {
                        builder.addHeader("token", token)
                    }
                    chain.proceed(builder.build())
                }
                .sslSocketFactory(sslSocketFactory)
                .build()
    }

    /**
     * The base URL is read from App only once, when this Retrofit is built. Retrofit rejects a
     * base URL that does not end in a slash.
     */
    protected fun getRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
            .baseUrl(App.getInstance().baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()

    /**
     * newBuilder keeps the client and both factories, so only the host changes.
     */
    protected fun resetUrl(retrofit: Retrofit, newUrl: String): Retrofit = retrofit.newBuilder()
            .baseUrl(newUrl)
            .build()

    /** Runs the request on the io pool and answers on the main thread (see doInBackground). */
    protected fun <T> doInBackground(observable: Observable<T>): Observable<T> = observable.doInBackground()

    /**
     * The lambda must return the JSONObject it fills, e.g. { it.put("id", 1) } gives {"id":1}.
     */
    protected fun getRequestBody(holdJson: (JSONObject) -> JSONObject) = getRequestBody(holdJson(JSONObject()).toString())

    fun getRequestBody(json: String): RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

}
