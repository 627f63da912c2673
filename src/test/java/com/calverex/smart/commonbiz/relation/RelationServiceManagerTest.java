package com.calverex.smart.commonbiz.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.cloud.SmartCloudStandIn;
import com.calverex.smart.commonbiz.family.inject.RelationServiceInjectImpl;
import com.calverex.smart.commonbiz.family.proxy.HomeProxyImpl;
import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;
import com.calverex.smart.commonbiz.relation.api.observer.OnCurrentSpaceGetter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The current home as the relation service picks it from the user's homes in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class RelationServiceManagerTest {
    private SmartCloudStandIn cloud;
    private RelationServiceManager service;

    @Before
    public void setUp() throws Exception {
        MicroContext.init(ApplicationProvider.getApplicationContext());
        cloud = new SmartCloudStandIn()
                .putHome("{homeId:4,name:'Invited flat',familyStatus:1,rooms:[]}")
                .putHome("{homeId:9,name:'Farm',familyStatus:2,rooms:[]}");
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
        service = new RelationServiceManager();
        service.inject(new RelationServiceInjectImpl(new HomeProxyImpl()));
    }

    @After
    public void tearDown() throws Exception {
        ThingSmartNetWork.setApiUrl(null);
        cloud.close();
    }

    private String ask() throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        service.requestCurrentRelationInfo(new OnCurrentSpaceGetter() {
            @Override
            public void onCurrentFamilyInfoGet(long id, String name) {
                answer.set(id + " " + name);
            }

            @Override
            public void onError(String errCode, String errMsg, RelationBean current) {
                answer.set(errCode + " " + current.getGid());
            }
        }, true);
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get();
    }

    @Test
    public void theFirstJoinedHomeBecomesCurrent() throws Exception {
        assertEquals("9 Farm", ask());
        assertEquals(9, service.getCurrentGid());
        assertEquals("Farm", service.getCurrentName());
    }

    @Test
    public void aFailedListCallAnswersWithTheLastHome() throws Exception {
        ask();
        cloud.on("thing.m.location.list", data -> {
            throw new SmartCloudStandIn.CloudError("SESSION_EXPIRED", "session expired");
        });
        assertEquals("SESSION_EXPIRED 9", ask());
        assertTrue(cloud.callCount("thing.m.location.list") >= 2);
    }
}
