/*
 * Bottom popup offering two income types, live income and post income. It reuses DatePopupAdapter
 * with the same item layout as the date popup. Tapping a type passes its label to the listener and
 * then closes the popup.
 */
package com.bribemex.yusheng.view.wallet.new_wallet

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View

import com.bribemex.yusheng.R

import razerdp.basepopup.BasePopupWindow

class LiveTypePopup(context: Context?) : BasePopupWindow(context) {

    private lateinit var adapter: DatePopupAdapter
    private var startDate = 0L
    private var endDate = 0L

    var listener: ClickListener? = null


    override fun onCreateContentView(): View {
        val view = createPopupById(R.layout.popup_live_type)
        onViewCreated(view)
        popupGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        setBackgroundColor(0)
        return view
    }

    private fun onViewCreated(view: View) {
        adapter = DatePopupAdapter(R.layout.item_popup_date)
        view.findViewById<RecyclerView>(R.id.popupDate_rv).adapter =adapter
        setLiveTypeList()
    }

    private fun setLiveTypeList(){
        // The listener receives these exact strings, so any caller that compares labels must match
        // them.
        adapter.addData(arrayListOf("直播收入","帖子收入"))
        // Only clicks on the item_text child are handled; other child ids are ignored.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.item_text ->{
                    listener?.onTypeClick(adapter.data[position] as String)
                    dismiss()
                }
            }
        }
    }

    fun getStartTime(): Long {
        return startDate
    }

    fun getEndTime(): Long {
        return endDate
    }

    interface ClickListener {
        fun onTypeClick(type: String)
    }
}
