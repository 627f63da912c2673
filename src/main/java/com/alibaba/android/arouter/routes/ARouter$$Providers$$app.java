package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.belnovia.belnovia.router.PathReplaceServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  // Keyed by the service interface that ARouter.navigation(Class) looks up.
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.PathReplaceService", RouteMeta.build(RouteType.PROVIDER, PathReplaceServiceImpl.class, "/sdk/service/replace", "sdk", null, -1, Integer.MIN_VALUE));
  }
}
