/*
 * Fills the two routed fields of SmartMusicPlayingActivity from its launching Intent. It uses the
 * same keys as the activity's @Autowired annotations.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;

public class SmartMusicPlayingActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmartMusicPlayingActivity substitute = (SmartMusicPlayingActivity)target;
    // A missing extra makes getSerializableExtra return null, and the field is left null. An extra
    // of another Serializable type under the same key throws ClassCastException at the cast.
    substitute.deviceInfo = (UserDeviceInforBean.UserDevicesBean) substitute.getIntent().getSerializableExtra("smart_home_device_info");
    substitute.songPlayingInfo = (SmartMusicSongPlayingBean) substitute.getIntent().getSerializableExtra("smart_music_playing_info");
  }
}
