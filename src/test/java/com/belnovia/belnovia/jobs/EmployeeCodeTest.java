package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.employeecode.ui.EmployeeCodeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The employee code: the user centre's invitation code entry opens the employee's code card
 * (/view/employeeCode) with the name, the invitation code and the relation text the shop holds for the employee.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployeeCodeTest {

    private static final String PHONE = "13800000014";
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
    public void theInvitationEntryShowsTheEmployeeCard() throws Exception {
        host.shop().employees.add(PHONE);
        host.shop().employeeCodes.addCard(PHONE, "王师傅", "YG0014", "扫码注册即成为我的客户");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(30000, h -> h.showsVisibleFragment("UserCenterFragment")
                && "用户0014".equals(((TextView) h.current.findViewById(R.id.user_center_user_name)).getText().toString()));

        assertTrue(host.tap("re_user_center_invite_code"));
        host.run(30000, h -> h.current instanceof EmployeeCodeActivity && UserScreens.shows(h, "YG0014"));
        EmployeeCodeActivity card = (EmployeeCodeActivity) host.current;
        assertEquals("王师傅", card.binding.tvEmployeeName.getText().toString());
        assertEquals("YG0014", card.binding.tvEmployeeCodeNumber.getText().toString());
        assertEquals("扫码注册即成为我的客户", card.binding.tvRelationIntroduceContent.getText().toString());
    }
}
