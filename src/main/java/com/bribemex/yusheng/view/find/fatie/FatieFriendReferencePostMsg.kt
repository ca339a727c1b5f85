/*
 * Provides a bound, writable reference to the activity's friend property. Its get and set both
 * delegate to the receiver passed in.
 */
package com.bribemex.yusheng.view.find.fatie

import com.bribemex.yusheng.net.bean.PKFriendListBean
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class FatieFriendReferencePostMsg(receiver: FatieActivity) :
    MutablePropertyReference0(receiver) {

    override fun get(): Any? {
        return (this.receiver as FatieActivity).friend
    }

    override fun set(value: Any?) {
        (this.receiver as FatieActivity).friend = value as PKFriendListBean.Records?
    }

    override val name: String
        get() = "friend"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FatieActivity::class.java)
    }

    /**
     * Returns the JVM getter signature for the friend property, matching the name and owner given
     * above.
     */
    override fun getSignature(): String {
        return "getFriend()Lcom/bribemex/yusheng/net/bean/PKFriendListBean\$Records;"
    }
}
