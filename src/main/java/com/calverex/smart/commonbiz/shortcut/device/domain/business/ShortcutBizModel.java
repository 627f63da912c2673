/*
 * Pins a launcher shortcut for any Params, leaving the launch Intent to subclasses through
 * makeLauncherIntent. createPinShortcut builds a ShortcutInfoCompat and a broadcast PendingIntent
 * as the pin callback. requestPinShortcutCompat then asks the system ShortcutManager on API 26 and
 * above, or sends the legacy install-shortcut broadcast on older launchers. Each path reports its
 * outcome as a boolean, and thrown errors become false.
 */
package com.calverex.smart.commonbiz.shortcut.device.domain.business;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.shortcut.Contract;
import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;

public abstract class ShortcutBizModel implements Contract.BizModel {
    private static final String TAG = "ShortcutBizModel";

    private static final String EXTRA_KEY_DUPLICATE = "duplicate";
    private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    /**
     * Builds the legacy install broadcast with the label as shortcut name, the params icon, the
     * subclass launch Intent as the target, and duplicate set to false.
     */
    private Intent createIntentBelowAndroidO(Context context, IShortcutPlugin.Params params) {
        Intent i = new Intent();
        i.setAction(ACTION_INSTALL_SHORTCUT);

        i.putExtra(Intent.EXTRA_SHORTCUT_NAME, params.getLabel());
        i.putExtra(EXTRA_KEY_DUPLICATE, false);
        i.putExtra(Intent.EXTRA_SHORTCUT_ICON, params.icon());
        Intent shortcutIntent = makeLauncherIntent(context, params);

        i.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        return i;
    }

    @NonNull
    public abstract Intent makeLauncherIntent(@NonNull Context context, IShortcutPlugin.Params params);

    private boolean requestPinShortcutCompat(@NonNull Context context,
                                             @NonNull ShortcutInfoCompat shortcut,
                                             @Nullable final IntentSender shortcutPinCallback,
                                             IShortcutPlugin.Params params) {
        // On API 26 and above the system ShortcutManager handles the pin; a missing manager or any
        // thrown error gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager mShortcutManager = context.getSystemService(ShortcutManager.class);
            if (mShortcutManager != null) {
                try {
                    return mShortcutManager.requestPinShortcut(shortcut.toShortcutInfo(), shortcutPinCallback);
                } catch (Throwable e) {
                    L.e(TAG, e.getMessage(), e);
                }
            }
            return false;
        }

        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            L.w(TAG, "launcher not support pin shortcut");
            return false;
        }

        final Intent intent = createIntentBelowAndroidO(context, params);

        // On older launchers, true only means the broadcast was sent, not that the shortcut was
        // placed. With a callback, an ordered broadcast is used whose final receiver fires the
        // callback IntentSender once the broadcast completes, and a send failure there is ignored.
        if (shortcutPinCallback == null) {
            context.sendBroadcast(intent);
        } else {

            context.sendOrderedBroadcast(intent, null,
                    new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                            L.d(TAG, "onReceive: " + (intent != null ? intent.toString() : "null"));
                            try {
                                shortcutPinCallback.sendIntent(context, 0, null, null, null);
                            } catch (IntentSender.SendIntentException e) {
                                // nop
                            }
                        }
                    },
                    null, Activity.RESULT_OK, null, null
            );
        }

        return true;
    }

    @Override
    public boolean createPinShortcut(IShortcutPlugin.Params params, Intent broadcast) {
        try {
            Context context = params.getOwnerContext();
            boolean updated = false;
            // Launcher support is checked first, so unsupported launchers return false without
            // anything being built.
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {

                // Now create the shortcut
                ShortcutInfoCompat shortcutWrap = new ShortcutInfoCompat.Builder(context, params.shortcutId())
                        .setIcon(IconCompat.createWithBitmap(params.icon()))
                        .setShortLabel(params.getLabel())
                        .setLongLabel(params.getLabel())
                        .setIntent(makeLauncherIntent(context, params))
                        .build();

                // From API 25, the built shortcut's pinned, last-changed and dynamic fields are
                // only logged; they do not change the result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    ShortcutInfo shortcutInfo = shortcutWrap.toShortcutInfo();
                    boolean alreadyPined = shortcutInfo.isPinned();
                    long updateTs = shortcutInfo.getLastChangedTimestamp();
                    boolean isDynamic = shortcutInfo.isDynamic();
                    L.i(TAG, "is shortcut already pined: " + alreadyPined + ", updateTs: " + updateTs + ", isDynamic: " + isDynamic);
                }

                // The PendingIntent notifies the app when the shortcut is pinned;
                // from Android S on it must be immutable.
                final int PI_FLAG_IMMUTABLE = 1 << 26;

                // FLAG_UPDATE_CURRENT with request code 0 makes repeated calls with an equal
                // broadcast Intent reuse one PendingIntent and update its extras. On S and above
                // the flags become FLAG_UPDATE_CURRENT | (1 << 26).
                int pinedFlag = PendingIntent.FLAG_UPDATE_CURRENT;
                if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
                    pinedFlag = pinedFlag | PI_FLAG_IMMUTABLE;
                }

                // The analytics helper gets the same context, request code, Intent and flags
                // before and after getBroadcast, so any change to those arguments must be made in
                // all three calls.
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, broadcast, pinedFlag);
                PendingIntent shortCutCallbackIntent = PendingIntent.getBroadcast(context, 0, broadcast, pinedFlag);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(shortCutCallbackIntent, context, 0, broadcast, pinedFlag);

                updated = requestPinShortcutCompat(context, shortcutWrap, shortCutCallbackIntent.getIntentSender(), params);
            } else {
                L.w(TAG, "launcher not support pin shortcut");
                updated = false;
            }

            // The outer catch turns any failure in building the shortcut or the PendingIntent into
            // false.
            return updated;
        } catch (Throwable e) {
            L.e(TAG, e.getMessage(), e);
            return false;
        }
    }
}
