/*
 * Handles the tribe list response for FatieActivity. It stores the bean on the activity, builds an
 * options picker whose selection listener gets this observer and the bean, fills it with each
 * record's tribeName in record order, and shows it. Errors are ignored.
 */
package com.bribemex.yusheng.view.find.fatie

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.TribeBean

class TribeListObserver(private val activity: FatieActivity) :HttpObserver<TribeBean>(){

    override fun onNext(title: String, bean: TribeBean) {
        activity.tribeBean=bean
        activity.tribePicker=OptionsPickerBuilder(activity, TribeSelectListener(this, bean)).build()
        val list= mutableListOf<String>()
        bean.records.forEach { record->
            list.add(record.tribeName)
        }
        activity.tribePicker!!.setPicker(list)
        activity.tribePicker!!.show()
    }

    override fun onError(errType: Int, errMessage: String) {
    }

}
