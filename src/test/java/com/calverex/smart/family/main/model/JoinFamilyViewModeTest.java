package com.calverex.smart.family.main.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.cloud.SmartCloudStandIn;
import com.calverex.smart.family.bean.JoinFamilyResultBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Joining a home by invitation code, as the join screen's view model does it. */
@RunWith(RobolectricTestRunner.class)
public class JoinFamilyViewModeTest {
    private SmartCloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new SmartCloudStandIn().putHome("{homeId:5,name:'Lake house',familyStatus:1,rooms:[]}")
                .putInvitationCode("AB12CD", 5);
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
    }

    @After
    public void tearDown() throws Exception {
        ThingSmartNetWork.setApiUrl(null);
        cloud.close();
    }

    private JoinFamilyResultBean join(String code) throws InterruptedException {
        JoinFamilyViewMode viewMode = new JoinFamilyViewMode(ApplicationProvider.<Application>getApplicationContext());
        AtomicReference<JoinFamilyResultBean> result = new AtomicReference<>();
        viewMode.getAddFamilyObserver().observeForever(result::set);
        viewMode.onJoinFamilyByCode(ApplicationProvider.getApplicationContext(), code);
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    public void aValidCodeJoinsTheHome() throws Exception {
        JoinFamilyResultBean result = join("AB12CD");
        assertTrue(result.isSuccess());
        assertEquals(5, result.getHomeId());
        assertEquals(2, cloud.findHome(5).getIntValue("familyStatus"));
    }

    @Test
    public void anUnknownCodeFailsWithTheCloudsReason() throws Exception {
        JoinFamilyResultBean result = join("ZZ99");
        assertFalse(result.isSuccess());
        assertEquals("invitation code is not valid", result.getErrorMsg());
    }
}
