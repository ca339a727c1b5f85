/*
 * Sends file uploads and a single file download through the shared Retrofit services as RxJava
 * streams. One upload path returns an Observable that unwraps the server's result, while the other
 * subscribes at once through RetrofitUtil.composeToSubscribe and reports to an HttpObserver along
 * with a lifecycle subject. The download fetches the body, lets the given observer write it to a
 * File off the main thread, and delivers that File on the main thread. One instance is shared
 * through a lazily loaded holder class.
 */
package com.bribemex.yusheng.net.file;

import android.app.Activity;

import com.bribemex.yusheng.net.base.ExceptionHandler;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.HttpResult;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.ProgressRequestBody;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.base.SPUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class FileModel {

    /**
     * The holder class is initialised on the first call only, so every caller gets the same
     * FileModel.
     */
    public static FileModel getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * No schedulers are set here, so the caller's subscription decides which threads the request
     * and the unwrapping run on.
     */
    public Observable multiFileUpload(Activity activity, List<FileBean> filelist) {
        Map<String, ProgressRequestBody> map = RetrofitUtil.filesToPartLinkedHashMap(filelist, (Activity) activity);
        String token = SPUtil.getString("token");
        return RetrofitUtil.getApiService().multiFilesUpload(token, map).flatMap(new Function<HttpResult<List<String>>, ObservableSource<List<String>>>() {
            @Override
            public Observable<List<String>> apply(HttpResult<List<String>> result) throws Exception {
                // Only a result code of 200 passes the returned list downstream; any other code
                // fails the upload with the server's code and message.
                if (result.code == 200) {
                    return Observable.just(result.data);
                }
                return Observable.error(new ExceptionHandler.ResponseThrowable(new Exception(result.msg), result.code));
            }
        });
    }

    /**
     * Subscribes immediately: the uploaded list or the error goes to httpObserver, and subject is
     * handed to composeToSubscribe together with the request.
     */
    public void multiFileUpload(HttpObserver<List<String>> httpObserver, PublishSubject<LifeCycleEvent> subject, Activity activity, List<FileBean> filelist) {
        Map<String, ProgressRequestBody> map = RetrofitUtil.filesToPartMap2(filelist, (Activity) activity);
        String token = SPUtil.getToken();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().multiFilesUpload(token, map),
                httpObserver, subject);
    }

    /**
     * @param url         下载连接
     * @param destDir     存储目录
     * @param fileName    文件名称
     */
    public void downloadFile(final String url, final String destDir, final String fileName, final FileDownLoadObserver<File> fileCallBack) {
        // Scheduler order matters: the request is subscribed on io, the last observeOn before map
        // puts saveFile on the computation pool, and the final observeOn moves the File, or any
        // error thrown while saving, to the main thread for fileCallBack.
        RetrofitUtil.getFileService().downLoadFile(url).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        return fileCallBack.saveFile(responseBody, destDir, fileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileCallBack);
    }

    private static class SingletonHolder {
        private static final FileModel instance = new FileModel();
    }
}
