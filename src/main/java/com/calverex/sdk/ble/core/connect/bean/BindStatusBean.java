/*
 * Holds the outcome of a bind attempt as plain mutable fields with getters, setters and a toString
 * that lists every field. Nothing here validates or links the values, so any mix of flags and
 * strings can be set.
 */
package com.calverex.sdk.ble.core.connect.bean;

public class BindStatusBean {
  /**
   * Starts false explicitly; success gets the same default by Java rules. The three strings start
   * null, which toString prints as null.
   */
  private boolean deviceBind = false;
  private boolean success;
  private String uuid;
  private String mac;
  private String failReason;

  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("BindStatusBean{");
    sb.append("deviceBind=").append(deviceBind);
    sb.append(", success=").append(success);
    sb.append(", uuid='").append(uuid).append('\'');
    sb.append(", mac='").append(mac).append('\'');
    sb.append(", failReason='").append(failReason).append('\'');
    sb.append('}');
    return sb.toString();
  }

  public String getFailReason() {
    return failReason;
  }

  public String getMac() {
    return mac;
  }

  public String getUuid() {
    return uuid;
  }

  public boolean isDeviceBind() {
    return deviceBind;
  }

  public boolean isSuccess() {
    return success;
  }

  public void setDeviceBind(boolean deviceBind) {
    this.deviceBind = deviceBind;
  }

  public void setFailReason(String failReason) {
    this.failReason = failReason;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
}
