/*
 * Copies the BlogInfoBean stored under "bloginfo" in a TopicDetailsFragment's arguments into its
 * bloginfo field when ARouter injects the fragment.
 */
package com.bribemex.yusheng.view.find.topic.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.net.bean.BlogInfoBean;

public class TopicDetailsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicDetailsFragment substitute = (TopicDetailsFragment)target;
    // getArguments() must be non-null; a missing key leaves bloginfo null, and a value of another
    // type throws ClassCastException.
    substitute.bloginfo = (BlogInfoBean) substitute.getArguments().getSerializable("bloginfo");
  }
}
