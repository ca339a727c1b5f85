/*
 * Copies the "orderNumber" and "cover" string extras from the launching Intent into the matching
 * fields of a PackageInfoActivity. The argument is cast to that activity, so the injection works
 * only for it.
 */
package com.bribemex.yusheng.view.market.activity.packages;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PackageInfoActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PackageInfoActivity substitute = (PackageInfoActivity)target;
        // getStringExtra returns null when the extra is absent, so in that case this replaces the
        // field's initial value with null.
        substitute.orderNumber = substitute.getIntent().getStringExtra("orderNumber");
        substitute.cover = substitute.getIntent().getStringExtra("cover");
    }
}
