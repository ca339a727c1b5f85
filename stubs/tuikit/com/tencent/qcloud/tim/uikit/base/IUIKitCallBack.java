/*
 * Stand-in for Tencent IM TUIKit 4.x (com.tencent.qcloud.tim.uikit), which no registry serves: the
 * answer to a kit request.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
