/*
 * Connects an IFileView to the shared FileModel. Upload calls either hand back FileModel's
 * Observable for the caller to subscribe to, or subscribe at once and route the uploaded list or
 * the error code and message to the view's callbacks. The single download call passes its
 * arguments straight to FileModel.downloadFile.
 */
package com.bribemex.yusheng.net.file;

import android.app.Activity;

import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.base.HttpObserver;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public class FilePresenter extends BasePresenter<IFileView> {
    private static final String TAG = FilePresenter.class.getSimpleName();
    private FileModel fileModel;

    public FilePresenter(IFileView mIView) {
        super(mIView);
        // getInstance is static, so calling it through the still-null field does not dereference
        // the field.
        fileModel = fileModel.getInstance();
    }

    public Observable multiFileUpload(Activity activity, List<FileBean> filelist) {
        return fileModel.multiFileUpload(activity, filelist);
    }

    /**
     * mIView must be non-null when this runs, since getLifeSubject is called on it while
     * subscribing; the null checks inside only guard the later callbacks.
     */
    public void multiFileUpload2(Activity activity, List<FileBean> filelist) {
        fileModel.multiFileUpload(new HttpObserver<List<String>>() {
                                      @Override
                                      public void onNext(String param, List<String> list) {
                                          if (mIView != null) {
                                              mIView.onMultiFileUploadSuccess(list);
                                          }
                                      }

                                      @Override
                                      public void onError(int code, String param) {
                                          if (mIView != null) {
                                              mIView.onMultiFileUploadFail(code, param);
                                          }
                                      }
                                  }
                , mIView.getLifeSubject(), activity, filelist);
    }

    public Observable multiFileDown(Activity activity, List<FileBean> filelist) {
        return fileModel.multiFileUpload(activity, filelist);
    }
    public void singleFileDown(String url, String destDir, String fileName, FileDownLoadObserver<File> observer){
        fileModel.downloadFile(url,destDir,fileName, observer);
    }

}
