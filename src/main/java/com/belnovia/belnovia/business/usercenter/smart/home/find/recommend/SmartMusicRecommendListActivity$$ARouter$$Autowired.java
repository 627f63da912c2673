/*
 * Fills the two routed fields of SmartMusicRecommendListActivity from the launching intent. Each
 * one is read as a Serializable extra under the key its @Autowired annotation names. This must run
 * before reloadData, which dereferences both fields.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.usercenter.smart.home.find.MusicGroupsBean;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;

public class SmartMusicRecommendListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes target is this activity; any other object throws ClassCastException.
    SmartMusicRecommendListActivity substitute = (SmartMusicRecommendListActivity)target;
    // A missing extra leaves the field null, and an extra of another type fails the cast.
    substitute.group = (MusicGroupsBean.GroupsBean) substitute.getIntent().getSerializableExtra("music_recommend_list");
    substitute.deviceInfo = (UserDeviceInforBean.UserDevicesBean) substitute.getIntent().getSerializableExtra("smart_home_device_info");
  }
}
