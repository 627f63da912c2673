package edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.cloud.SmartCloudStandIn;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.edit.IDeviceEditManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Renaming a device from its edit page, through the device business data manager's edit manager. */
@RunWith(RobolectricTestRunner.class)
public class DeviceEditImplTest {
    private SmartCloudStandIn cloud;
    private IDeviceEditManager editManager;

    @Before
    public void setUp() throws Exception {
        MicroContext.init(ApplicationProvider.<Application>getApplicationContext());
        cloud = new SmartCloudStandIn().putHome("{homeId:7,name:'Flat',rooms:[],"
                + "deviceList:[{devId:'lamp1',name:'Lamp',isOnline:true}]}");
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
        editManager = DeviceBusinessDataManager.getInstance().getDeviceEditManager();
    }

    @After
    public void tearDown() throws Exception {
        editManager.onDestroy();
        ThingSmartNetWork.setApiUrl(null);
        cloud.close();
    }

    private String rename(String devId, String name) throws InterruptedException {
        AtomicReference<String> outcome = new AtomicReference<>();
        editManager.uploadDeviceNameAndIcon(devId, name, "", new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
                outcome.set("failed: " + bizResponse.getErrorCode());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String bizResult, String apiName) {
                outcome.set("renamed");
            }
        });
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return outcome.get();
    }

    @Test
    public void theNewNameReachesTheCloud() throws Exception {
        assertEquals("renamed", rename("lamp1", "Desk lamp"));
        assertEquals("Desk lamp", cloud.findDevice("lamp1").getString("name"));
    }

    @Test
    public void anUnknownDeviceIsNotRenamed() throws Exception {
        assertEquals("failed: DEVICE_NOT_EXIST", rename("nobody", "Desk lamp"));
    }
}
