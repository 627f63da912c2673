package com.syverio.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import java.lang.ref.WeakReference;
import java.util.Map;


/** The update check as the login screen runs it: the server's answer decides whether the user is offered the update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppManagerTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        UpdateAppBean.instance = null;
    }

    private UpdateAppManager managerAnswering(String json) {
        UpdateAppManager.Builder builder = new UpdateAppManager.Builder();
        builder.activityReference = new WeakReference<>(activity);
        builder.updateUrl = "http://127.0.0.1/";
        builder.targetPath = activity.getCacheDir().getAbsolutePath();
        builder.httpManager = new HttpManager() {
            @Override
            public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callback) {
                callback.onResponse(json);
            }

            @Override
            public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callback) {
                callback.onResponse(json);
            }

            @Override
            public void download(@NonNull String url, @NonNull String dir, @NonNull String name, @NonNull FileCallback callback) {
                callback.onError("offline");
            }

            @Override
            public void ignoreUpdate(@NonNull String versionId) {
            }
        };
        return new UpdateAppManager(builder);
    }

    @Test
    public void newerVersionIsOfferedWithItsDescription() {
        managerAnswering("{\"update_type\":1,\"app_version\":\"2.3.0\",\"down_url\":\"http://127.0.0.1/app.apk\","
                + "\"update_desc\":\"修复了已知问题\",\"is_show_alert\":1}").checkForUpdate(new UpdateCallback());
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 v2.3.0", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("以后再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void forcedUpdateCannotBePutOff() {
        managerAnswering("{\"update_type\":2,\"app_version\":\"9.0\",\"is_show_alert\":1}").checkForUpdate(new UpdateCallback());
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void sameVersionIsNotOffered() {
        managerAnswering("{\"update_type\":1,\"app_version\":\"1.0\",\"is_show_alert\":1}").checkForUpdate(new UpdateCallback());
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowDialog.getLatestDialog());
    }
}
