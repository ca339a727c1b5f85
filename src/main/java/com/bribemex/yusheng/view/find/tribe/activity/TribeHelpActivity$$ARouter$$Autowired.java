/*
 * Copies the serializable tribe extra from the launching Intent into a TribeHelpActivity as a
 * TribeBean.Records. A missing extra leaves the field null, and an extra of another type throws
 * ClassCastException.
 */
package com.bribemex.yusheng.view.find.tribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.net.bean.TribeBean;

public class TribeHelpActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TribeHelpActivity substitute = (TribeHelpActivity)target;
    substitute.tribe = (TribeBean.Records)substitute.getIntent().getSerializableExtra("tribe");
  }
}
