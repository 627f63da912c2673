/*
 * Runs the home SDK's push service and lets clients in the same process reach it, since binding
 * returns a binder whose getService hands back the running service.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.iflytek.home.sdk.push.OsPushService;

import org.jetbrains.annotations.Nullable;

/**
 * 智能家居后台服务
 *
 */
public class SmartMusicService extends OsPushService {

  /**
   * Created once per service, so every bind gets this same binder whatever the intent.
   */
  public SmartMusicServiceBinder binder = new SmartMusicServiceBinder();

  @Nullable
  @Override
  public final IBinder onBind(@Nullable Intent intent) {
    return binder;
  }

  @Override
  public final void onStart(Intent intent, int startId) {
    super.onStart(intent, startId);
  }

  public class SmartMusicServiceBinder extends Binder {

    /**
     * The bound service itself, for clients that subscribe device states through it.
     */
    public SmartMusicService getService() {
      return SmartMusicService.this;
    }
  }

}
