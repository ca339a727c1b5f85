/*
 * Implements IFileView for a Context with callbacks that do nothing, so upload and shop results
 * are dropped; only the lifecycle subject is real, taken from the hosting activity.
 */
package com.bribemex.yusheng.net.file;

import android.content.Context;

import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.bribemex.yusheng.view.live.setting.bean.LiveShopGoodBean;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class FilePresenterImpl implements IFileView {
    private Context context;

    public FilePresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onSingleFileUploadSuccess(FileBean fileBean) {

    }

    @Override
    public void onSingleFileUploadFail(int code, String msg) {

    }

    @Override
    public void onMultiFileUploadSuccess(List<String> list) {

    }

    @Override
    public void onMultiFileUploadFail(int code, String msg) {

    }

    @Override
    public void onShopList(LiveShopGoodBean bean) {

    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        // The context must be a BaseActivity, otherwise this cast throws ClassCastException.
        return ((BaseActivity) context).getLifeSubject();
    }
}
