/*
 * Keeps a grid of service entries, each a name plus an uploaded image address, and saves it to the
 * cache file "newServiceBean" so it survives restarts. On start the grid is wired to list, the
 * saved entries are restored, and the adapter's delete callback is set to rewrite the file.
 * Tapping the title's right text opens ServiceItemActivity for a result. When that returns a path
 * and a name, the image is uploaded, and on success a new entry is appended, the grid is refreshed
 * and the file is rewritten. After setNewData the adapter works on this same list, so deletions
 * there and additions here both reach the saved file.
 */
package com.bribemex.yusheng.view.shopmanager.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.util.AppUtil
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.net.base.FileBean
import com.bribemex.yusheng.net.file.FilePresenter
import com.bribemex.yusheng.net.file.FilePresenterImpl
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.shopmanager.adapter.NewServiceAdapter
import com.bribemex.yusheng.view.shopmanager.adapter.NewServiceBean
import java.io.File

class NewShopServiceActivity : TitleActivity(){

    private val adapter=NewServiceAdapter(R.layout.item_new_service)
    /**
     * This is the single list shown by the adapter and written to the cache file, so it must not
     * be replaced by another instance.
     */
    private val list=ArrayList<NewServiceBean>()
    /**
     * This holds the name from the last ServiceItemActivity result until the upload callback uses
     * it to build the entry.
     */
    private var name:String=""

    private var filePresenter: FilePresenter?=null

    override fun setContentLayout(){
        setContentView(R.layout.activity_new_shop_service)
    }

    override fun obtainData(){
        findViewById<PackRecyclerView>(R.id.rv).layoutManager=
            GridLayoutManager(this,4)
        findViewById<PackRecyclerView>(R.id.rv).adapter=adapter

        adapter.setNewData(list)

        // The adapter has already removed the item from its data, which is this list, so saving
        // list here stores the list without the deleted entry.
        adapter.listener=object :NewServiceAdapter.OnDeleteListener{
            override fun onDelete() {
                AppUtil.object2File(list,File(cacheDir,"newServiceBean"))
            }

        }
        // Restored entries are added after setNewData, but since the adapter holds the same list
        // they still appear when the grid is first laid out.
        val file=getFile()
        if(file!=null){
            list.addAll(file)
        }

        filePresenter= FilePresenter(object :FilePresenterImpl(this){
            override fun onMultiFileUploadSuccess(data: MutableList<String>?) {
                super.onMultiFileUploadSuccess(data)
                // Only one file is sent, so only the first returned address is used; it is paired
                // with the name stored before the upload started.
                list.add(NewServiceBean(name,data!![0]))
                adapter.notifyDataSetChanged()
                AppUtil.object2File(list,File(cacheDir,"newServiceBean"))
                dismissProgressDialog()
            }

            override fun onMultiFileUploadFail(status: Int, desc: String?) {
                super.onMultiFileUploadFail(status, desc)
                dismissProgressDialog()
            }

        })
    }

    /**
     * This returns null when no cache file exists yet. Otherwise it returns the deserialized
     * object, cast unchecked to a list of entries.
     */
    private fun getFile():List<NewServiceBean>?{
        val file=File(cacheDir,"newServiceBean")
        return if(file.exists()){
            @Suppress("UNCHECKED_CAST")
            AppUtil.file2Object<Any>(file) as List<NewServiceBean>
        }else{
            null
        }
    }

    /**
     * RESULT_OK is set on every exit, including the back button, so the caller always sees a
     * success result.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun isNoTitleName(): Boolean =false

    override fun isNoTitleBack(): Boolean =false

    override fun setTitleRightText(): String ="添加"

    override fun setTitleName(): String ="新增服务"

    override fun setTitleRightTextOnClick(view: View) {
        super.setTitleRightTextOnClick(view)
        // Request code 1 is the value that onActivityResult checks before it uploads.
        startActivityForResult(Intent(this,ServiceItemActivity::class.java),1)
    }

    override fun initEvent() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode== Activity.RESULT_OK&&requestCode==1){
            // "path" and "name" are the extras that ServiceItemActivity puts on its result intent.
            val path=data!!.getStringExtra("path")
            name = data.getStringExtra("name")!!
            showProgressDialog("正在添加")
            filePresenter!!.multiFileUpload2(this, arrayListOf(FileBean(path, "image")))
        }
    }

}
