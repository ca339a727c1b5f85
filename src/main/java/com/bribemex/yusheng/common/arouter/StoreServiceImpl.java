/*
 * An ARouter provider holding a Context. getStoreInfo returns a new StoreInfoBean from its
 * no-argument constructor, and init replaces the context given at construction.
 */
package com.bribemex.yusheng.common.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.bribemex.yusheng.net.bean.StoreInfoBean;

public class StoreServiceImpl implements IProvider {

    private Context mContext;

    public StoreServiceImpl(Context context) {
        mContext = context;
    }

    public StoreInfoBean getStoreInfo(){
        //假数据
        StoreInfoBean info = new StoreInfoBean();
        return info;
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
