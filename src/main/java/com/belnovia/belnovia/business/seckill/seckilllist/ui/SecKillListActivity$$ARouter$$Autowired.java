/*
 * Copies launch extras from the target activity's intent into its four route fields, and each
 * lookup falls back to the field's current value, so the initializers in SecKillListActivity act
 * as defaults. The int extras use getIntExtra, which returns the fallback when the key is absent.
 * The string extras go through getExtras() with a null check, because an intent may carry no
 * bundle at all.
 */
package com.belnovia.belnovia.business.seckill.seckilllist.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SecKillListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SecKillListActivity substitute = (SecKillListActivity)target;
    substitute.tabPosition = substitute.getIntent().getIntExtra("secKillListTabPosition", substitute.tabPosition);
    substitute.channel = substitute.getIntent().getIntExtra("channel", substitute.channel);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.componentId = substitute.getIntent().getExtras() == null ? substitute.componentId : substitute.getIntent().getExtras().getString("componentID", substitute.componentId);
  }
}
