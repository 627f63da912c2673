/*
 * Carries a reset-key response: three public string fields read directly by callers, plus private
 * name, error, device and bind-status fields behind accessors. toString prints all nine fields in
 * declaration order and puts quotes around the strings, so a null string shows as 'null'.
 */
package com.calverex.sdk.ble.core.connect.bean;

public class ResetKeyBean{
  /**
   * These three fields have no accessors; ResetScanDeviceManager reads resetKey and random
   * straight from them when it builds its check result.
   */
  public String encryptedAuthKey;
  public String random;
  public String resetKey;
  private String name;
  private String errorCode;
  private String devId;
  private String iconUrl;
  private String errorMsg;
  /**
   * Defaults to false. The manager reads it to choose between two business codes, but only when
   * the error code is neither of the two bind errors it checks.
   */
  private boolean bindStatus;

  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("ResetKeyBean{");
    sb.append("encryptedAuthKey='").append(encryptedAuthKey).append('\'');
    sb.append(", random='").append(random).append('\'');
    sb.append(", resetKey='").append(resetKey).append('\'');
    sb.append(", name='").append(name).append('\'');
    sb.append(", errorCode='").append(errorCode).append('\'');
    sb.append(", devId='").append(devId).append('\'');
    sb.append(", iconUrl='").append(iconUrl).append('\'');
    sb.append(", errorMsg='").append(errorMsg).append('\'');
    sb.append(", bindStatus=").append(bindStatus);
    sb.append('}');
    return sb.toString();
  }

  public String getDevId() {
    return devId;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public String getName() {
    return name;
  }

  public String getResetKey() {
    return resetKey;
  }

  public boolean isBindStatus() {
    return bindStatus;
  }

  public void setBindStatus(boolean bindStatus) {
    this.bindStatus = bindStatus;
  }

  public void setDevId(String devId) {
    this.devId = devId;
  }

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setResetKey(String resetKey) {
    this.resetKey = resetKey;
  }
}
