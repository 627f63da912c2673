/*
 * Groups a data-point map with a per-key timestamp map, an r_sn integer and a flag, set through
 * the constructor or the setters. The constructor and setters keep the map references they
 * receive, so later changes the caller makes to those maps show through the getters.
 */
package com.calverex.sdk.ble.core.protocol.entity;

import java.util.Map;

public class StructBleDps {
  private Map<String, Object> dps;
  private Map<String, Long> timestamp;
  private int r_sn;
  private int flag;

  public StructBleDps(Map<String, Object> dps, Map<String, Long> timestamp, int r_sn, int flag) {
    this.dps = dps;
    this.timestamp = timestamp;
    this.r_sn = r_sn;
    this.flag = flag;
  }

  @Override
  public String toString() {
    // The output opens with the dps map's own text and appends r_sn with no label, so the fields
    // are told apart only by their position.
    final StringBuilder sb = new StringBuilder("");
    sb.append(dps);
    sb.append('\'');
    sb.append(", timestamp=").append(timestamp);
    sb.append("").append(r_sn);
    sb.append(", flag=").append(flag);
    sb.append('}');
    return sb.toString();
  }

  public Map<String, Object> getDps() {
    return dps;
  }

  public int getFlag() {
    return flag;
  }

  public int getR_sn() {
    return r_sn;
  }

  public Map<String, Long> getTimestamp() {
    return timestamp;
  }

  public void setDps(Map<String, Object> dps) {
    this.dps = dps;
  }

  public void setFlag(int flag) {
    this.flag = flag;
  }

  public void setR_sn(int r_sn) {
    this.r_sn = r_sn;
  }

  public void setTimestamp(Map<String, Long> timestamp) {
    this.timestamp = timestamp;
  }
}
