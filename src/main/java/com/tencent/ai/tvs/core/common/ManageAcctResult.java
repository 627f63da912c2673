/*
 * Plain data holder for the outcome of an account-management operation: public fields set directly
 * by whoever builds it, with toString giving a one-line log form.
 */
package com.tencent.ai.tvs.core.common;

import androidx.annotation.NonNull;

/**
 * 账号管理结果
 *
 */
public class ManageAcctResult {
    public String  operType;           ///< 操作类型
    public String  tvsID;              ///< TVS ID
    public String  openID;             ///< 账号ID或者OpenId
    public String  accessToken;        ///< Token
    public String  refreshToken;       ///< RefreshToken
    public long    expireTime;         ///< 过期时间
    public String  unionID;            ///< UnionID
    public String  headImgUrl;         ///< 头像URL
    public String  nickname;           ///< 昵称
    public int     sex;                ///< 性别
    public int     idType;             ///< 身份类型
    public String  phoneNumber;        ///< 手机号码

    /**
     * Prints every field except accessToken and refreshToken, so neither token appears in the
     * returned string; expireTime, sex and idType print unquoted as numbers.
     */
    @NonNull
    @Override
    public String toString() {
        return "ManageAcctResult{" +
                "operType='" + operType + '\'' +
                ", tvsID='" + tvsID + '\'' +
                ", openID='" + openID + '\'' +
                ", expireTime=" + expireTime +
                ", unionID='" + unionID + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", idType=" + idType +
                ", phoneNumber='" + phoneNumber + '\'' +
                '}';
    }
}
