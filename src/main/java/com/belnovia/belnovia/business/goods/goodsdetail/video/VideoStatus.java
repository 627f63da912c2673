/*
 * Mutable per-video playback record kept in GoodsDetailVideoManager: status code, float-play
 * permission, url, current position, total duration and sound state. canFloatPlay starts true, so
 * a new record allows the floating window until setFloatPlayable turns it off.
 * GoodsDetailCallbacks additionally requires status 3. toString leaves out canFloatPlay and
 * voiseStatus.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.video;

import com.aldetec.hanwei.common.base.INoProguard;

public class VideoStatus implements INoProguard {

  private int status; // 播放状态

  private boolean canFloatPlay = true;

  private String url;

  private int currentPosition; // 当前播放进度

  private long videoDuration; // 总时长

  /**
   * A new record starts with voiseStatus false.
   */
  private boolean voiseStatus = false; // 声音状态

  @Override
  public String toString() {
    return "VideoStatus{" +
        "status=" + status +
        ", url='" + url + '\'' +
        ", currentPosition=" + currentPosition +
        ", videoDuration=" + videoDuration +
        '}';
  }

  public int getCurrentPosition() {
    return currentPosition;
  }

  public int getStatus() {
    return status;
  }

  public String getUrl() {
    return url;
  }

  public long getVideoDuration() {
    return videoDuration;
  }

  public boolean isVoiseStatus() {
    return voiseStatus;
  }

  public boolean isCanFloatPlay() {
    return canFloatPlay;
  }

  public void setCanFloatPlay(boolean canFloatPlay) {
    this.canFloatPlay = canFloatPlay;
  }

  public void setCurrentPosition(int currentPosition) {
    this.currentPosition = currentPosition;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setVideoDuration(long videoDuration) {
    this.videoDuration = videoDuration;
  }

  public void setVoiseStatus(boolean voiseStatus) {
    this.voiseStatus = voiseStatus;
  }
}
