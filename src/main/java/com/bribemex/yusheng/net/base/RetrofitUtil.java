package com.bribemex.yusheng.net.base;

import android.app.Activity;

import com.bribemex.yusheng.App;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The services of the presenter/model stack, all on the backend at App.baseUrl, and the one way
 * their calls are run: on the io pool, answered on the main thread, dropped when the screen is
 * destroyed.
 */
public class RetrofitUtil {

    private static Retrofit retrofit;

    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = build(App.getInstance().baseUrl);
        }
        return retrofit;
    }

    private static Retrofit build(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    /** Points every service of this stack at another backend, for the calls made from now on. */
    public static synchronized void resetApiService(String baseUrl) {
        retrofit = build(baseUrl);
    }

    public static ApiService getApiService() {
        return retrofit().create(ApiService.class);
    }

    /** Orders, after-sales and coupons. */
    public static ApiService getOrderService() {
        return retrofit().create(ApiService.class);
    }

    public static LiveApiService getLiveApiService() {
        return retrofit().create(LiveApiService.class);
    }

    /** The live calls of the newer live endpoints (anchor, notices, ranking). */
    public static LiveApiService getLiveTestApiService() {
        return retrofit().create(LiveApiService.class);
    }

    public static FileService getFileService() {
        return retrofit().create(FileService.class);
    }

    /**
     * Sends the request on the io pool and hands its result to the observer on the main thread;
     * once the screen publishes DESTROY the request is cancelled and nothing more is delivered.
     */
    public static <T> void composeToSubscribe(Observable<HttpResult<T>> observable, HttpObserver<T> observer,
                                              PublishSubject<LifeCycleEvent> lifeSubject) {
        observable.takeUntil(lifeSubject.filter(event -> event == LifeCycleEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The files as parts of the multipart field "files", in the order given, so that the list of
     * addresses the server answers with follows the same order.
     */
    public static Map<String, ProgressRequestBody> filesToPartLinkedHashMap(List<FileBean> files, Activity activity) {
        Map<String, ProgressRequestBody> parts = new LinkedHashMap<>();
        for (FileBean bean : files) {
            File file = new File(bean.getPath());
            MediaType type = MediaType.parse("video".equals(bean.getType()) ? "video/*" : "image/*");
            // Same-named files from different folders are told apart by the spacing before filename.
            String separator = "; ";
            while (parts.containsKey("files\"" + separator + "filename=\"" + file.getName())) {
                separator += " ";
            }
            parts.put("files\"" + separator + "filename=\"" + file.getName(), new ProgressRequestBody(file, type));
        }
        return parts;
    }

    public static Map<String, ProgressRequestBody> filesToPartMap2(List<FileBean> files, Activity activity) {
        return filesToPartLinkedHashMap(files, activity);
    }
}
