/*
 * Copies the "encyclopediasId" and "encyclopediasPic" intent extras into the detail activity's id
 * and pic fields when ARouter injection runs.
 */
package com.bribemex.yusheng.view.encyclopedias.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EncuclopediasDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EncuclopediasDetailActivity substitute = (EncuclopediasDetailActivity)target;
    // getStringExtra returns null when an extra is absent, replacing the fields' "" defaults with
    // null.
    substitute.id = substitute.getIntent().getStringExtra("encyclopediasId");
    substitute.pic = substitute.getIntent().getStringExtra("encyclopediasPic");
  }
}
