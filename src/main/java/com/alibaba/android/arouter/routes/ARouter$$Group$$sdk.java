package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belnovia.belnovia.router.PathReplaceServiceImpl;

import java.util.Map;

public class ARouter$$Group$$sdk implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/sdk/service/replace", RouteMeta.build(RouteType.PROVIDER, PathReplaceServiceImpl.class, "/sdk/service/replace", "sdk", null, -1, Integer.MIN_VALUE));
  }
}
