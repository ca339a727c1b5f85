/*
 * A clickable row that inflates the custom_shop_service layout into itself and shows a title and
 * an optional image taken from XML attributes. Tapping toggles its CheckedTextView, whose state
 * isChecked reports, while getBean pairs the title with the image id.
 */
package com.bribemex.yusheng.hzf.util.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView

import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.yusheng.R
import com.bribemex.yusheng.net.bean.CustomServiceBean

/**
 * 自定义 商家服务控件
 */
class ShopServiceView : LinearLayout {

    private lateinit var title: String
    private var img: Int = 0
    private lateinit var checkView: CheckedTextView

    /**
     * When created from code, the view keeps an empty title and gets no click toggle; only the XML
     * constructor wires up tapping.
     */
    constructor(context: Context) : super(context) {
        init()
        title = ""
        checkView = findViewById(R.id.shopmanager_ctv_dinzhi2)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ShopServiceView)
        // The !! throws if the title attribute is missing, so XML use must supply it.
        title = ta.getString(1)!!
        img = ta.getResourceId(0, 0)

        findViewById<TextView>(R.id.ss_title).text = title
        // Resource id 0 means no image was set; the layout's own image then stays, and getBean
        // reports 0.
        if (img != 0) {
            findViewById<QMUIRadiusImageView>(R.id.ss_img).setImageResource(img)
        }

        checkView = findViewById(R.id.shopmanager_ctv_dinzhi2)
        setOnClickListener {
            checkView.isChecked = !checkView.isChecked
        }
        ta.recycle()
    }

    fun init() {
        LayoutInflater.from(context).inflate(R.layout.custom_shop_service, this, true)
        gravity = Gravity.CENTER //布局内容居中
    }

    // 返回选中状态
    fun isChecked() = checkView.isChecked

    //返回对应数据
    fun getBean() = CustomServiceBean(title, img)

    //隐藏勾选框
    fun dismissCheck() {
        // Hiding the box does not clear or lock it: isChecked keeps returning the last state, and
        // taps still toggle it.
        checkView.visibility = View.GONE
    }
}
