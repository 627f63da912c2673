/*
 * Called by ARouter injection to fill SiteSearchActivity.siteList from the launching intent. The
 * serializable extra key_site_list matches the name in the @Autowired annotation on that field.
 */
package com.belnovia.belnovia.business.site.sitesearch.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SiteSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SiteSearchActivity substitute = (SiteSearchActivity)target;
    // If the extra is absent, siteList is left null. The generic cast is unchecked, so element
    // types are not verified here; a value that is not an ArrayList throws ClassCastException.
    substitute.siteList = (java.util.ArrayList<com.belnovia.belnovia.business.site.siteselect.model.SiteListAssemblyBean>)substitute.getIntent().getSerializableExtra("key_site_list");
  }
}
