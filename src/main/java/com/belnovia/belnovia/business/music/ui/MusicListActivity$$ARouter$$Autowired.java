/*
 * Fills the target activity's courseSeq field from the "course_seq" string extra of its launching
 * intent. It keeps the field's current value when the intent has no extras bundle or the bundle
 * lacks that key. The target passed to inject must be that activity.
 */
package com.belnovia.belnovia.business.music.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 *
 * This is generated code.
 *
 */
public class MusicListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MusicListActivity substitute = (MusicListActivity)target;
    substitute.courseSeq = substitute.getIntent().getExtras() == null ? substitute.courseSeq : substitute.getIntent().getExtras().getString("course_seq", substitute.courseSeq);
  }
}
