// Stand-in for the TVS (Tencent smart speaker) SDK (not served): the ID-center numbers of an
// account platform, the same ones the authenticate request sets by hand (WX: id type 2, token type
// 2; QQ open and the other platforms: id type 4, token type 7).
package com.tencent.ai.tvs.base.util;

import com.tencent.ai.tvs.env.ELoginPlatform;

public final class WupEnumUtil {
    private WupEnumUtil() {
    }

    /** The ID-center id type of an account of this platform. */
    public static int toIdTypeEnum(ELoginPlatform platform) {
        return platform == ELoginPlatform.WX ? 2 : 4;
    }

    /** The key under which the platform's token goes into an ID-center token map. */
    public static int toTokenTypeEnum(ELoginPlatform platform) {
        return platform == ELoginPlatform.WX ? 2 : 7;
    }
}
