/*
 * Copies the integer extra "change_pwd_type" from a FindBackPwdActivity's launch intent into its
 * changePwdType field. If the extra is absent, the field keeps whatever value it already holds.
 */
package com.zaldenex.login.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FindBackPwdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FindBackPwdActivity substitute = (FindBackPwdActivity)target;
    substitute.changePwdType = substitute.getIntent().getIntExtra("change_pwd_type", substitute.changePwdType);
  }
}
