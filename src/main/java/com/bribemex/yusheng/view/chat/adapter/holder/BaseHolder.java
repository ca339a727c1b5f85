/*
 * Base for chat message holders: initView routes taps on the message view to onClickHolder, the
 * handlers default to no-ops, and the provider sets the Context before initView runs.
 */
package com.bribemex.yusheng.view.chat.adapter.holder;

import android.content.Context;
import android.view.View;

import com.tencent.imsdk.TIMMessage;

public abstract class BaseHolder implements IBaseHolder {

    private Context mContext;


    @Override
    public void initView(View view, TIMMessage message) {
        // Overrides of initView that skip super, as TextHolder does, leave the view without this
        // click routing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickHolder();
            }
        });
    }

    @Override
    public void onLongClickHolder() {

    }

    @Override
    public void onClickHolder() {

    }

    @Override
    public int getCustomHolderType() {
        return 0;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }
}
