/*
 * Shows a balance details screen with two swipeable tabs, income and withdrawal. Each tab is an
 * IncomeOrWithdrawalFragment, and the two differ only in their "type" argument. initView reaches
 * the pager and tab views, so it needs the layout from setContentLayout to be in place. It makes
 * the status bar transparent, sizes a spacer view to the status bar height, and links the tabs to
 * the pager through FragmentAdapter. initEvent only wires the back button.
 */
package com.bribemex.yusheng.view.wallet

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import android.view.ViewGroup

import com.gyf.barlibrary.ImmersionBar
import com.bribemex.yusheng.R
import com.bribemex.yusheng.view.base.CustomAdaptActivity
import com.bribemex.yusheng.view.wallet.fragment.IncomeOrWithdrawalFragment
import com.bribemex.yusheng.view.wallet.fragment.IncomeOrWithdrawalFragment.IncomeOrWithdrawalType
import kotlinx.android.synthetic.main.activity_balance_details.*

import java.util.ArrayList

class BalanceDetailsActivity : CustomAdaptActivity() {

    override fun setContentLayout() {
        setContentView(R.layout.activity_balance_details)
    }


    override fun initView() {
        ImmersionBar.with(this)
            .autoDarkModeEnable(true)
            .transparentStatusBar()
            .init()
        initStatus()
        // fragmentAdapter is lateinit, so any read before this assignment would throw.
        fragmentAdapter = FragmentAdapter(supportFragmentManager)
        wallet_fg_viewpager.adapter = fragmentAdapter
        // setupWithViewPager builds one tab per page and takes its labels from getPageTitle, so
        // the titles array must stay in the same order as the fragment list.
        wallet_fg_tablayout.setupWithViewPager(wallet_fg_viewpager)
    }

    override fun initEvent() {
        ic_back.setOnClickListener { finish() }
    }

    /**
     * With a transparent status bar the content draws beneath it, so this gives the v_status
     * spacer the system status bar height. If the layout has no v_status, or getIdentifier returns
     * 0 because the dimen is missing, nothing changes.
     */
    private fun initStatus() {
        //获取status_bar_height资源的ID
        val vStatus = findViewById<View>(R.id.v_status)
        if (vStatus != null) {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                val statusBarHeight = this.resources.getDimensionPixelSize(resourceId)
                // When no params are attached yet, new ones are built from the view's current
                // width; the height is then set on whichever params are used.
                val layoutParams = vStatus.layoutParams ?: ViewGroup.LayoutParams(vStatus.width, statusBarHeight)
                layoutParams.height = statusBarHeight
                vStatus.layoutParams = layoutParams
            }
        }

    }

    override fun obtainData() {

    }

    lateinit var fragmentAdapter: FragmentAdapter
    lateinit var fg1: IncomeOrWithdrawalFragment
    lateinit var fg2: IncomeOrWithdrawalFragment

    /**
     * Holds two fragments built once in init. Position 0 is income and position 1 is withdrawal,
     * matching titles[0] and titles[1].
     */
    class FragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val fragmentList: MutableList<Fragment> = ArrayList()
        private val titles =
            arrayOf("收入", "提现")

        init {
            var incomeOrWithdrawalFragment = IncomeOrWithdrawalFragment()
            var bundle=Bundle()
            // The fragment reads its kind from the "type" key.
            bundle.putInt("type",IncomeOrWithdrawalType.TYPE_INCOME)
            incomeOrWithdrawalFragment.arguments=bundle
            fragmentList.add(incomeOrWithdrawalFragment)
            var incomeOrWithdrawalFragment2 = IncomeOrWithdrawalFragment()
            var bundle2=Bundle()
            bundle2.putInt("type",IncomeOrWithdrawalType.TYPE_WITHDRAWAL)
            incomeOrWithdrawalFragment2.arguments=bundle2
            fragmentList.add(incomeOrWithdrawalFragment2)

        }

        override fun getItem(i: Int): Fragment {
            return fragmentList[i]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        /**
         * Skipping super leaves each fragment attached instead of detaching it when its page moves
         * out of the pager's window.
         */
        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            //ignore
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }


    }
}
