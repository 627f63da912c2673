package com.calverex.smart.camera.middleware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorBellManager;
import com.calverex.smart.android.camera.sdk.bean.ThingDoorBellCallModel;
import com.calverex.smart.android.camera.sdk.callback.ThingSmartDoorBellObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A doorbell call from a push, through the camera SDK's doorbell module (ThingIPCDoorbellImpl). */
@RunWith(RobolectricTestRunner.class)
public class DoorbellCallTest {
    private IThingIPCDoorBellManager manager;
    private final List<ThingDoorBellCallModel> rung = new ArrayList<>();
    private final ThingSmartDoorBellObserver observer = new ThingSmartDoorBellObserver() {
        @Override
        public void doorBellCallDidReceivedFromDevice(ThingDoorBellCallModel callModel) {
            rung.add(callModel);
        }
    };

    @Before
    public void setUp() {
        manager = ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance();
        manager.addObserver(observer);
    }

    @After
    public void tearDown() {
        manager.removeObserver(observer);
    }

    @Test
    public void aPushedCallRingsOnceAndIsAnsweredHere() {
        manager.generateCallModel("bell1", "ac_doorbell", "msg-1", 1_700_000_000_000L, "cid9");
        manager.generateCallModel("bell1", "ac_doorbell", "msg-1", 1_700_000_000_000L, "cid9");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, rung.size());
        ThingDoorBellCallModel call = manager.getCallModelByMessageId("msg-1");
        assertEquals("bell1", call.getDevId());
        assertFalse(call.isAnsweredBySelf());

        manager.answerDoorBellCall("msg-1");
        manager.refuseDoorBellCall("msg-1");
        assertTrue(call.isAnsweredBySelf());
        assertFalse(call.isCanceled());
    }

    @Test
    public void aRefusedCallIsCanceledAndUnknownCallsAreNone() {
        manager.generateCallModel("bell2", "ac_doorbell", "msg-2", 1_700_000_000_000L, "");
        manager.refuseDoorBellCall("msg-2");

        assertTrue(manager.getCallModelByMessageId("msg-2").isCanceled());
        assertNull(manager.getCallModelByMessageId("no-such-message"));
        assertNull(manager.getCallModelByMessageId(null));
    }
}
