/*
 * Callbacks a file screen receives: single or multiple upload success, upload failure with code
 * and message, and a shop goods result, alongside the lifecycle subject from IBaseView.
 */
package com.bribemex.yusheng.net.file;

import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.view.live.setting.bean.LiveShopGoodBean;

import java.util.List;

public interface IFileView extends IBaseView {
    void onSingleFileUploadSuccess(FileBean fileBean);
    void onSingleFileUploadFail(int code, String msg);
    void onMultiFileUploadSuccess(List<String> list);
    void onMultiFileUploadFail(int code, String msg);
    void onShopList(LiveShopGoodBean bean);

}
