/*
 * Lets the user edit story text. The "content" extra fills the text box, and tapping the right
 * title text sends the edited text back to the caller as the "content" extra with RESULT_OK.
 */
package com.bribemex.yusheng.view.trademark.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText

import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.view.base.TitleActivity

/**
 *
 * @Description:     商标的编辑故事
 */
class EditStoryActivity :TitleActivity(){
    private var brandId=0L
    private var content=""
    override fun setTitleName(): String {
        return "编辑故事"
    }

    override fun setContentLayout() {
        setContentView(R.layout.activity_edit_story)
        content  =  intent.getStringExtra("content")
        // Only non-empty text is written into the box, so an empty extra leaves the layout's own
        // initial state.
        if(content.isNotEmpty()){
            findViewById<EditText>(R.id.edit_content).setText(content)
        }
    }

    override fun obtainData() {

    }

    override fun initEvent() {

    }

    override fun isNoTitleName(): Boolean {
        return false
    }

    override fun isNoTitleBack(): Boolean {
        return false
    }

    override fun setTitleRightText(): String {
        return "发布"
    }

    override fun setTitleRightTextOnClick(view: View?) {
        // Only a zero-length box is rejected with a toast; whitespace-only text passes and is
        // returned as is.
        if(findViewById<EditText>(R.id.edit_content).length()==0){
            toast.show("请输入内容")
            return
        }
        // The new Intent carries only the edited text. putExtra returns that same Intent, so it
        // goes straight into setResult before finish closes the screen.
        val intent = Intent()
        setResult(Activity.RESULT_OK,
            intent.putExtra("content", findViewById<EditText>(R.id.edit_content).text.toString()) )
        finish()
    }
}
