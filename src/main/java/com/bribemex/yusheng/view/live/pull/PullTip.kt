/*
 * Popup built on BasePopupWindow that inflates pop_live_set, forwards clicks on its three rows to
 * one listener, and opens above an anchor view. Each row checks for the listener at click time, so
 * setViewClick may be called before or after inflation.
 */
package com.bribemex.yusheng.view.live.pull

import android.content.Context
import android.util.Log
import android.view.View
import com.bribemex.yusheng.R
import razerdp.basepopup.BasePopupWindow

class PullTip(context: Context) : BasePopupWindow(context) {
    lateinit var rootView: View
    private var onclicklinstenr: OnClick? = null

    init {
        setBlurBackgroundEnable(false)

    }


    override fun onCreateContentView(): View {
        rootView = createPopupById(R.layout.pop_live_set)
        holderView(rootView)
        return rootView
    }

    private fun holderView(rootView: View) {

        // Each row passes its own View, so the listener tells the rows apart by id; clicks made
        // while no listener is set are ignored.
        rootView.findViewById<View>(R.id.pop_list_ll_1).setOnClickListener {
            if (onclicklinstenr != null) {
                onclicklinstenr!!.onClick(it!!)
            }

        }
        rootView.findViewById<View>(R.id.pop_list_ll_2).setOnClickListener {
            if (onclicklinstenr != null) {
                onclicklinstenr!!.onClick(it!!)
            }

        }
        rootView.findViewById<View>(R.id.pop_list_ll_3).setOnClickListener {
            if (onclicklinstenr != null) {
                onclicklinstenr!!.onClick(it!!)
            }

        }


    }

    interface OnClick {
        fun onClick(v: View)
    }

    fun setViewClick(click: OnClick) {
        this.onclicklinstenr = click
    }

    override fun showPopupWindow(anchorView: View) {
        val loc_int = IntArray(2)
        anchorView.getLocationOnScreen(loc_int)
        val loc_x = loc_int[0] //获取当前控件的位置
        val loc_y = loc_int[1]

        // Example: an anchor at x=300, y=800 with width 100 and a popup height of 200 gives (250,
        // 600), which places the popup half an anchor width to the left with its bottom edge at
        // the anchor's top.
        showPopupWindow(loc_x- anchorView.width/2, loc_y-rootView.getMeasuredHeight())
        Log.e("tag-","${rootView.height} : ${rootView.measuredHeight}")
        Log.e("tag","${loc_x - anchorView.width / 2} : ${loc_y - rootView.height}")


    }
}
