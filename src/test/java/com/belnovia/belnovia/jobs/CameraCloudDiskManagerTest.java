package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A recorder's cloud disk (camera_cloud_disk): for a recorder whose cloud disk was bought,
 * the page shows the service, its space and the channels that store on it; a channel switched on
 * is stored on the cloud disk; the expiry opens the service management page with the service's
 * name, state and end date.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCloudDiskManagerTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final long EXPIRES = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'nvr1',name:'Recorder',"
                + "productId:'p1',isOnline:true,uiType:'NA',uiName:'commonCamera2',dps:{},productBean:{id:'p1',schema:'[]'},"
                + "cloudDisk:{serveName:'Cloud disk 1 TB',capacity:'1099511627776',usedCapacity:'274877906944',expireTime:" + EXPIRES + ","
                + "deviceCount:2,nodes:[{nodeId:'1',nodeName:'Gate',openStatus:true},{nodeId:'2',nodeName:'Garage',openStatus:false}]}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aChannelIsStoredAndTheServiceIsManaged() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        UrlRouterUtils.gotoCameraCloudDiskActivity(host.current, "nvr1", 0);
        host.run(30000, h -> h.texts().contains("Garage") && h.texts().contains("Cloud disk 1 TB"));
        Activity disk = host.current;
        assertEquals("CameraCloudDiskActivity", disk.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Used: 256.00GB/1024.00GB"));
        assertTrue(host.texts().toString(), host.texts().contains("Used: 1/2"));

        CompoundButton garage = (CompoundButton) host.row("camera_cloud_disk_rv_devices", "Garage")
                .findViewById(disk.getResources().getIdentifier("camera_cloud_disk_sb_device", "id", disk.getPackageName()));
        assertFalse(garage.isChecked());
        garage.performClick();
        host.run(30000, h -> node("2").getBooleanValue("openStatus") && h.texts().contains("Used: 2/2"));
        assertTrue(node("2").getBooleanValue("openStatus"));
        assertTrue(host.texts().toString(), host.texts().contains("Used: 2/2"));

        String expiry = new SimpleDateFormat("yyyy/MM/dd").format(new Date(EXPIRES));
        assertTrue(host.tapText("Expires: " + expiry));
        host.run(30000, h -> h.current != disk && h.texts().contains("In service"));
        assertEquals("CameraCloudDiskManagerActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Cloud disk 1 TB") && host.texts().contains(expiry));
    }

    private static JSONObject node(String id) {
        for (Object node : host.cloud().findDevice("nvr1").getJSONObject("cloudDisk").getJSONArray("nodes")) {
            if (id.equals(((JSONObject) node).getString("nodeId"))) return (JSONObject) node;
        }
        return null;
    }
}
