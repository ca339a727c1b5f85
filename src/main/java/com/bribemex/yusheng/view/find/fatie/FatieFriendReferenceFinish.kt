/*
 * Exposes the activity's friend property as a bound, mutable property reference, so callers can
 * read and write it through the Kotlin reflection interface.
 */
package com.bribemex.yusheng.view.find.fatie

import com.bribemex.yusheng.net.bean.PKFriendListBean
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class FatieFriendReferenceFinish(activity: FatieActivity) :
    MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (this.receiver as FatieActivity).friend
    }

    /**
     * Assigning anything other than null or a PKFriendListBean.Records fails with a
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as FatieActivity).friend = value as PKFriendListBean.Records?
    }

    override val name: String
        get() = "friend"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FatieActivity::class.java)
    }

    override fun getSignature(): String {
        return "getFriend()Lcom/bribemex/yusheng/net/bean/PKFriendListBean\$Records;"
    }
}
