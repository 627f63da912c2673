// Stand-in for the TVS (Tencent smart speaker) SDK (not served): the account platforms of a login,
// and their account type numbers on the speaker cloud (WX 3, QQOpen 2, as the request builders set
// them).
package com.tencent.ai.tvs.env;

public enum ELoginPlatform {
    WX(3), QQOpen(2), ThirdParty(-1);

    private final int internalValue;

    ELoginPlatform(int internalValue) {
        this.internalValue = internalValue;
    }

    public static int toInternalEnum(ELoginPlatform platform) {
        return platform == null ? -1 : platform.internalValue;
    }

    /** The platform of an account type number; null when the number is no known platform's. */
    public static ELoginPlatform fromInternalEnum(int value) {
        for (ELoginPlatform platform : values()) {
            if (platform.internalValue == value && value >= 0) {
                return platform;
            }
        }
        return null;
    }
}
