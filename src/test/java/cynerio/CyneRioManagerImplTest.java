package cynerio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.cloud.SmartCloudStandIn;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.offline.IDeviceCyneRioManager;
import com.calverex.smart.device.offline.bean.OffLineStatusBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** A device's offline reminder, switched and read back through the cloud. */
@RunWith(RobolectricTestRunner.class)
public class CyneRioManagerImplTest {
    private SmartCloudStandIn cloud;
    private final IDeviceCyneRioManager manager = DeviceBusinessDataManager.getInstance().getDeviceCyneRioManager();

    @Before
    public void setUp() throws Exception {
        cloud = new SmartCloudStandIn().putHome("{homeId:2,name:'Flat',rooms:[],deviceList:["
                + "{devId:'hub1',name:'Hub',isOnline:true,offlineReminderSupported:true},"
                + "{devId:'bulb2',name:'Bulb',isOnline:true}]}");
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
    }

    @After
    public void tearDown() throws Exception {
        manager.onDestroy();
        ThingSmartNetWork.setApiUrl(null);
        cloud.close();
    }

    private static <T> Business.ResultListener<T> into(AtomicReference<Object> answer) {
        return new Business.ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse response, T result, String apiName) {
                answer.set(response.getErrorCode());
            }

            @Override
            public void onSuccess(BusinessResponse response, T result, String apiName) {
                answer.set(result);
            }
        };
    }

    private static Object await(AtomicReference<Object> answer) throws InterruptedException {
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSwitchedOnReminderIsReadBackOn() throws Exception {
        AtomicReference<Object> switched = new AtomicReference<>();
        manager.updateCyneRioStatus("hub1", true, into(switched));
        assertEquals(Boolean.TRUE, await(switched));

        AtomicReference<Object> status = new AtomicReference<>();
        manager.getCyneRioStatus("hub1", into(status));
        ArrayList<OffLineStatusBean> list = (ArrayList<OffLineStatusBean>) await(status);
        assertEquals(true, list.get(0).isEnabled());
    }

    @Test
    public void aDeviceWithoutTheReminderCannotSwitchIt() throws Exception {
        AtomicReference<Object> support = new AtomicReference<>();
        manager.getCyneRioSupportStatus("bulb2", into(support));
        assertEquals(false, ((com.calverex.smart.device.offline.bean.IsSupportOffLineBean) await(support)).isCyneRio());

        AtomicReference<Object> switched = new AtomicReference<>();
        manager.updateCyneRioStatus("bulb2", true, into(switched));
        assertEquals("FUNCTION_NOT_SUPPORT", await(switched));
    }
}
