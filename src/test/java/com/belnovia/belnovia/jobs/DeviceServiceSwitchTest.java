package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.api.AbsDeviceService;
import com.calverex.smart.commonbiz.api.OnDeviceStatusListener;
import com.calverex.smart.commonbiz.api.OnGroupStatusListener;
import com.calverex.smart.dp.parser.api.IDeviceTorleVo;
import com.calverex.smart.dp.parser.api.ITorleVo;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The registry's device service as a device list uses it: a lamp of the home kept
 * by the service has its data points parsed against its product's shortcut (its switch on, its
 * brightness shown); the switch turned off through the service reaches the lamp in the cloud, the
 * service's status listener hears the lamp's new data point, and the parser shows it off.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceServiceSwitchTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:[{devId:'lamp1',name:'Lamp',"
                + "productId:'p5',isOnline:true,dps:{'1':true,'2':500},productBean:{id:'p5',schema:"
                + "\"[{id:'1',code:'switch_led',name:'Switch',type:'obj',mode:'rw',property:{type:'bool'}},"
                + "{id:'2',code:'bright_value',name:'Brightness',type:'obj',mode:'rw',property:{type:'value',min:10,max:1000,scale:0,step:1}}]\","
                + "shortcut:{switchDp:1,displayDps:['2'],quickOpDps:['2'],displayMsgs:{quickop_dp_bright_value:'Brightness'}}}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aLampSwitchedOffThroughTheService() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));
        AbsDeviceService service = MicroContext.findServiceByInterface(AbsDeviceService.class.getName());
        List<String> heard = new ArrayList<>();
        service.registerClientStatusListener(new OnDeviceStatusListener() {
            @Override public void onDpUpdate(String devId, String dpStr) { heard.add(devId + " " + dpStr); }
            @Override public void onStatusChanged(String devId, boolean online) { }
            @Override public void onDevInfoUpdate(String devId) { }
        }, new OnGroupStatusListener() {
            @Override public void onDpUpdate(long groupId, String dpStr) { }
            @Override public void onGroupInfoUpdate(long groupId) { }
        });

        IDeviceTorleVo parser = service.update(ThingHomeSdk.getDataInstance().getDeviceBean("lamp1"));
        assertSame(parser, service.getParser("lamp1"));
        assertTrue(parser.getSwitchDp().isOn());
        ITorleVo<Object> shown = parser.getDisplayDp().get(0);
        assertEquals("2", shown.getDpId());
        assertEquals(500, shown.getValue());
        assertEquals("Brightness", ((dpitem.DpItem<?>) shown).getName());

        boolean[] sent = new boolean[1];
        service.publishDps("lamp1", parser.getSwitchDp().getDps(false), new IResultCallback() {
            @Override public void onError(String code, String error) { }
            @Override public void onSuccess() { sent[0] = true; }
        });
        host.run(3000, h -> !heard.isEmpty());
        assertTrue(sent[0]);
        assertEquals(Boolean.FALSE, host.cloud().findDevice("lamp1").getJSONObject("dps").get("1"));
        assertEquals("lamp1 {\"1\":false}", heard.get(0));

        service.update(ThingHomeSdk.getDataInstance().getDeviceBean("lamp1"));
        assertFalse(parser.getSwitchDp().isOn());

        service.onDeviceRemoved("lamp1");
        assertNull(service.getParser("lamp1"));
    }
}
