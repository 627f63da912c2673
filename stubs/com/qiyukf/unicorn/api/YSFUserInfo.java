// Stand-in for the Qiyu (NetEase customer-service) SDK's YSFUserInfo: who the user is to the
// customer-service staff (an id and a JSON array of key/value items).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String authToken;
    public String data;
}
