package app.sdk.core.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The scale SDK's own preferences (for example when it last asked its server for device data).
 */
public class PreferenceHelper {
    public static PreferenceHelper instance;

    public final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences("qn_sdk_preferences", Context.MODE_PRIVATE);
    }
}
