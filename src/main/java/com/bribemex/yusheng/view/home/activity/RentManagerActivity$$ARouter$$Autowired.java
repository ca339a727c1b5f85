/*
 * Copies the launch Intent's "selectItem" int into RentManagerActivity.selectItem when ARouter
 * injects it; target must be a RentManagerActivity or the cast fails.
 */
package com.bribemex.yusheng.view.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RentManagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RentManagerActivity substitute = (RentManagerActivity)target;
    // A missing extra keeps the field's current value, 0 by default, which opens the first page.
    substitute.selectItem = substitute.getIntent().getIntExtra("selectItem", substitute.selectItem);
  }
}
