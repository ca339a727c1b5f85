/*
 * Copies the integer extra "state" from the Intent that launched a PayResultActivity into that
 * activity's field.
 */
package com.bribemex.yusheng.view.common.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayResultActivity substitute = (PayResultActivity)target;
    // When the extra is absent the field keeps its current value, 0 unless set earlier, which
    // PayResultActivity treats as success.
    substitute.state = substitute.getIntent().getIntExtra("state", substitute.state);
  }
}
