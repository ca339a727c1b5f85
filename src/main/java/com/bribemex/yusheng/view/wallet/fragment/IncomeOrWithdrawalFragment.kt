/*
 * Fragment that attaches an IncomeOrWithdrawalAdapter to the transaction list once its view
 * exists, then sets four zero entries as the list data.
 */
package com.bribemex.yusheng.view.wallet.fragment

import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.view.base.CustomFragment
import com.bribemex.yusheng.view.wallet.adapter.IncomeOrWithdrawalAdapter

import java.util.ArrayList

class IncomeOrWithdrawalFragment : CustomFragment() {
    /**
     * Type codes for the list: income is 0 and withdrawal is 1. The withdrawal code can only be
     * reassigned from inside this object.
     */
    companion object IncomeOrWithdrawalType {
        //类型 收入:0  提现:1
        val TYPE_INCOME = 0
        var TYPE_WITHDRAWAL = 1
            private set
    }

    lateinit var adapter:IncomeOrWithdrawalAdapter

    override fun obtainData() {
        adapter = IncomeOrWithdrawalAdapter(R.layout.item_wallet_balance_details)
        // obtainData needs the fragment's view to be created already, because view!! throws if it
        // is null.
        view!!.findViewById<PackRecyclerView>(R.id.rv_transaction).adapter = adapter
        initList()
    }

    override fun initView() {
    }

    override fun initEvent() {
    }

    override fun setContentLayout(): Int = R.layout.fragment_income_or_withdrawal

    fun initList(){
        val list = ArrayList<Any>().apply {
            add(0)
            add(0)
            add(0)
            add(0)
        }
        // The list is built as ArrayList<Any> and cast to MutableList<Int> for setNewData, which
        // replaces any rows already shown.
        adapter.setNewData(list as MutableList<Int>?)
    }

}
