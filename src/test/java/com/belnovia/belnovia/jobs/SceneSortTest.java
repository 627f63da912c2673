package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.uibizcomponents.scenesTab.IThingSceneScenesTab;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Sorting scenes: the scene tab's manage icon opens the sort page (SceneSortActivity) with the
 * tab's scenes from the cloud; the first card dragged below the second and Finish tapped, the cloud holds
 * them in the new order.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneSortTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        ShadowLog.stream = System.out;
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aDraggedSceneIsSavedInItsNewPlace() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false}}]}");
        String action = "actions:[{id:'act%s',actionExecutor:'dpIssue',entityId:'lamp1',executorProperty:{'1':true}}]";
        String condition = "conditions:[{entityType:1,entityId:'lamp1',entitySubIds:'1',expr:[['$dp1','==',true]]}],";
        host.cloud().putScenes(1, "[{id:'a1',name:'Morning',ownerId:'1',ruleGenre:2,enabled:true," + condition + String.format(action, 1) + "},"
                + "{id:'a2',name:'Evening',ownerId:'1',ruleGenre:2,enabled:true," + condition + String.format(action, 2) + "},"
                + "{id:'m1',name:'Lights on',ownerId:'1',ruleGenre:1,enabled:true," + String.format(action, 3) + "},"
                + "{id:'m2',name:'Lights off',ownerId:'1',ruleGenre:1,enabled:true," + String.format(action, 4) + "}]");
        ThingHomeSdk.newHomeInstance(1).getHomeDetail(null);
        host.run(3000, h -> ThingHomeSdk.getDataInstance().getHomeBean(1) != null);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");

        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "home"));
        View[] more = new View[1];
        host.run(30000, h -> h.showsVisibleFragment("SceneViewPagerFragment")
                && (more[0] = moreIcon(h.current.getWindow().getDecorView())) != null && more[0].isShown());
        assertTrue("the manage icon shows: " + host.texts(), more[0] != null && more[0].isShown());
        assertTrue(more[0].performClick());
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneSortActivity")
                && (h.texts().contains("Morning") || h.texts().contains("Lights on")));
        boolean automations = host.texts().contains("Morning");
        String first = automations ? "Morning" : "Lights on";
        String second = automations ? "Evening" : "Lights off";
        assertTrue(host.texts().toString(), host.texts().contains(second));

        RecyclerView list = host.current.findViewById(host.current.getResources()
                .getIdentifier("rv_sort_list", "id", host.current.getPackageName()));
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(0);
        View below = list.findViewHolderForAdapterPosition(1).itemView;
        float x = card.itemView.getWidth() / 2f;
        float y = card.itemView.getTop() + card.itemView.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ((ItemTouchHelper) list.getItemDecorationAt(0)).startDrag(card);
        for (int step = 1; step <= 4; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 * step, MotionEvent.ACTION_MOVE, x, y + below.getHeight() * 1.5f * step / 4f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 250, MotionEvent.ACTION_UP, x, y + below.getHeight() * 1.5f, 0));
        host.run(1000, h -> false);

        assertTrue(host.tapText(SceneScreens.str(host.current, "finish")));
        host.run(30000, h -> host.cloud().callCount("thing.m.linkage.rule.sort") > 0);
        assertEquals(1, host.cloud().callCount("thing.m.linkage.rule.sort"));
        assertEquals(second, host.cloud().findScenes(1).getJSONObject(0).getString("name"));
        assertEquals(first, host.cloud().findScenes(1).getJSONObject(1).getString("name"));
    }

    private static View moreIcon(View view) {
        if (view instanceof IThingSceneScenesTab) return ((IThingSceneScenesTab) view).obtainMoreIcon();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = moreIcon(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
