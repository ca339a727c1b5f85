/*
 * Opens the personal information screen through ARouter for a ranked user and passes that user's
 * id.
 */
package com.bribemex.yusheng.view.find.choice.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.yusheng.net.bean.DarenBean

class ParesFirstClickListener(val first:DarenBean.Records):View.OnClickListener{
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/activity/Personal/Information")
            .withLong("userID",first.userId)
            .navigation()
    }
}
