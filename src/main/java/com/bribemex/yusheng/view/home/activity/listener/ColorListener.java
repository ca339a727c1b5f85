/*
 * Single-method callback that hands a chosen RentSelectBean.Tcolor entry to its implementer.
 */
package com.bribemex.yusheng.view.home.activity.listener;

import com.bribemex.yusheng.view.home.bean.RentSelectBean;

public interface ColorListener {

    public void onClick(RentSelectBean.Tcolor tcolor);

}
