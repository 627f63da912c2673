package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Privacy data export (/view/user_info_export): settings, privacy, the collected-data list,
 * then the export page; the e-mail typed and confirmed reaches the shop's export call and the result
 * page names it.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDataExportTest {

    private static final String PHONE = "13800000001";
    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void exportPersonalDataToAnEmail() throws Exception {
        JSONObject address = new JSONObject();
        address.put("address_id", 101L);
        address.put("name", "张三");
        address.put("mobile", PHONE);
        address.put("address", "示例路1号");
        host.shop().addresses.computeIfAbsent(PHONE, k -> new ArrayList<>()).add(address);
        host.startToMain(new boolean[1]);
        assertTrue(host.login(PHONE));
        ARouter.getInstance().build("/view/settings").navigation(host.current);
        host.run(2000, h -> SystemPermissionManageTest.at(h, "SettingActivity"));
        assertTrue(host.tapText(host.current.getString(R.string.setting_row_secret)));
        host.run(2000, h -> SystemPermissionManageTest.at(h, "SecretActivity"));
        assertTrue(host.tapText(host.current.getString(R.string.secret_user_info_scan)));
        host.run(2000, h -> SystemPermissionManageTest.at(h, "SecretUserInfoScanActivity"));
        // 我的地址: the list of the user's addresses in a sheet
        assertTrue(host.tapText(host.current.getString(R.string.secret_my_address)));
        host.run(30000, h -> ShadowDialog.getLatestDialog() != null
                && ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "张三") != null);
        assertNotNull(ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), PHONE));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_app_dialog_close).performClick();
        assertTrue(host.tapText(host.current.getString(R.string.title_app_activity_user_info_export)));
        host.run(2000, h -> SystemPermissionManageTest.at(h, "SecretUserInfoExportActivity"));

        assertTrue(host.type("et_app_input_email", "me@example.org"));
        assertTrue(host.tap("tv_email_next_step"));
        assertEquals("me@example.org", ((TextView) host.current.findViewById(R.id.tv_email_confirm)).getText().toString());
        assertTrue(host.tap("tv_email_next_step_confirm"));
        host.run(30000, h -> SystemPermissionManageTest.at(h, "SecretUserInfoExportResultActivity"));

        assertEquals(Collections.singletonList("me@example.org"), host.shop().exportRequests);
        assertEquals("me@example.org", ((TextView) host.current.findViewById(R.id.tv_receive_email)).getText().toString());
    }
}
