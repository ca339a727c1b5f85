/*
 * Collects one cropped picture and a name for a new service, and hands both back to the calling
 * screen. Tapping the logo image opens a cropping photo picker under request code 12. The crop
 * path it returns is shown in the image and kept in path. The title's right text checks that both
 * a photo and a name are present, then returns them as "path" and "name" extras with RESULT_OK.
 */
package com.bribemex.yusheng.view.shopmanager.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.util.MediaUtil
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.view.base.TitleActivity

class ServiceItemActivity : TitleActivity() {

    /**
     * The empty string means no photo has been picked yet, and the confirm check relies on that.
     */
    private var path:String=""

    override fun setContentLayout() {
        setContentView(R.layout.activity_service_item)
    }

    override fun obtainData() {

        // PictureSelector is set to no compression, cropping on and a 200×200 crop, and
        // forResult(12) matches the code tested in onActivityResult.
        findViewById<ImageView>(R.id.iv_logo2).setOnClickListener { MediaUtil.selectPhoto(
            this,1,1,null)
            .compress(false)
            .enableCrop(true)
            .cropWH(200,200)
            .forResult(12) }

    }

    override fun isNoTitleName(): Boolean =false

    override fun isNoTitleBack(): Boolean =false

    override fun setTitleRightText(): String ="确定"

    override fun setTitleName(): String = "添加服务"

    override fun setTitleRightTextOnClick(view: View) {
        super.setTitleRightTextOnClick(view)
        if(path.isEmpty()){
            toast.show("请添加照片")
            return
        }
        // The text of et_phone is what gets returned as the service name.
        if(findViewById<EditText>(R.id.et_phone).length()==0){
            toast.show("请添加名称")
            return
        }
        val intent=Intent()
        intent.putExtra("path",this.path)
        intent.putExtra("name",findViewById<EditText>(R.id.et_phone).text.toString())
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    override fun initEvent() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode== Activity.RESULT_OK&&requestCode==12){
            val selectImage=PictureSelector.obtainMultipleResult(data)
            // Since cropping is on, cutPath is taken, and only the first selected item is used.
            Glide.with(this).load(selectImage[0].cutPath).into(findViewById<ImageView>(R.id.iv_logo2))
            path=selectImage[0].cutPath
        }
    }

}
