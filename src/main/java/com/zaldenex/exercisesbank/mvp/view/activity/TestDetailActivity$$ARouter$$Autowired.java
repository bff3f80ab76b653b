/*
 * Copies the "test_id" and "major_id" intent extras into a TestDetailActivity's public fields.
 * When the extras bundle is missing or lacks a key, that field keeps its current value.
 */
package com.zaldenex.exercisesbank.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class TestDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    // Casting to TestDetailActivity fails with ClassCastException for any other target type.
    TestDetailActivity substitute = (TestDetailActivity)target;
    substitute.testId = substitute.getIntent().getExtras() == null ? substitute.testId : substitute.getIntent().getExtras().getString("test_id", substitute.testId);
    substitute.majorId = substitute.getIntent().getExtras() == null ? substitute.majorId : substitute.getIntent().getExtras().getString("major_id", substitute.majorId);
  }
}
