/*
 * Receives the combined search result for SearchCommonResultFragment and fills its user, goods,
 * store, followed-blog and hot-blog adapters. On a 200 code, each section is refreshed only when
 * its list has entries. In that case the matching "more" TextView in the fragment's view is made
 * visible and given a click listener that receives this observer. Other codes and stream errors
 * show a short toast instead. The fragment's view must exist when onNext runs, since it is read
 * with !!.
 */
package com.bribemex.yusheng.view.search.fragment

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bribemex.yusheng.R
import com.bribemex.yusheng.net.base.HttpResult
import com.bribemex.yusheng.net.bean.SearchAllResultBean
import com.bribemex.yusheng.view.search.activity.SearchResult2Activity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LoadDataObserver(val fragment: SearchCommonResultFragment) :
    Observer<HttpResult<SearchAllResultBean>> {

    /**
     * The Disposable is not kept, so the request cannot be cancelled through this observer.
     */
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: HttpResult<SearchAllResultBean>) {
        if (t.code == 200) {
            //更新用户数据
            if (!t.data.userList.isNullOrEmpty()) {
                // An empty or null user list leaves the adapter's earlier data in place rather
                // than clearing it.
                fragment.searchAllUserAdapter.setNewData(
                    t.data.userList
                )
            }

            //更新商品数据
            if (t.data.goodsList.isNotEmpty()) {
                fragment.searchAllGoodsAdapter.setNewData(
                    t.data.goodsList
                )

                //商品不少于4个时显示更多
                if (t.data.goodsList.size >= 4) {
                    // Visibility is only ever set to VISIBLE here: with 3 goods the link keeps
                    // whatever state it had, and with 4 it is shown.
                    fragment.view!!.findViewById<TextView>(R.id.tv_goods_more).visibility =
                        View.VISIBLE
                    fragment.view!!.findViewById<TextView>(R.id.tv_goods_more)
                        .setOnClickListener(GoodsMoreClickListener(this))
                }

            }

            //更新店铺信息
            if (t.data.shopInfoList.isNotEmpty()) {
                fragment.searchAllStoreAdapter.setNewData(
                    t.data.shopInfoList
                )
                //判断是否显示更多
                if (t.data.shopInfoList.isNotEmpty()) {
                    // The store link appears for any non-empty store list, even a single entry,
                    // unlike the goods threshold of 4.
                    fragment.view!!.findViewById<TextView>(R.id.tv_store_more).visibility =
                        View.VISIBLE
                    fragment.view!!.findViewById<TextView>(R.id.tv_store_more)
                        .setOnClickListener(StoreMoreClickListener(this))
                }
            }

            //更新关注博客信息
            if (t.data.blogList?.getOrNull(0)?.idolBlogList?.isNotEmpty() == true) {
                // Only the first blogList element is read; getOrNull covers an empty list, and ==
                // true turns a null chain into false.
                fragment.searchAllBlogAdapter_follow.setNewData(
                    t.data.blogList!![0].idolBlogList
                )
                //显示更多
                fragment.view!!.findViewById<TextView>(R.id.tv_follow_more).visibility =
                    View.VISIBLE
                fragment.view!!.findViewById<TextView>(R.id.tv_follow_more)
                    .setOnClickListener(FollowMoreClickListener(this))
            }

            //更新热门博客信息
            if (t.data.blogList?.getOrNull(0)?.hotBlogList?.isNotEmpty() == true) {
                fragment.searchAllBlogAdapter_hot.setNewData(
                    t.data.blogList!![0].hotBlogList
                )
                //显示更多
                fragment.view!!.findViewById<TextView>(R.id.tv_hot_more).visibility =
                    View.VISIBLE
                fragment.view!!.findViewById<TextView>(R.id.tv_hot_more)
                    .setOnClickListener(HotMoreClickListener(this))
            }
        } else {
            // The server's msg is shown as given, so a null msg yields an empty toast.
            ToastUtils.showShort(t.msg)
        }
    }

    /**
     * Only SearchResult2Activity has a waiting dialog to dismiss; the market search has none.
     */
    override fun onError(e: Throwable) {
        (fragment.activity as? SearchResult2Activity)?.dismissWaitingDialog()
        // Exception messages can be null.
        ToastUtils.showShort(e.message)
    }

    /**
     * Completion does nothing.
     */
    override fun onComplete() {

    }

}
