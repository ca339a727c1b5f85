/*
 * Single-method callback that passes one RentSelectBean.Leases entry to its implementer.
 */
package com.bribemex.yusheng.view.home.activity.listener;

import com.bribemex.yusheng.view.home.bean.RentSelectBean;

public interface DayListener {

    public void onClick(RentSelectBean.Leases leases);

}
