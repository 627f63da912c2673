package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings, then privacy, then the system permissions (issue 6, /view/settings, /view/systemPermissionManage):
 * each permission the app uses shows whether the system granted it.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemPermissionManageTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    /** Taps the row that shows this string, as a user taps it. */
    static boolean tapText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            View row = view;
            while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
            return row.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static boolean tapText(ProgramHost host, int text) {
        return tapText(host.current.getWindow().getDecorView(), host.current.getString(text));
    }

    static boolean at(ProgramHost host, String activity) {
        return host.current.getClass().getSimpleName().equals(activity);
    }

    @Test
    public void eachPermissionShowsWhetherItIsGranted() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        host.startToMain(new boolean[1]);
        ARouter.getInstance().build("/view/settings").navigation(host.current);
        host.run(2000, h -> at(h, "SettingActivity"));
        assertTrue(tapText(host, R.string.setting_row_secret));
        host.run(2000, h -> at(h, "SecretActivity"));
        assertTrue(tapText(host, R.string.secret_system_permission));
        host.run(2000, h -> at(h, "SystemPermissionManageActivity"));
        assertEquals("已开启", ((TextView) host.current.findViewById(R.id.tv_permission_camera_state)).getText().toString());
        assertEquals("去设置", ((TextView) host.current.findViewById(R.id.tv_permission_microphone_state)).getText().toString());
    }
}
