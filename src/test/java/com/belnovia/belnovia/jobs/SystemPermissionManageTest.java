package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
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
 * Settings, then privacy, then the system permissions (/view/settings, /view/systemPermissionManage):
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

    static boolean at(ProgramHost host, String activity) {
        return host.current.getClass().getSimpleName().equals(activity);
    }

    @Test
    public void eachPermissionShowsWhetherItIsGranted() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        host.startToMain(new boolean[1]);
        ARouter.getInstance().build("/view/settings").navigation(host.current);
        host.run(2000, h -> at(h, "SettingActivity"));
        assertTrue(host.tapText(host.current.getString(R.string.setting_row_secret)));
        host.run(2000, h -> at(h, "SecretActivity"));
        assertTrue(host.tapText(host.current.getString(R.string.secret_system_permission)));
        host.run(2000, h -> at(h, "SystemPermissionManageActivity"));
        assertEquals("已开启", ((TextView) host.current.findViewById(R.id.tv_permission_camera_state)).getText().toString());
        assertEquals("去设置", ((TextView) host.current.findViewById(R.id.tv_permission_microphone_state)).getText().toString());
    }
}
