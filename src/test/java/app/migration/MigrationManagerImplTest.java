package app.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.cloud.SmartCloudStandIn;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.migration.IDeviceMigrationManager;
import com.calverex.smart.device.migration.bean.MigrationInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Starting a gateway migration: a target the cloud does not offer is refused, and nothing moves. */
@RunWith(RobolectricTestRunner.class)
public class MigrationManagerImplTest {
    private SmartCloudStandIn cloud;
    private final IDeviceMigrationManager manager = DeviceBusinessDataManager.getInstance().getMigrationManager();

    @Before
    public void setUp() throws Exception {
        cloud = new SmartCloudStandIn().putHome("{homeId:2,name:'Flat',rooms:[],deviceList:["
                + "{devId:'gw1',name:'Hall gateway',category:'wg2',isOnline:true},"
                + "{devId:'cam1',name:'Camera',category:'sp',isOnline:true},"
                + "{devId:'door1',name:'Door sensor',parentDevId:'gw1',isOnline:true}]}");
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
    }

    @After
    public void tearDown() throws Exception {
        manager.onDestroy();
        ThingSmartNetWork.setApiUrl(null);
        cloud.close();
    }

    @Test
    public void aTargetNotOfferedIsRefused() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        manager.startMigrateGateway("gw1", "cam1", 2L, new Business.ResultListener<MigrationInfo>() {
            @Override
            public void onFailure(BusinessResponse response, MigrationInfo result, String apiName) {
                answer.set(response.getErrorCode());
            }

            @Override
            public void onSuccess(BusinessResponse response, MigrationInfo result, String apiName) {
                answer.set(result.status);
            }
        });
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("TRANSFER_TARGET_INVALID", answer.get());
        assertNull(cloud.gatewayMigrations.migrationOf("gw1"));
        assertEquals("gw1", cloud.findDevice("door1").getString("parentDevId"));
    }
}
