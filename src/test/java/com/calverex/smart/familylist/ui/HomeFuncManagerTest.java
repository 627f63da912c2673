package com.calverex.smart.familylist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.cloud.SmartCloudStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home page's family switch: tapping the home name drops down the user's homes from the cloud. */
@RunWith(RobolectricTestRunner.class)
public class HomeFuncManagerTest {
    private SmartCloudStandIn cloud;

    @After
    public void tearDown() throws Exception {
        ThingSmartNetWork.setApiUrl(null);
        cloud.close();
    }

    @Test
    public void thePopupListsTheHomesAndMarksAnUnansweredInvitation() throws Exception {
        cloud = new SmartCloudStandIn()
                .putHome("{homeId:1,name:'Flat',familyStatus:2,rooms:[],deviceList:[]}")
                .putHome("{homeId:2,name:'Cottage',familyStatus:1,rooms:[],deviceList:[]}");
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
        MicroContext.init(ApplicationProvider.getApplicationContext());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor, new FrameLayout.LayoutParams(200, 100));
        shadowOf(Looper.getMainLooper()).idle();

        new HomeFuncManager(activity).show(anchor);

        PopupWindow popup = null;
        for (int i = 0; i < 500 && (popup == null || !popup.isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            popup = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        }
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_func);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        java.util.Map<String, View> rows = new java.util.HashMap<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View row = row(list, adapter, i);
            rows.put(row.<TextView>findViewById(R.id.tv_title).getText().toString(), row);
        }
        assertEquals(View.GONE, rows.get("Flat").findViewById(R.id.tv_status).getVisibility());
        assertEquals(View.VISIBLE, rows.get("Cottage").findViewById(R.id.tv_status).getVisibility());
    }

    @Test
    public void aTapAfterAFailedListAsksAgainAndOpensThePopup() throws Exception {
        cloud = new SmartCloudStandIn();
        final int[] calls = {0};
        cloud.on("thing.m.location.list", data -> {
            if (calls[0]++ == 0) {
                throw new SmartCloudStandIn.CloudError("NET_DOWN", "no network");
            }
            return JSON.parseArray("[{homeId:1,name:'Flat',familyStatus:2,rooms:[]}]");
        });
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
        MicroContext.init(ApplicationProvider.getApplicationContext());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor, new FrameLayout.LayoutParams(200, 100));
        shadowOf(Looper.getMainLooper()).idle();
        HomeFuncManager manager = new HomeFuncManager(activity);

        manager.show(anchor);
        for (int i = 0; i < 500 && !"no network".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("no network", ShadowToast.getTextOfLatestToast());

        manager.show(anchor);
        PopupWindow popup = null;
        for (int i = 0; i < 500 && (popup == null || !popup.isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            popup = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        }
        assertEquals(2, calls[0]);
        assertNotNull(popup);
        assertTrue(popup.isShowing());
    }

    private static View row(RecyclerView list, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
