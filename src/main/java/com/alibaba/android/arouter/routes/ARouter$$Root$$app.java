package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  // One entry per route group: the first path segment names the group table that holds it.
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("sdk", ARouter$$Group$$sdk.class);
    routes.put("view", ARouter$$Group$$view.class);
  }
}
