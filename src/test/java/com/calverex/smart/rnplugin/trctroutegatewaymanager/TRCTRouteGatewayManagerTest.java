package com.calverex.smart.rnplugin.trctroutegatewaymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.api.MicroContext;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A router's MQTT replies as the route gateway module hands them to its panel's JS: only the
 * router's own replies (protocol 0x41) count; the repeater list is read from devList, a password
 * reply is passed whole.
 */
@RunWith(RobolectricTestRunner.class)
public class TRCTRouteGatewayManagerTest {

    @Test
    public void onlyThePanelRoutersRepliesReachJs() {
        MicroContext.init(ApplicationProvider.<Application>getApplicationContext());
        SoLoader.setInTestMode();
        Activity panel = Robolectric.buildActivity(Activity.class,
                new Intent().putExtra("extra_panel_dev_id", "router1")).setup().get();
        List<Object[]> events = new ArrayList<>();
        ReactApplicationContext context = ProgramHost.rnContext(panel, "emit", events);
        context.onHostResume(panel);
        TRCTRouteGatewayManager manager = new TRCTRouteGatewayManager(context);

        String devices = "{data:{reqType:'repeaterDevList',devList:[{mac:'AA:BB:CC:00:11:22',name:'ESP',ip_addr:'192.0.2.20'},{name:'no mac'}]}}";
        manager.onMessageReceived(new MqttMessageBean(0x40, "router1", JSON.parseObject(devices)));
        manager.onMessageReceived(new MqttMessageBean(0x41, "router2", JSON.parseObject(devices)));
        assertTrue("not the router's reply, or another router's", events.isEmpty());

        manager.onMessageReceived(new MqttMessageBean(0x41, "router1", JSON.parseObject(devices)));
        assertEquals("wifiRepeaterEvent", events.get(0)[0]);
        ReadableArray list = ((ReadableMap) events.get(0)[1]).getArray("data");
        assertEquals(1, list.size());
        assertEquals("aabbcc001122", list.getMap(0).getString("mac"));
        assertEquals("192.0.2.20", list.getMap(0).getString("ip_addr"));

        manager.onMessageReceived(new MqttMessageBean(0x41, "router1", JSON.parseObject("{data:{reqType:'routerPwdQry',pwd:'secret'}}")));
        assertEquals("RoutePasswordEvent", events.get(1)[0]);
        assertEquals("secret", ((ReadableMap) events.get(1)[1]).getMap("data").getString("pwd"));
    }
}
