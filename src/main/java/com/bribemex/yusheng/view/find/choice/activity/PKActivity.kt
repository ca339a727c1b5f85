/*
 * Hosts the PK screen, which has a five-tab pager of PostFragment lists, a horizontal strip of
 * user heads and a post count. setContentLayout starts the count request and creates both
 * adapters. obtainData binds the strip to one of them, so setContentLayout has to run first. The
 * head list loads in initEvent. Taps on the strip, the more icon and the rank row all open
 * DarenRankActivity, and the post button opens FatieActivity for a new PK post.
 */
package com.bribemex.yusheng.view.find.choice.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.DarenBean
import com.bribemex.yusheng.net.bean.PkTieBean
import com.bribemex.yusheng.util.MyUtils
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.find.adapter.DarenAdapter
import com.bribemex.yusheng.view.find.choice.fragment.PostFragment
import com.bribemex.yusheng.view.find.fatie.FatieActivity
import kotlinx.android.synthetic.main.activity_pk.*

class PKActivity : TitleActivity() {


    lateinit var fragmentAdapter: FragmentAdapter
    lateinit var adapter:DarenAdapter




    override fun setContentLayout() {
        setContentView(R.layout.activity_pk)
        // Only bean.total from this reply is shown, so the records of the page it returns are
        // never displayed.
        getPKCount()
        fragmentAdapter = FragmentAdapter(supportFragmentManager)

        adapter = DarenAdapter(R.layout.item_live_user_head, 0)
        // The strip shows a single fetched page, so load-more paging is turned off.
        adapter.setEnableLoadMore(false)

        pk_viewPager.adapter = fragmentAdapter
        pk_tabLayout.setupWithViewPager(pk_viewPager)
    }

    override fun obtainData() {
        pk_recyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        pk_recyclerView.adapter = adapter
        // A child click in any head opens the full ranking, and the position is not used.
        pk_recyclerView.addOnItemTouchListener(object :OnItemChildClickListener(){
            override fun onSimpleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                startActivity(Intent(this@PKActivity,DarenRankActivity::class.java))
            }
        })
        pk_iv_rankMore.setOnClickListener {
            startActivity(Intent(this,DarenRankActivity::class.java))
        }


    }

    private fun getPKCount(){
            RetrofitManager.getInstance().getPkList(1,10,1)
                .subscribe(object :HttpObserver<PkTieBean>(){
                    override fun onNext(title: String, bean: PkTieBean) {
                            // The total is formatted by MyUtils.getPeopleNum2 and placed after a
                            // tab character.
                            pk_tieshuTv.text = "帖数\t" + MyUtils.getPeopleNum2(bean.total);
                    }

                    override fun onError(errType: Int, errMessage: String) {
                    }
                })
    }

    override fun initEvent() {
        getPkDarenList()

        pk_ll_rank.setOnClickListener {
            startActivity(Intent(this,DarenRankActivity::class.java))
        }

        pk_fatie.setOnClickListener {
            // These extras, contentType 0 and isNewPk true, tell FatieActivity what kind of post
            // to start.
            val intent = Intent(getContext(), FatieActivity::class.java).putExtra("contentType", 0)
                .putExtra("isNewPk", true)
            startActivity(intent)
        }

    }
    private fun getPkDarenList(){
        // Paging values come from the recycler view's page and loadSize.
        RetrofitManager.getInstance().getDarenList(pk_recyclerView.page,pk_recyclerView.loadSize)
            .subscribe(object :HttpObserver<DarenBean>(){
                override fun onNext(title: String, bean: DarenBean) {
                    // The records are appended to the heads already in the adapter, not put in
                    // their place.
                    adapter.addData(bean.records)
                }

                override fun onError(errType: Int, errMessage: String) {
                }
            })
    }

    // Builds all five fragments up front and keeps them in a list, so getItem returns the same
    // instance for a given position every time.
    class FragmentAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {
        private  val fragmentList: ArrayList<Fragment> = ArrayList()
        /**
         * Titles are matched to fragments by index, so both lists must stay five long and in the
         * same order. Otherwise getPageTitle reads the wrong title or goes out of range.
         */
        private  val titles = arrayListOf("推荐","最新","最热","迎战","历史")
        init {

                var postFragment = PostFragment()
                val bundle = Bundle()
                bundle.putInt("type", 0)
                postFragment.arguments=bundle
                fragmentList.add(postFragment)

                var postFragment2 = PostFragment()
                val bundle2 = Bundle()
                bundle2.putInt("type", 1)
                postFragment2.arguments=bundle2
                fragmentList.add(postFragment2)

                var postFragment5 = PostFragment()
                val bundle5 = Bundle()
                bundle5.putInt("type", 4)
                postFragment5.arguments=bundle5
                // This third page has type 4 and the title "最热", so a tab's position does not
                // equal its type: positions 0 to 4 carry types 0, 1, 4, 2 and 3.
                fragmentList.add(postFragment5)


            var postFragment3 = PostFragment()
            val bundle3 = Bundle()
            bundle3.putInt("type", 2)
            postFragment3.arguments=bundle3
            fragmentList.add(postFragment3)

                var postFragment4 = PostFragment()
                val bundle4 = Bundle()
                bundle4.putInt("type", 3)
                postFragment4.arguments=bundle4
                fragmentList.add(postFragment4)

        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        // Pages are kept alive; nothing is destroyed
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        }

    }

    override fun setTitleName(): String {
        return "热血PK"
    }

    override fun isNoTitleRightImg(): Boolean {
        return false
    }

    override fun isNoTitleName(): Boolean {
        return false
    }

    override fun isNoTitleBack(): Boolean {
        return false
    }
}
