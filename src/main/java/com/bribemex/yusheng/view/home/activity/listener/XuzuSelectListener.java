/*
 * Single-method callback that reports which XuzuInfoBean.Leases entry was selected.
 */
package com.bribemex.yusheng.view.home.activity.listener;

import com.bribemex.yusheng.view.home.bean.XuzuInfoBean;

public interface XuzuSelectListener {

    public void onSelect(XuzuInfoBean.Leases leases);

}
