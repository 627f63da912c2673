/*
 * Fills the activity's routed fields from its launching intent: the "_type" string becomes
 * messageType and "key_message_unread_count" becomes unreadCount, each keeping its current value
 * when the extra is missing.
 */
package com.belnovia.belnovia.business.message.messagelist.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// Generated code. Do not modify!
public class MessageListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageListActivity substitute = (MessageListActivity)target;
    // getExtras() is checked for null before reading the string, while getIntExtra returns the
    // default by itself when there are no extras.
    substitute.messageType = substitute.getIntent().getExtras() == null ? substitute.messageType : substitute.getIntent().getExtras().getString("_type", substitute.messageType);
    substitute.unreadCount = substitute.getIntent().getIntExtra("key_message_unread_count", substitute.unreadCount);

  }
}
