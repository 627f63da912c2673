// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the key of a session in the protocol:
//   its type's value and its id joined by "|".
package com.qiyukf.nimlib.session;

import android.util.Pair;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

public final class SessionKeyUtil {
    private SessionKeyUtil() {
    }

    public static String buildKey(SessionTypeEnum type, String sessionId) {
        return type.getValue() + "|" + sessionId;
    }

    public static Pair<SessionTypeEnum, String> parseKey(String key) {
        int bar = key == null ? -1 : key.indexOf('|');
        if (bar < 0) {
            return new Pair<>(SessionTypeEnum.P2P, key);
        }
        return new Pair<>(SessionTypeEnum.typeOfValue(Integer.parseInt(key.substring(0, bar))), key.substring(bar + 1));
    }
}
