/*
 * Gives every VODSVideoUploadCallback event a log-only body under the tag "===>upVideo", so
 * subclasses override just the events they handle.
 */
package com.bribemex.yusheng.hzf.util

import android.util.Log
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback

open class SimpleVideoUploadCallBack : VODSVideoUploadCallback {
    override fun onUploadRetryResume() {
        Log.e("===>upVideo", "onUploadRetryResume")
    }

    override fun onUploadProgress(p0: Long, p1: Long) {
        Log.e("===>upVideo", "onUploadProgress==p0:$p0===p1:$p1")
    }

    override fun onSTSTokenExpried() {
        Log.e("===>upVideo", "onSTSTokenExpried")
    }

    override fun onUploadRetry(p0: String?, p1: String?) {
        Log.e("===>upVideo", "onUploadRetry")
    }

    /**
     * Only the event name is logged here: code and message are dropped, as are videoId and
     * imageUrl on success.
     */
    override fun onUploadFailed(code: String?, message: String?) {
        Log.e("===>upVideo", "onUploadFailed")
    }

    override fun onUploadSucceed(videoId: String?, imageUrl: String?) {
        Log.e("===>upVideo", "onUploadSucceed")
    }
}
