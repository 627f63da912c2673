// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the SDK's start options the app gives:
//   custom avatars, the customer-service server address, whether the IM SDK is shared with the app.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public UICustomization uiCustomization;
    public UnicornAddress unicornAddress;
    public boolean isMixSDK;

    public static class UICustomization {
        public String leftAvatar;
        public String rightAvatar;
        public boolean priorityWebAvatar;
    }

    public static class UnicornAddress {
        public String defaultUrl;
    }
}
