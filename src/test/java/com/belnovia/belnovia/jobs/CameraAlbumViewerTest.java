package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.android.camera.sdk.CameraAlbums;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.ipc.localphotovideo.adapter.LocalAlbumAdapter;
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The viewer of a camera's own album: a photo of the album kept on the camera's card,
 * tapped in the album list, opens full size with the day it was taken; the phone has no copy, so
 * the original is downloaded from the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraAlbumViewerTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final long TAKEN = 1_765_000_000L;

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Car camera',"
                + "productId:'p1',isOnline:true,dps:{'110':1},productBean:{id:'p1',schema:"
                + "\"[{id:'110',code:'sd_status',type:'value',mode:'ro'}]\"}}]}");
        CameraAlbums.put("cam1", "album", "p1.jpg", TAKEN, 0, 1, new byte[]{1, 2, 3});
        CameraAlbums.put("cam1", "album", "p2.jpg", TAKEN + 60, 0, 1, new byte[]{4, 5, 6});
    }

    @AfterClass
    public static void stopServers() throws Exception {
        CameraAlbums.clear();
        host.stopServers();
    }

    @Test
    public void aPhotoOpensFullSizeFromTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoDrivingRecorderAlbumActivity(host.current, "cam1", "album", "", 0);
        host.run(30000, h -> firstPhoto() != null);
        assertEquals("LocalAlbumActivity", host.current.getClass().getSimpleName());
        firstPhoto().performClick();

        File origin = new File(IPCCameraUtils.drivingRecorderOriginPath("cam1") + "p1.jpg");
        host.run(30000, h -> origin.exists());
        assertEquals("LocalAlbumContentActivity", host.current.getClass().getSimpleName());
        String day = new SimpleDateFormat(CameraTimeUtil.getYMDFormat()).format(new Date(TAKEN * 1000L));
        assertTrue(host.texts().toString(), host.texts().contains(day));
    }

    /** The album list's photo p1.jpg as shown, once the camera's index has come. */
    private static View firstPhoto() {
        RecyclerView list = ProgramHost.findView(host.current.getWindow().getDecorView(), RecyclerView.class);
        if (list == null || !(list.getAdapter() instanceof LocalAlbumAdapter)) return null;
        for (LocalAlbumBean bean : ((LocalAlbumAdapter) list.getAdapter()).getAllMediaBean()) {
            if (!"p1.jpg".equals(bean.getFilename())) continue;
            for (int i = 0; i < list.getChildCount(); i++) {
                View photo = list.getChildAt(i).findViewWithTag(bean);
                if (photo != null) return photo;
            }
        }
        return null;
    }
}
