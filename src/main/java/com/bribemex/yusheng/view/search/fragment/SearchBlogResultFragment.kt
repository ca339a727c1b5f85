/*
 * Hosts the blog search results as tabs, keeping one child fragment per tab in a container. Each
 * child is created on its first selection, is tagged with the tab's text and gets that text as its
 * "type" argument. Later selections show the existing child again. Unselecting a tab hides its
 * child rather than removing it, and refresh reaches every child created so far.
 */
package com.bribemex.yusheng.view.search.fragment

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bribemex.yusheng.R

class SearchBlogResultFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_blog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {
        // If the view is gone, no listener is attached, but the first child is still shown below.
        view?.run {
            findViewById<TabLayout>(R.id.tablayout).addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
                override fun onTabSelected(p0: TabLayout.Tab?) {
                    // The tab text becomes the tag. A null tab gives the tag "null".
                    showFragment(SearchBlogByTypeFragment::class.java, p0?.text.toString())
                }

                override fun onTabUnselected(p0: TabLayout.Tab?) {
                    hideFragment(p0?.text.toString())
                }

                override fun onTabReselected(p0: TabLayout.Tab?) {
                }

            })
        }
        // Shown without a tab event. The tag must match the first tab's text, or unselecting that
        // tab hides nothing.
        showFragment(SearchBlogByTypeFragment::class.java, "关注")

    }

    fun <T : Fragment?> showFragment(clazz: Class<T>, tag: String) {
        val fragmentManager = childFragmentManager
        val ft = fragmentManager.beginTransaction()
        var fragment: Fragment? = fragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            // Created by reflection, so the class needs a public no-argument constructor.
            fragment = clazz.newInstance()
            val bundle = Bundle()
            bundle.putString("type", tag.toString())
            fragment!!.arguments = bundle
            ft.add(R.id.fl_container, fragment!!, tag.toString())
        } else {
            ft.show(fragment)
        }
        // The commit runs asynchronously, so a lookup by tag straight afterwards may not find the
        // new child yet.
        ft.commit()
    }


    /** Searches again in the sub-tabs shown so far. */
    fun refresh() {
        for (fragment in childFragmentManager.fragments) (fragment as? SearchBlogByTypeFragment)?.refresh()
    }

    /**
     * An unknown tag still commits an empty transaction.
     */
    fun hideFragment(tag: String) {
        val fragmentManager = childFragmentManager
        val ft = fragmentManager.beginTransaction()
        var fragment: Fragment? = fragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            ft.hide(fragment)
        }
        ft.commit()
    }
}
