/*
 * Builds a settle-form row by inflating a layout with a title, an edit field, a right-side text,
 * an arrow and a title picture into this LinearLayout. The attribute constructor reads styled
 * attributes and chooses between an editable field and a read-only text, then sets the arrow and
 * title picture. The one-argument constructor looks up only content, so the other lateinit views
 * stay unassigned there.
 */
package com.bribemex.yusheng.lw.util.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bribemex.yusheng.R

//带标题、内容和箭头的输入项自定义控件
class ShopSettleInputLayout : LinearLayout {

    lateinit var textView1 : TextView
    lateinit var content : EditText
    lateinit var textView2 : TextView
    lateinit var nextImg : ImageView
    lateinit var titlePic : ImageView

    constructor(context: Context) : super(context) {
        // Inflation has to come first, because content is looked up from the views that init adds.
        init()
        content = rootView.findViewById(R.id.shopsettle_et_content)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()

        // Each value is read by its position in the ShopSettleInputLayout styleable array: 0 title
        // picture, 2 right text, 3 left title, 4 edit mode, 5 arrow visibility.
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ShopSettleInputLayout)

        val leftTitleString = obtainStyledAttributes.getString(3)
        val rightString = obtainStyledAttributes.getString(2)
        val visibility = obtainStyledAttributes.getBoolean(5, false)
        val edtMode = obtainStyledAttributes.getBoolean(4, false)
        val showTitlePic = obtainStyledAttributes.getBoolean(0, false)


        textView1 = rootView.findViewById(R.id.shopsettle_tv_inputtitle)
        content = rootView.findViewById(R.id.shopsettle_et_content)
        textView2 = rootView.findViewById(R.id.shopsettle_tv_realname)
        nextImg = rootView.findViewById(R.id.shopsettle_iv_realname)
        titlePic = rootView.findViewById(R.id.shopsettle_iv_titlepic)

        textView1.text = leftTitleString
        textView2.text = rightString

        // In edit mode the right string becomes the EditText hint rather than the visible text.
        if(!edtMode){
            content.visibility = View.GONE
            textView2.visibility = View.VISIBLE
        }else{
            content.visibility = View.VISIBLE
            content.hint = rightString
            nextImg.visibility = View.GONE
            textView2.visibility = View.GONE
        }

        if(showTitlePic){
            titlePic.visibility = View.VISIBLE
        }else{
            titlePic.visibility = View.GONE
        }

        if(visibility){
            nextImg.visibility = View.VISIBLE
        }else{
            if(!edtMode) nextImg.visibility = View.INVISIBLE else nextImg.visibility = View.GONE
        }



        // Every attribute is read before this point, because the TypedArray must not be used after
        // recycle.
        obtainStyledAttributes.recycle()

    }


    fun init() {
        // Passing attachToRoot as true adds the inflated children directly to this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.shopsettel_item_layout, this, true)
    }
}
