package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.bluemesh.manager.ThingRCTMeshPanelManager;
import com.calverex.smart.group.activity.GroupListActivity;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * A mesh remote's React Native panel registers the mesh panel module
 * (`ThingRCTMeshPanelManager`, `ThingRCTMeshPanelPackage`); its `jumpToMeshLocalGroup` opens the
 * local group the remote drives (route `meshLocalGroup`: the group page with the remote's id and
 * the local group JS names).
 */
@RunWith(RobolectricTestRunner.class)
public class MeshLocalGroupTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:"
                + "[{devId:'remote1',name:'Mesh remote',productId:'pr',isOnline:true,meshId:'mesh1',nodeId:'0a'}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theRemotesPanelOpensItsLocalGroup() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7));
        Bundle panel = new Bundle();
        panel.putString("extra_panel_dev_id", "remote1");
        panel.putString("devId", "remote1");
        ThingRCTSmartPanelActivity activity = host.openRnPanel(panel, "meshremote");
        ReactApplicationContext context = ProgramHost.rnContext(activity, "receiveEvent", new ArrayList<>());
        context.onHostResume(activity);
        ThingRCTMeshPanelManager mesh = (ThingRCTMeshPanelManager) ProgramHost.rnModules(activity, context).get("ThingRCTMeshPanelManager");

        mesh.jumpToMeshLocalGroup(JavaOnlyMap.of("localId", "8001", "vendorIds", "1001"), args -> { }, args -> { });
        host.run(3000, h -> h.current instanceof GroupListActivity);
        assertTrue(String.valueOf(host.current), host.current instanceof GroupListActivity);
        assertEquals("meshLocalGroup", host.current.getIntent().getStringExtra(GroupListActivity.EXTRA_TARGET));
        assertEquals("remote1", host.current.getIntent().getStringExtra("devId"));
        assertEquals("8001", host.current.getIntent().getStringExtra("localId"));
    }
}
