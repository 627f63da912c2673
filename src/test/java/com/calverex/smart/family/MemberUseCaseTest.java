package com.calverex.smart.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.cloud.SmartCloudStandIn;
import com.calverex.smart.family.base.BizResponseData;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;
import com.calverex.smart.family.callback.IFamilyMemberResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Answering an invitation to a home, then listing the homes as the home list does. */
@RunWith(RobolectricTestRunner.class)
public class MemberUseCaseTest {
    private SmartCloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new SmartCloudStandIn()
                .putHome("{homeId:3,name:'Flat',role:2,familyStatus:2,rooms:[]}")
                .putHome("{homeId:7,name:'Gran',role:0,familyStatus:1,inviteName:'Ann',rooms:[]}");
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
    }

    @After
    public void tearDown() throws Exception {
        ThingSmartNetWork.setApiUrl(null);
        cloud.close();
    }

    private static void idleUntil(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static String answer(long homeId, boolean accept) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        new MemberUseCase().processInvitation(homeId, accept, new IFamilyMemberResultCallback() {
            @Override public void onSuccess() { result.set("ok"); }
            @Override public void onError(String errorCode, String error) { result.set(errorCode); }
        });
        idleUntil(result);
        return result.get();
    }

    private static List<FamilyBean> homes() throws InterruptedException {
        AtomicReference<List<FamilyBean>> result = new AtomicReference<>();
        new FamilyUseCase().getFamilyList(new IFamilyDataCallback<BizResponseData<List<FamilyBean>>>() {
            @Override public void onSuccess(BizResponseData<List<FamilyBean>> data) { result.set(data.data); }
            @Override public void onError(String errorCode, String errorMessage) { }
        });
        idleUntil(result);
        return result.get();
    }

    private static FamilyBean find(List<FamilyBean> homes, long homeId) {
        for (FamilyBean home : homes) if (home.getHomeId() == homeId) return home;
        return null;
    }

    @Test
    public void anAcceptedInvitationMakesTheHomeJoined() throws Exception {
        assertEquals(1, find(homes(), 7).getFamilyStatus());
        assertEquals("ok", answer(7, true));
        assertEquals(2, find(homes(), 7).getFamilyStatus());
    }

    @Test
    public void aDeclinedInvitationTakesTheHomeOffTheList() throws Exception {
        assertEquals("ok", answer(7, false));
        List<FamilyBean> homes = homes();
        assertEquals(1, homes.size());
        assertEquals(3, homes.get(0).getHomeId());
    }
}
