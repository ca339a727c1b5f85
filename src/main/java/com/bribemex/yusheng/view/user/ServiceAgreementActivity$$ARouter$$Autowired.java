/*
 * Injects the "URL" string extra into ServiceAgreementActivity.URL; if the Intent lacks that
 * extra, the field becomes null.
 */
package com.bribemex.yusheng.view.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ServiceAgreementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ServiceAgreementActivity substitute = (ServiceAgreementActivity)target;
    substitute.URL = substitute.getIntent().getStringExtra("URL");
  }
}
