/*
 * Bottom popup that lists the months of the current year and holds a start and end timestamp for
 * the chosen month. Building the content view creates the adapter, fills it with month labels and
 * sets the range to the current month. Tapping a label resets the range to that month, notifies
 * the listener and closes the popup. Callers read the range through getStartTime and getEndTime.
 */
package com.bribemex.yusheng.view.wallet.new_wallet

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View

import com.bribemex.yusheng.R
import com.bribemex.yusheng.common.config.AppConfig

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

import razerdp.basepopup.BasePopupWindow

class DatePopup(context: Context?) : BasePopupWindow(context) {

    private lateinit var adapter: DatePopupAdapter
    private var startDate = 0L
    private var endDate = 0L

    var listener: ClickListener? = null


    override fun onCreateContentView(): View {
        val view = createPopupById(R.layout.popup_date)
        onViewCreated(view)
        popupGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        // Background colour 0 is fully transparent.
        setBackgroundColor(0)
        return view
    }

    private fun onViewCreated(view: View) {
        adapter = DatePopupAdapter(R.layout.item_popup_date)
        view.findViewById<RecyclerView>(R.id.popupDate_rv).adapter =adapter
        setMonthList()
    }

    private fun setMonthList(){
        val cal1 = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        val sdf1 = SimpleDateFormat("yyyy-MM-dd")
        // Calendar months start at 0, so one is added. In March, month1 is 3 and the list is 3月,
        // 2月, 1月, newest first.
        val month1 = (cal1.get(Calendar.MONTH) + 1)
        val list1 = ArrayList<String>()
        for (i in month1 downTo 1) {
            list1.add("${i}月")
        }
        // The year and month come from the GMT+8 calendar, but the string is parsed in the
        // formatter's default time zone.
        val day1 = sdf1.parse("${cal1.get(Calendar.YEAR)}-$month1-01")
        startDate = day1.time
        // The end is the last millisecond of the month's last day, e.g. day 30 for a 30-day month.
        val day2 = sdf1.parse("${cal1.get(Calendar.YEAR)}-$month1-${cal1.getActualMaximum(Calendar.DAY_OF_MONTH)}")
        endDate = day2.time + AppConfig.OneDay - 1
        adapter.addData(list1)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.item_text ->{
                    // Drops the trailing 月 character, so 11月 becomes 11.
                    val chooseMonth = (adapter.data[position] as String).substring(0, (adapter.data[position] as String).length -1)
                    val day1 = sdf1.parse("${cal1.get(Calendar.YEAR)}-$chooseMonth-01")
                    startDate = day1.time
                    // last day of the chosen month, not of the current one
                    val chooseCal = Calendar.getInstance()
                    chooseCal.time = day1
                    // The year is still the current one, so choosing 2 in a leap year parses
                    // yyyy-2-29.
                    val day2 = sdf1.parse("${cal1.get(Calendar.YEAR)}-$chooseMonth-${chooseCal.getActualMaximum(Calendar.DAY_OF_MONTH)}")
                    endDate = day2.time + AppConfig.OneDay - 1
                    // The listener gets the label rebuilt from the number, and it is called before
                    // dismiss.
                    listener?.onDateClick("${chooseMonth}月")
                    dismiss()
                }
            }
        }
    }

    /**
     * Returns the range of the last tapped month, or of the current month if none has been tapped.
     */
    fun getStartTime(): Long {
        return startDate
    }

    fun getEndTime(): Long {
        return endDate
    }

    interface ClickListener {
        fun onDateClick(month: String)
    }
}
