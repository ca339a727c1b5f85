/*
 * Shows the user's friends in a list, lets them pick one, and returns that pick to the caller as
 * the "selectItem" extra with RESULT_OK. setContentLayout creates the adapter and footer that the
 * other methods use. Both are lateinit, so it must run before initView or obtainData. getFriends
 * switches the list's empty view to the loading view while the request runs, then back to the
 * no-data view whether it succeeds or fails. Tapping that no-data view calls getFriends again.
 */
package com.bribemex.yusheng.view.find.fatie

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.PKFriendListBean
import com.bribemex.yusheng.view.base.CustomAdaptActivity
import com.bribemex.yusheng.view.base.base.BaseActivity
import com.bribemex.yusheng.view.find.adapter.FriendsAdapter

import kotlinx.android.synthetic.main.activity_friends.*

class FriendsActivity:CustomAdaptActivity() {

    private lateinit var adapter: FriendsAdapter
    private lateinit var blankFooter: View

    override fun setContentLayout() {
        setContentView(R.layout.activity_friends)
        // Inflated once with no parent and reused. It is added to the adapter at most once; see
        // onNext.
        blankFooter=LayoutInflater.from(context).inflate(R.layout.footer_blank,null)
        adapter=FriendsAdapter(R.layout.item_friends)
        adapter.emptyView=friend_recyclerView.notDataView
        friend_recyclerView.adapter=adapter
    }

    override fun initEvent() {
    }

    override fun obtainData() {
        getFriends()
    }

    override fun initView() {
        initStatus()
        friend_tvClose.setOnClickListener {
            finish()
        }
        friend_btSure.setOnClickListener {
            // Confirming with nothing selected shows a failure tip and keeps the screen open.
            if(adapter.selectedFriend==null){
                this.showTipDialog(BaseActivity.TIP_FAIL,"请选择一名好友")
            }else{
                this.setResult(Activity.RESULT_OK, Intent().putExtra("selectItem",adapter.selectedFriend))
                finish()
            }
        }
        friend_recyclerView.notDataView.setOnClickListener {
            getFriends()
        }
    }

    // Every caller shown passes no argument, so searchVal is always the default.
    private fun getFriends(searchVal:String=""){
        //搜索对战好友
        adapter.setEmptyView(friend_recyclerView.loadDataView)
        RetrofitManager.getInstance().getPkFriendList(searchVal, friend_recyclerView)
            .subscribe(object : HttpObserver<PKFriendListBean>(){
                override fun onNext(title: String, bean: PKFriendListBean) {
                    this@FriendsActivity.friend_recyclerView.totalSize = bean.total
                    this@FriendsActivity.friend_recyclerView.currentSzie = bean.records.size
                    // Nothing clears earlier adapter data before this call, including when a retry
                    // from the no-data view fetches again.
                    adapter.addData(bean.records)
                    // Checking the footer layout's child count stops a second load from adding
                    // blankFooter twice. An empty result adds no footer.
                    if (bean.records.size>0&&adapter.footerLayout.childCount==0){
                        adapter.addFooterView(blankFooter)
                    }
                    // Restored after each load so that an empty result shows the tappable no-data
                    // view rather than the loading view.
                    adapter.setEmptyView(friend_recyclerView.notDataView)
                }

                override fun onError(errType: Int, errMessage: String) {
                    toast.show("获取好友失败："+errMessage)
                    adapter.setEmptyView(friend_recyclerView.notDataView)
                }
            })
    }

    // Sets the height of the v_status view to the system status bar height. If that view is
    // missing, or the dimen lookup returns 0, nothing changes.
    private fun initStatus(){
        val statusBarHeightView=findViewById<View>(R.id.v_status)
        if (statusBarHeightView!=null){
            val resourceId=resources.getIdentifier("status_bar_height","dimen","android")
            if (resourceId>0){
                val statusBarHeight=resources.getDimensionPixelSize(resourceId)
                // Keeps the view's existing params and changes only their height. New params are
                // built only when the view has none.
                val layoutParam=statusBarHeightView.layoutParams?:ViewGroup.LayoutParams(statusBarHeightView.width,statusBarHeight)
                layoutParam.height=statusBarHeight
                statusBarHeightView.layoutParams=layoutParam
            }
        }
    }

}
