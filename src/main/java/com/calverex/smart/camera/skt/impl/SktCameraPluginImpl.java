/*
 * Component service registered for ISktCameraPlugin and marked Keep. init only writes a debug log,
 * dependencies does nothing, and createCameraSkt returns a new SktCameraImpl bound to the given
 * device id.
 */
package com.calverex.smart.camera.skt.impl;

import android.app.Application;

import androidx.annotation.Keep;

import com.calverex.sdk.core.AbstractComponentService;
import com.calverex.smart.camera.skt.api.ISktCamera;
import com.calverex.smart.camera.skt.api.ISktCameraPlugin;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.components.annotation.ThingComponentsService;

@ThingComponentsService(ISktCameraPlugin.class)
@Keep
public class SktCameraPluginImpl extends AbstractComponentService implements ISktCameraPlugin {

  public SktCameraPluginImpl() {
  }

  @Override
  public void init(Application application) {
    L.d(SktCameraPluginImpl.class.getSimpleName(), " init");
  }

  @Override
  public void dependencies() {
  }

  @Override
  public ISktCamera createCameraSkt(String devId) {
    // Every call builds a new instance, so two calls with the same id give separate objects.
    return new SktCameraImpl(devId);
  }

}
