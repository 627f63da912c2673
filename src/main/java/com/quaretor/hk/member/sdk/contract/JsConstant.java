/*
 * Names and integer codes shared between native code and page script. The string values are method
 * names, and the int values are codes.
 */
package com.quaretor.hk.member.sdk.contract;

public class JsConstant {
    public static final String JS_GET_Location = "getAppLocation";

    public static final String JS_IS_BACK = "isBack";
    /**
     * The four int codes are all different, so a single switch on the value can tell them apart.
     */
    public static final int Get_USER = 100;
    public static final int Get_third_party = 106;
    public static final int call_get_permission = 102;
    public static final int Get_Location = 107;
    public static final String CALL_JS_METHOD_NAME = "nativeCallJs";
    public static final String STARTRTCCHAT = "startTRTCChat";
    public static final String GETUSERDATA = "getUserData";
    public static final String GETPERMISSION = "getPermission";
    public static final String GETTHIRDPARTY = "getThirdParty";
    public static final String SETUSERDATA = "setUserData";
}
