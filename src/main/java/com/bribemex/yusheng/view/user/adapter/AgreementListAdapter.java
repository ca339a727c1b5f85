/*
 * Shows each agreement's title in a list row. Tapping the row opens the agreement screen through
 * ARouter and passes that item's URL under the key "URL".
 */
package com.bribemex.yusheng.view.user.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.AgreementBean;

public class AgreementListAdapter extends BaseQuickAdapter<AgreementBean, BaseViewHolder> {

    public AgreementListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AgreementBean item) {
        holder.setText(R.id.shopsettle_tv_inputtitle, item.getTitle());
        // The listener is set again on every bind. Without that, a recycled row would keep the
        // listener, and so the URL, of the item it showed before.
        holder.getView(R.id.shopsettle_ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/user/service/agreement").withString("URL", item.getURL()).navigation();
            }
        });
    }
}
