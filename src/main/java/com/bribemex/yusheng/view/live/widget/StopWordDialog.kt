/*
 * Shows the dialog_stop_word layout as a dialog whose close view dismisses it; each show()
 * displays one of two bottom sections, chosen by isViewer.
 */
package com.bribemex.yusheng.view.live.widget

import android.app.Dialog
import android.content.Context
import android.view.View

import com.bribemex.yusheng.R

class StopWordDialog : Dialog, View.OnClickListener {
    lateinit var bottomViewer: View
    lateinit var bottomLiveer: View
    lateinit var closeView: View
    lateinit var stopWordView: View
    lateinit var  lianmaiView: View
    /**
     * Read only in show(), so set it before each show() call; left false, the non-viewer bottom
     * section is shown.
     */
    var isViewer :Boolean = false
    override fun onClick(v: View?) {
        // Only closeView gets this listener here, so clicks on the other views do nothing in this
        // class.
        if (v == closeView) {
            this.dismiss()
        }
    }
    constructor(context: Context):this(context, 0)
    /**
     * The one-argument constructor delegates here, so the child views are always looked up
     * before show() or a click.
     */
    constructor(context: Context, themeResId: Int):super(context, themeResId){
        // Must run before the findViewById calls below, since they search the content view that
        // init() sets.
        init()
        bottomViewer = findViewById(R.id.dialog_stop_bottom_viewer)
        bottomLiveer = findViewById(R.id.dialog_stop_bottom_liveer)
        closeView = findViewById(R.id.dialog_stop_iv_close)
        stopWordView = findViewById(R.id.dialog_stop_tv_live_shutup)
        lianmaiView = findViewById(R.id.dialog_stop_tv_live_lianmai)
        closeView.setOnClickListener(this)
    }

    fun init() {
        setContentView(R.layout.dialog_stop_word)
    }

    override fun show() {
            if (isViewer){
                bottomViewer.visibility = View.VISIBLE
                bottomLiveer.visibility = View.GONE
            } else {
                bottomViewer.visibility = View.GONE
                bottomLiveer.visibility = View.VISIBLE
            }

        super.show()
    }
}
