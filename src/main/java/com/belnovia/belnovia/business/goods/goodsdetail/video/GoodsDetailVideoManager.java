/*
 * Lazily created, process-wide registry of VideoStatus records keyed by int; GoodsDetailCallbacks
 * reads it using an activity's hashCode. Lookups return null for unknown keys, and in that case
 * setFloatPlayable does nothing.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.video;

import android.util.SparseArray;

public class GoodsDetailVideoManager {

  public static GoodsDetailVideoManager instance;

  public static GoodsDetailVideoManager getInstance() {
    if (instance == null) {
      synchronized (GoodsDetailVideoManager.class) {
        if (instance == null) {
          instance = new GoodsDetailVideoManager();
        }
      }
    }
    return instance;
  }

  public SparseArray<VideoStatus> videoStatuses = new SparseArray<>();

  public void setFloatPlayable(int key, boolean canFloat) {
    VideoStatus videoStatus = videoStatuses.get(key);
    if (videoStatus != null) {
      videoStatus.setCanFloatPlay(canFloat);
    }
  }

  public VideoStatus getVideoStatus(int key) {
    return videoStatuses.get(key);
  }
}
