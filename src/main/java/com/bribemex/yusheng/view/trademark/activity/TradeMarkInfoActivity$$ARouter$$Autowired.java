/*
 * Copies intent extras into a TradeMarkInfoActivity when ARouter injects it: "brandId" goes into
 * brandId and "isbrand" goes into isMe. When an extra is absent, the field keeps the value it
 * already holds.
 */
package com.bribemex.yusheng.view.trademark.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TradeMarkInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TradeMarkInfoActivity substitute = (TradeMarkInfoActivity)target;
    // The field's current value is the fallback, so with no "brandId" extra the field
    // initializer's 2L survives.
    substitute.brandId = substitute.getIntent().getLongExtra("brandId", substitute.brandId);
    // The intent key is "isbrand", not the field name, matching the name given in the field's
    // @Autowired annotation.
    substitute.isMe = substitute.getIntent().getBooleanExtra("isbrand", substitute.isMe);
  }
}
