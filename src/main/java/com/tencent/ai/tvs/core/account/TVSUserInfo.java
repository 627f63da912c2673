/*
 * Holds a user's profile as a plain mutable bean, filled through its setters and read through its
 * getters. idType takes one of the ID_TYPE constants, while the ints start at -1 and the strings
 * start empty until set.
 */
package com.tencent.ai.tvs.core.account;

import androidx.annotation.NonNull;

public class TVSUserInfo {

  public final static int ID_TYPE_WX = 0;
  public final static int ID_TYPE_QQ_OPEN = 1;
  public final static int ID_TYPE_THIRD_PARTY = 2;

  /**
   * The default of -1 lies outside the three constants 0 to 2, so it marks an id type that was
   * never set.
   */
  private int idType = -1;

  private String nickName = "";

  private String headImgUrl = "";

  /**
   * Stays -1 until setSex is called.
   */
  private int sex = -1;

  private String phoneNumber = "";

  @Override
  @NonNull
  public String toString() {
    return "TVSUserInfo{" + "idType=" + idType + ", nickName='" + nickName + '\'' + ", headImgUrl='"
        + headImgUrl + '\'' + ", sex=" + sex + ", phoneNumber='" + phoneNumber + '\'' + '}';
  }

  public String getHeadImgUrl() {
    return headImgUrl;
  }

  public int getIdType() {
    return idType;
  }

  public String getNickName() {
    return nickName;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public int getSex() {
    return sex;
  }

  /**
   * The setters store values without checks, so a null can replace the empty-string defaults.
   */
  public void setHeadImgUrl(String headImgUrl) {
    this.headImgUrl = headImgUrl;
  }

  public void setIdType(int idType) {
    this.idType = idType;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setSex(int sex) {
    this.sex = sex;
  }

}
