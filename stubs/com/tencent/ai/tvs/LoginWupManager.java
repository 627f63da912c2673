// Stand-in for the TVS (Tencent smart speaker) SDK's login WUP manager (not served): owns the
// phone's GUID, the id the speaker cloud knows this install by. It is made once per install,
// 32 hex digits, and kept in the SDK's preferences.
package com.tencent.ai.tvs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class LoginWupManager {

    private static final String PREFS = "tvs_login_wup";
    private static final String KEY_GUID = "guid";

    private final SharedPreferences prefs;

    public LoginWupManager(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** This install's GUID, made and stored on first use. */
    public synchronized String getGUIDStr() {
        String guid = prefs.getString(KEY_GUID, null);
        if (guid == null || guid.isEmpty()) {
            guid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_GUID, guid).apply();
        }
        return guid;
    }
}
