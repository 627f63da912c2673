package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit;
import com.calverex.smart.activator.core.kit.active.inter.IThingActiveManager;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.cloud.SmartCloudStandIn;
import com.calverex.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.robolectric.Shadows.shadowOf;

/** Pairing a device through the kit's active manager: what the pairing screen hears back. */
@RunWith(RobolectricTestRunner.class)
public class DeviceActiveManagerTest {

    private static final class Heard implements IThingDeviceActiveListener {
        final List<ThingDeviceActiveErrorBean> errors = new ArrayList<>();
        final List<DeviceBean> paired = new ArrayList<>();

        @Override public void onFind(String devId) { }
        @Override public void onBind(String devId) { }
        @Override public void onActiveSuccess(DeviceBean deviceBean) { paired.add(deviceBean); }
        @Override public void onActiveLimited(ThingDeviceActiveLimitBean limitBean) { }
        @Override public void onActiveError(ThingDeviceActiveErrorBean errorBean) { errors.add(errorBean); }
    }

    private ThingDeviceActiveBuilder ez(Heard heard) {
        return new ThingDeviceActiveBuilder()
                .setContext(ApplicationProvider.getApplicationContext())
                .setActiveModel(ThingDeviceActiveModeEnum.EZ)
                .setRelationId(1L)
                .setTimeOut(100)
                .setListener(heard);
    }

    @Test
    public void ezPairingWithoutWifiIsRefusedAsInvalid() {
        Heard heard = new Heard();
        IThingActiveManager manager = ThingActivatorCoreKit.INSTANCE.getActiveManager().newThingActiveManager();

        manager.startActive(ez(heard).setToken("AYtoken01"));

        assertEquals(1, heard.errors.size());
        assertEquals("1001", heard.errors.get(0).getErrCode());
        assertEquals(ThingDeviceActiveModeEnum.EZ, heard.errors.get(0).getMode());
    }

    @Test
    public void ezPairingWithWifiAndTokenReportsThatNoDeviceAnswered() {
        Heard heard = new Heard();
        IThingActiveManager manager = ThingActivatorCoreKit.INSTANCE.getActiveManager().newThingActiveManager();

        manager.startActive(ez(heard).setSsid("HomeWifi").setPassword("secret").setToken("AYtoken01"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(heard.paired.isEmpty());
        assertEquals(1, heard.errors.size());
        assertEquals("DEVICE_UNREACHABLE", heard.errors.get(0).getErrCode());
    }

    @Test
    public void bluetoothPairingByUuidAloneIsRefusedAsInvalid() {
        Heard heard = new Heard();
        IThingActiveManager manager = ThingActivatorCoreKit.INSTANCE.getActiveManager().newThingActiveManager();

        manager.startActive(ez(heard).setActiveModel(ThingDeviceActiveModeEnum.SINGLE_BLE).setUuid("ble-uuid-01"));

        assertEquals(1, heard.errors.size());
        assertEquals("1001", heard.errors.get(0).getErrCode());
        assertEquals("ble-uuid-01", heard.errors.get(0).getId());
    }

    @Test
    public void batchPairingWithoutTokenAsksTheCloudForOne() {
        Heard heard = new Heard();
        IThingActiveManager manager = ThingActivatorCoreKit.INSTANCE.getActiveManager().newThingActiveManager();
        ThingDeviceActiveBuilder builder = ez(heard).setActiveModel(ThingDeviceActiveModeEnum.BLE_WIFI_BATCH).setSsid("HomeWifi")
                .setMeshSearchBeans(new ArrayList<>());

        manager.startActive(builder);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(heard.errors.isEmpty());
        assertTrue(com.calverex.smart.home.sdk.ThingPairingSdk.isTokenValid(builder.getToken()));
    }

    @Test
    public void gprsPairingSendsTheZonesOwnOffset() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        SmartCloudStandIn cloud = new SmartCloudStandIn();
        String[] sent = new String[1];
        cloud.on("thing.m.device.gprs.bind", data -> {
            sent[0] = data.getString("timeZone");
            throw new SmartCloudStandIn.CloudError("NOT_FOUND", "no such device");
        });
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            Heard heard = new Heard();
            ThingActivatorCoreKit.INSTANCE.getActiveManager().newThingActiveManager()
                    .startActive(ez(heard).setActiveModel(ThingDeviceActiveModeEnum.GPRS).setUuid("gprs-uuid-01"));
            for (int i = 0; i < 100 && heard.errors.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("-05:00", sent[0]);
        } finally {
            TimeZone.setDefault(zone);
            ThingSmartNetWork.setApiUrl(null);
            cloud.close();
        }
    }
}
