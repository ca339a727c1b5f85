/*
 * Shows the current user's posts by placing a TopicFragment, given the stored user id and type
 * "1", into dynamic_fl when the layout is set.
 */
package com.bribemex.yusheng.view.user

import com.bribemex.yusheng.R
import com.bribemex.yusheng.net.base.SPUtil
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.find.topic.fragment.TopicFragment

class MyDynamicsActivity : TitleActivity() {
    /**
     * Read once, when the activity object is created.
     */
    val userID=SPUtil.getUserId()

    override fun initEvent() {

    }

    override fun setTitleName(): String? {
        return "我的动态"
    }
    override fun isNoTitleName(): Boolean {
        return false
    }
    override fun isNoTitleBack(): Boolean {
        return false
    }

    override fun setContentLayout() {
        setContentView(R.layout.activity_my_dynamics)
        val topicFragment=TopicFragment()
        topicFragment.inituserId(userID)
        topicFragment.inittype("1")
        // commitAllowingStateLoss lets the add run even after state was saved, but the change may
        // then be lost if the state is restored.
        supportFragmentManager.beginTransaction().add(R.id.dynamic_fl,topicFragment).commitAllowingStateLoss()
    }

    override fun obtainData() {

    }
}
