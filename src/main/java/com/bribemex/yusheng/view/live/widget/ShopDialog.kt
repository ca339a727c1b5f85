/*
 * Dialog that shows a live session's shop items as ViewPager pages. getShopList fetches the list
 * through RetrofitManager; on success, produceViews wraps each item in a ShopView linked to this
 * dialog and passes the pages to ShopViewPagerAdapter. The dialog shows itself only when items
 * arrive, so constructing it displays nothing.
 */
package com.bribemex.yusheng.view.live.widget

import android.app.Dialog
import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.view.live.bean.LiveShopBean

class ShopDialog: Dialog {

    private val viewList = ArrayList<View>()
    private lateinit var adapter : ShopViewPagerAdapter

    companion object {
        var isAnchor = false
    }

    constructor(context: Context):super(context){
        init()
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId){
        init()
    }

    /**
     * Runs from both constructors, so the lateinit adapter exists before any fetch result reaches
     * produceViews.
     */
    fun init(){
        setContentView(R.layout.dialog_shop)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        adapter = ShopViewPagerAdapter()
        viewPager.adapter = adapter
        findViewById<RelativeLayout>(R.id.close).setOnClickListener {
            dismiss()
        }
    }


    fun getShopList(liveId : String){
        RetrofitManager.getInstance().getLiveShopList(liveId, object : HttpObserver<List<LiveShopBean>>(){
            override fun onError(errType: Int, errMessage: String?) {
                toast.show(errMessage)
            }

            override fun onNext(title: String?, bean: List<LiveShopBean>) {
                // An empty list only shows a toast; produceViews still clears the old pages but
                // does not show the dialog.
                if(bean.size == 0){
                    toast.show("无推荐商品")
                }
                produceViews(bean)
            }
        })
    }

    private fun produceViews(bean : List<LiveShopBean>){
        viewList.clear()
        for(item in bean){
            val view1 = ShopView(context)
            view1.setData(item)
            view1.withDialog(this)
            viewList.add(view1)
        }

        // With no items the adapter is not updated, so it keeps any pages from an earlier call.
        if(bean.size>0){
            show()
            adapter.setData(viewList)
        }
    }

    class ShopViewPagerAdapter: PagerAdapter(){

        /**
         * This is a separate copy, so clearing the dialog's viewList does not change the pages
         * until setData runs.
         */
        private val viewList = ArrayList<View>()

        fun setData(lt : List<View>){
            viewList.clear()
            viewList.addAll(lt)
            notifyDataSetChanged()
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged rebuild every page, so a new list fully
         * replaces the old one.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        /**
         * The page view itself serves as the key object that isViewFromObject matches against.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewList[position])
            return viewList[position]
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return viewList.size
        }
    }
}
