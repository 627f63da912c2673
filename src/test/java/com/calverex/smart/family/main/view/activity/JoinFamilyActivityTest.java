package com.calverex.smart.family.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.belnovia.belnovia.R;
import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.cloud.SmartCloudStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The join-a-home screen: a code is typed, confirmed, and the screen closes with the home joined. */
@RunWith(RobolectricTestRunner.class)
public class JoinFamilyActivityTest {
    private SmartCloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new SmartCloudStandIn().putHome("{homeId:5,name:'Lake house',familyStatus:1,rooms:[]}")
                .putInvitationCode("AB12CD", 5);
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
        MicroContext.init(ApplicationProvider.<Application>getApplicationContext());
    }

    @After
    public void tearDown() throws Exception {
        ThingSmartNetWork.setApiUrl(null);
        cloud.close();
    }

    @Test
    public void aTypedCodeJoinsTheHomeAndClosesTheScreen() throws Exception {
        JoinFamilyActivity activity = Robolectric.buildActivity(JoinFamilyActivity.class).setup().get();
        EditText code = activity.findViewById(R.id.edt_invite_code);
        Button confirm = activity.findViewById(R.id.iv_invite_confirm);

        code.setText("AB-12");
        assertFalse(confirm.isEnabled());
        code.setText("AB12CD");
        assertTrue(confirm.isEnabled());

        confirm.performClick();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
        assertEquals(2002, shadowOf(activity).getResultCode());
        assertEquals(2, cloud.findHome(5).getIntValue("familyStatus"));
    }
}
