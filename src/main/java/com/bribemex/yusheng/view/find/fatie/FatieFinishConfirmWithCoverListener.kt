/*
 * Saves a post that has a cover image to the local table when its confirm dialog is accepted. As
 * in the plain confirm listener, an empty title only shows a warning, and saving runs on the
 * activity's thread pool before the activity is closed on the UI thread. The row id comes from the
 * edited record or from a blank insert. Media rows are written under it, and the filled row is
 * then written back with updateData.
 */
package com.bribemex.yusheng.view.find.fatie

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.widget.TextView
import com.bribemex.yusheng.R
import com.bribemex.yusheng.db.domain.FatieTable
import java.io.File
import kotlin.jvm.internal.Ref

internal class FatieFinishConfirmWithCoverListener(
    private val activity: FatieActivity,
    private val title: Ref.ObjectRef<String?>,
    private val cacheAddress: File,
    private val cover: String,
    private val images: ArrayList<String?>,
    private val video: String,
    private val content: Ref.ObjectRef<String?>,
) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        if (title.element!!.isEmpty()) {
            AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您必须填写标题!")
                .setNegativeButton("确定", FatieFinishDismissSecond)
                .show()
        } else {
            activity.threadpool.execute {
                //有封面
                val table: FatieTable = FatieTable()
                val id: Long = if (activity.isFromEdit()) activity.fatieTableFromEdit!!.id else activity.fatieDao.insertData(table)//获取Id
                var coverFilePath: String = ""
                var imagesFilePath: String = ""
                if (!activity.isFromEdit()) {
                    coverFilePath = activity.insertImageData(cacheAddress, cover, id, imageType = 1)
                    imagesFilePath = activity.insertImageData(cacheAddress, images, id, imageType = 0)
                    // A missing upImageFile is passed on as an empty path rather than skipping the
                    // call.
                    activity.insertImageData(cacheAddress, activity.upImageFile?.absolutePath ?: "", id, 3)
                    activity.insertVideoData(cacheAddress, video, id)
                } else {
                    coverFilePath = activity.insertImageData(cacheAddress, cover, id, imageType = 1, true)
                    imagesFilePath = activity.insertImageData(cacheAddress, images, id, imageType = 0, true)
                    activity.insertImageData(cacheAddress, activity.upImageFile?.absolutePath ?: "", id, 3, true)
                    activity.insertVideoData(cacheAddress, video, id, true)
                }
                table.blogType = 0//设置类型
                table.content = content.element//将其插入数据库
                table.title = title.element //将标题内容同样插入数据库
                table.id = id //将id也插入
                // The cover path is used first; the images path is used only when the cover insert
                // returned an empty string.
                table.mediafilepath = if (coverFilePath.isNotEmpty()) coverFilePath else imagesFilePath//然后在数据库中创建一个id Date 媒体路径 用于找到媒体路径
                table.time = System.currentTimeMillis()
                if (activity.friend != null) {
                    table.pkId = activity.friend!!.userId
                }
                // A non-zero onPlayerPkId is applied after the friend check, so it overrides the
                // friend's userId when both are set.
                if (activity.onPlayerPkId != 0) {
                    table.pkId = activity.onPlayerPkId.toLong()
                }
                // pkName stores the friend label's text as it is shown on screen.
                table.pkName = activity.findViewById<TextView>(R.id.fatie_tv_choseFriend).text.toString()
                activity.fatieDao.updateData(table)//更新数据库
                activity.runOnUiThread { activity.superFinish() }
            }
        }
    }
}
