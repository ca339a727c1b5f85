/*
 * Fills ReviewDetailsActivity's reviewBean from its launching intent by reading the Serializable
 * extra under the "reviewBean" key, the same key ProductReviewActivity uses when it opens the
 * details screen.
 */
package com.bribemex.yusheng.view.market.activity.review;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.net.market.bean.ReviewBean;

public class ReviewDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReviewDetailsActivity substitute = (ReviewDetailsActivity)target;
    // Yields null when the extra is absent, which makes the activity skip its setup.
    substitute.reviewBean = (ReviewBean) substitute.getIntent().getSerializableExtra("reviewBean");
  }
}
