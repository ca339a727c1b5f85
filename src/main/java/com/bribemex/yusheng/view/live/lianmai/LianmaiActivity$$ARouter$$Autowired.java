/*
 * Fills LianmaiActivity's routed fields from the extras of its launching Intent when the router
 * injects it: the int type and the String liveId.
 */
package com.bribemex.yusheng.view.live.lianmai;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LianmaiActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LianmaiActivity substitute = (LianmaiActivity)target;
        // Passing the current field value as the default means a missing type extra leaves it
        // unchanged, which is 0 from field initialization; a missing liveId becomes null.
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
        substitute.liveId = substitute.getIntent().getStringExtra("liveId");
    }
}
