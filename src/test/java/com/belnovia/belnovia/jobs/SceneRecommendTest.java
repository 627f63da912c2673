package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * A recommended scene: the recommend_smart_detail route opens the scene the cloud recommends
 * to the home (RecommendDetailActivity) with its actions; adding it makes it one of the home's scenes.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneRecommendTest {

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
    public void theRecommendedSceneIsAdded() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false}}],"
                + "recommendScenes:[{recommendId:'rec1',id:'rec1',name:'Good night',ruleGenre:1,recommendSource:'template',"
                + "actions:[{actionExecutor:'dpIssue',entityId:'lamp1',entityName:'Hall lamp',executorProperty:{'1':false}}]}]}");
        ThingHomeSdk.newHomeInstance(1).getHomeDetail(null);
        host.run(30000, h -> ThingHomeSdk.getDataInstance().getHomeBean(1) != null);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");

        Bundle bundle = new Bundle();
        bundle.putString("sceneId", "rec1");
        bundle.putString("source", "template");
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "recommend_smart_detail", bundle));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("RecommendDetailActivity") && h.texts().contains("Good night")
                && h.texts().contains("Hall lamp") && h.current.findViewById(h.current.getResources().getIdentifier("btn_add_recommend", "id", h.current.getPackageName())).isShown());
        System.out.println("RECOMMEND " + host.texts());
        assertTrue(host.texts().toString(), host.texts().contains("Good night") && host.texts().contains("Hall lamp"));
        assertTrue(host.tap("btn_add_recommend"));
        host.run(30000, h -> host.cloud().findScenes(1).size() > 0);
        System.out.println("CLOUD " + host.cloud().findScenes(1));
        assertEquals("Good night", host.cloud().findScenes(1).getJSONObject(0).getString("name"));
    }
}
