/*
 * Fills PersonalSignatureActivity's signature field from the launching Intent's "signature" string
 * extra when ARouter injection runs on that activity. The field becomes null if the extra is
 * absent.
 */
package com.bribemex.yusheng;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalSignatureActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalSignatureActivity substitute = (PersonalSignatureActivity)target;
    substitute.signature = substitute.getIntent().getStringExtra("signature");
  }
}
