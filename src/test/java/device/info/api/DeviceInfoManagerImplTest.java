package device.info.api;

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
import com.calverex.smart.device.info.DeviceInfoBean;
import com.calverex.smart.device.info.IDeviceInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The device info page's cloud query, through the device business data manager's info manager. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoManagerImplTest {
    private SmartCloudStandIn cloud;
    private IDeviceInfoManager infoManager;

    @Before
    public void setUp() throws Exception {
        MicroContext.init(ApplicationProvider.<Application>getApplicationContext());
        cloud = new SmartCloudStandIn().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'plug1',"
                + "name:'Plug',isOnline:true,lanIp:'192.168.1.20',mac:'a4:c1:38:00:11:22',"
                + "meta:{supportDevReboot:true}}]}");
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
        infoManager = DeviceBusinessDataManager.getInstance().getDeviceInfoManager();
    }

    @After
    public void tearDown() throws Exception {
        infoManager.onDestroy();
        ThingSmartNetWork.setApiUrl(null);
        cloud.close();
    }

    private Object query(String devId) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        infoManager.queryDeviceInfo(devId, new Business.ResultListener<DeviceInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, DeviceInfoBean bizResult, String apiName) {
                outcome.set(bizResponse.getErrorCode());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, DeviceInfoBean bizResult, String apiName) {
                outcome.set(bizResult);
            }
        });
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return outcome.get();
    }

    @Test
    public void theDeviceAddressesAndRestartAbilityComeFromTheCloud() throws Exception {
        DeviceInfoBean info = (DeviceInfoBean) query("plug1");
        assertEquals("192.168.1.20", info.getLanIp());
        assertEquals("a4:c1:38:00:11:22", info.getMac());
        assertEquals(Boolean.TRUE, info.getMeta().get("supportDevReboot"));
    }

    @Test
    public void anUnknownDeviceGivesTheCloudsError() throws Exception {
        assertEquals("DEVICE_NOT_EXIST", query("nobody"));
    }
}
