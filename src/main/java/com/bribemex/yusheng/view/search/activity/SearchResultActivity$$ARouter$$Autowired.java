/*
 * Copies the "keyword" and "searchType" extras from the launching intent into a
 * SearchResultActivity. keyword becomes null when absent, and searchType keeps its current value.
 */
package com.bribemex.yusheng.view.search.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchResultActivity substitute = (SearchResultActivity)target;
    // getStringExtra returns null for a missing extra.
    substitute.keyword = substitute.getIntent().getStringExtra("keyword");
    substitute.searchType = substitute.getIntent().getIntExtra("searchType", substitute.searchType);
  }
}
