/*
 * Collects uploaded file URLs into a post bean, then uploads the video before the post is
 * submitted. Already-uploaded image URLs arrive in accept. The files in fileList are sent through
 * multiFileUpload on the io scheduler, with results delivered on the main thread, and the video
 * upload runs last. bean.annexes therefore grows in a fixed order: accepted URLs, then fileList
 * URLs, then one video entry. Only a successful video upload calls addTiezi.
 */
package com.bribemex.yusheng.view.find.fatie

import android.util.Log
import com.bribemex.yusheng.hzf.util.SimpleVideoUploadCallBack
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.net.bean.FatieBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

internal class FatiePostMsgConsumer<T> (private val activity: FatieActivity, private val bean: FatieBean, private val fileList: ArrayList<String>):
    Consumer<T> {
    override fun accept(t: T) {
        // The incoming value is cast unchecked to a list of URL strings. Each one is added with a
        // last argument of 1, unlike the fileList entries.
        val imageList: List<String> = t as List<String>
        val list: MutableList<FatieBean.Annexes> = ArrayList()
        for (fileUrl in imageList) {
            list.add(FatieBean.Annexes(0, fileUrl, 1))
        }
        bean.annexes.addAll(list)

        activity.filePresenter.multiFileUpload(activity, fileList).subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t ->
                val list: MutableList<FatieBean.Annexes> = ArrayList()
                for (fileUrl in t as List<String>) {
                    list.add(FatieBean.Annexes(0, fileUrl, 0))
                }
                bean.annexes.addAll(list)

                try {
                    activity.videoUploadClient.uploadWithVideoAndImg(
                        activity.getVideoCreateInfo(
                            activity.upImageFile!!.absolutePath, activity.selectPkVideo, activity.getVideoInfo(bean.blogTitle)
                        ), object : SimpleVideoUploadCallBack() {
                            // An expired token only triggers a refresh through getNewSTSToken; no
                            // toast or dialog dismissal happens here.
                            override fun onSTSTokenExpried() {
                                Log.e("===>upvedio", "onSTSTokenExpried")
                                activity.getNewSTSToken(activity.videoUploadClient)
                            }

                            override fun onUploadFailed(code: String, message: String) {
                                toast.show("上传视频失败：$message")
                                activity.dismissDialog()
                            }

                            override fun onUploadSucceed(vid: String, imgUrl: String) {
                                val annexes = FatieBean.Annexes(1, imgUrl, 0)
                                annexes.requestId = vid
                                bean.annexes.add(annexes)
                                activity.addTiezi(bean)
                            }
                        })
                } catch (e: Throwable) {
                    // Catches exceptions thrown while starting the upload, such as while building
                    // the create info, and shows their message.
                    toast.show("上传失败：" + e.message)
                }
            }, { e ->
                toast.show("上传失败：" + (e as Throwable).message)
                activity.dismissDialog()
            })
    }
}
