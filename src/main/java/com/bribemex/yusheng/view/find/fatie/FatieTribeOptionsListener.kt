package com.bribemex.yusheng.view.find.fatie

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bribemex.yusheng.R
import com.bribemex.yusheng.net.bean.TribeBean

/**
 * Stores the tribe picked in the option picker on the activity and shows its name in the tribe
 * label.
 */
class FatieTribeOptionsListener(private val outer: FatieActivityShowTribeList1, private val bean: TribeBean): OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        // options1 indexes bean.records, so it must be within its bounds.
        outer.activity.selectTribe = bean.records[options1]
        outer.activity.findViewById<TextView>(R.id.fatie_tv_choseBuluo).text = outer.activity.selectTribe!!.tribeName
    }
}
