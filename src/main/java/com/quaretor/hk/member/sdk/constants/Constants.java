/*
 * Base URLs and route fragments for the server endpoints.
 */
package com.quaretor.hk.member.sdk.constants;

/**
 * module name: 请求 API
 */
public class Constants {
    /**
     * These fields are static but not final, so they can be reassigned at runtime.
     * HeaderInterceptor reads them on every request, so a reassignment affects the requests that
     * follow.
     */
    public static String API_BASE_URL="https://vc.member-service.example:8822/";
    public static String BaseUrlTrtc="https://vc.member-service.example:18855/";
    public static String POST_IMG_URL="https://vc-oss-stg.member-service.example/";
    public static String BaseUploadUrl="https://vc.member-service.example:18877/";
    public static String BaseUrlWeixin="https://api.weixin.qq.com/";

    public static String BaseUrlH5="";
    public static String MineMyAccount="#/mine/myAccount";

}
