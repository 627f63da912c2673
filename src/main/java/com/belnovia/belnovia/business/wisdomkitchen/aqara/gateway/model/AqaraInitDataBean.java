/*
 * Holds six strings: an app id, an app key, a request domain, an H5 base URL, an image base URL
 * and a token. Every field has a getter and setter, and the bean is Parcelable, writing and
 * reading the strings in one fixed order.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

public class AqaraInitDataBean implements Parcelable, INoProguard {


    /**
     * appId : YOUR_APP_ID
     * appKey : YOUR_APP_KEY
     * appRequestDomain : https://aiot-rpc.aqara.cn/app/v1.0/lumi/api
     * baseH5Url : https://o.aqara.cn
     * baseImageUrl : https://fb.aqara.cn
     * token : YOUR_TOKEN
     */

    private String appId;
    private String appKey;
    private String appRequestDomain;
    private String baseH5Url;
    private String baseImageUrl;
    private String token;

    /**
     * Reads the six strings in exactly the order writeToParcel writes them; swapping two reads
     * would, for example, load appKey into appId without any error.
     */
    public AqaraInitDataBean(Parcel in) {
        appId = in.readString();
        appKey = in.readString();
        appRequestDomain = in.readString();
        baseH5Url = in.readString();
        baseImageUrl = in.readString();
        token = in.readString();
    }

    public static final Creator<AqaraInitDataBean> CREATOR = new Creator<AqaraInitDataBean>() {
        @Override
        public AqaraInitDataBean createFromParcel(Parcel in) {
            return new AqaraInitDataBean(in);
        }

        @Override
        public AqaraInitDataBean[] newArray(int size) {
            return new AqaraInitDataBean[size];
        }
    };

    public AqaraInitDataBean() {
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppRequestDomain() {
        return appRequestDomain;
    }

    public String getBaseH5Url() {
        return baseH5Url;
    }

    public String getBaseImageUrl() {
        return baseImageUrl;
    }

    public String getToken() {
        return token;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppRequestDomain(String appRequestDomain) {
        this.appRequestDomain = appRequestDomain;
    }

    public void setBaseH5Url(String baseH5Url) {
        this.baseH5Url = baseH5Url;
    }

    public void setBaseImageUrl(String baseImageUrl) {
        this.baseImageUrl = baseImageUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the Parcel constructor; null
        // values round-trip as null.
        dest.writeString(appId);
        dest.writeString(appKey);
        dest.writeString(appRequestDomain);
        dest.writeString(baseH5Url);
        dest.writeString(baseImageUrl);
        dest.writeString(token);
    }
}
