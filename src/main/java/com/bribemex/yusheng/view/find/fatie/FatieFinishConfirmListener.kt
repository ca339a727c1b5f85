/*
 * Saves a post locally when the confirm button of its dialog is pressed. The Ref holders are read
 * at click time, so the listener sees whatever title, images, content, tribe and video the
 * activity put in them after it was built. An empty title only opens a warning dialog. Otherwise
 * the work moves to the activity's thread pool. There a row id is obtained, media rows are written
 * under that id, the row is filled and updated, and the activity is then closed on the UI thread.
 */
package com.bribemex.yusheng.view.find.fatie

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.widget.TextView
import com.bribemex.yusheng.R
import com.bribemex.yusheng.db.domain.FatieTable
import java.io.File
import kotlin.jvm.internal.Ref

internal class FatieFinishConfirmListener(
    private val activity: FatieActivity,
    private val title: Ref.ObjectRef<String?>,
    private val cacheAddress: File,
    private val images: Ref.ObjectRef<ArrayList<String?>?>,
    private val content: Ref.ObjectRef<String?>,
    private val tribeId: Ref.LongRef,
    private val video: Ref.ObjectRef<String?>,
) : DialogInterface.OnClickListener {

    /**
     * title.element is read before any branch, so it must hold a non-null string when the dialog
     * is confirmed.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        if (this.title.element!!.isEmpty()) {
            AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您必须填写标题!")
                .setNegativeButton("确定", FatieFinishDismissFirst)
                .show()
        } else {
            activity.threadpool.execute {
                if (activity.contentType == 1) {
                    val table: FatieTable = FatieTable()
                    // When editing, the existing row's id is reused. Otherwise a blank row is
                    // inserted first to get an id, so the media rows can be keyed by it before
                    // updateData fills in the row's fields.
                    val id: Long = if ((activity.isFromEdit())) activity.fatieTableFromEdit!!.id else activity.fatieDao.insertData(table)
                    var videoFilePath: String
                    if (!activity.isFromEdit()) {
                        videoFilePath = activity.insertImageData(cacheAddress, images.element!!, id, 0)
                    } else {
                        videoFilePath = activity.insertImageData(cacheAddress, images.element!!, id, 0, true)
                    }
                    table.blogType = 1
                    table.content = content.element
                    table.title = title.element
                    table.tribeId = tribeId.element
                    table.tribeName = activity.findViewById<TextView>(R.id.fatie_tv_choseBuluo)!!.text.toString()
                    table.id = id
                    table.mediafilepath = videoFilePath
                    table.time = System.currentTimeMillis()
                    activity.fatieDao.updateData(table)
                } else if (activity.contentType == 2) {
                    val table: FatieTable = FatieTable()
                    val id: Long = if (activity.isFromEdit()) activity.fatieTableFromEdit!!.id else activity.fatieDao.insertData(table)
                    var videoFilePath: String
                    if (!activity.isFromEdit()) {
                        if (video.element!!.isNotEmpty()) {
                            // For video posts the cover from upImageFile is stored with image type
                            // 3, and its path becomes mediafilepath. With an empty video string
                            // the path stays empty, but insertVideoData is still called.
                            videoFilePath = activity.insertImageData(cacheAddress, activity.upImageFile!!.absolutePath, id, 3, true)
                        } else {
                            videoFilePath = ""
                        }
                        activity.insertVideoData(cacheAddress, video.element!!, id, true)
                    } else {
                        if (video.element!!.isNotEmpty()) {
                            videoFilePath = activity.insertImageData(cacheAddress, activity.upImageFile!!.absolutePath, id, 3, true)
                        } else {
                            videoFilePath = ""
                        }
                        activity.insertVideoData(cacheAddress, video.element!!, id, true)
                    }
                    table.blogType = 2
                    table.content = content.element
                    table.title = title.element
                    table.tribeId = tribeId.element
                    table.tribeName = activity.findViewById<TextView>(R.id.fatie_tv_choseBuluo)!!.text.toString()
                    table.id = id
                    table.mediafilepath = videoFilePath
                    table.time = System.currentTimeMillis()
                    activity.fatieDao.updateData(table)
                }
                // This runs for every content type, including values other than 1 and 2, which
                // save nothing before the activity closes.
                activity.runOnUiThread { activity.superFinish() }
            }
        }
    }
}
