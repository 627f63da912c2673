package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.thingpackconfig.PackConfig;
import com.calverex.stencil.base.activity.BaseActivity;
import com.zenlanex.smart.gzlminiapp.container.GZLMiniAppActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat from a mini-app: in the device's mini-app (an H5 panel's more menu, route miniApp) the mini-app
 * asks the WeChat plugin whether WeChat can be used and to bind the account with WeChat; no social login plugin is
 * here (the social login module's stand-in), so WeChat is not offered and binding answers that it is not supported.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniAppWechatTest {

    /** The app's pack setting for the device detail mini-app. */
    public static class WechatPackConfig {
        public static Boolean device_detail_mini_program;
    }

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:"
                + "[{devId:'cam1',name:'Garden camera',productId:'p9',isOnline:true,dps:{'1':false}}]}");
        WechatPackConfig.device_detail_mini_program = Boolean.TRUE;
        PackConfig.addValueDelegate(WechatPackConfig.class);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        WechatPackConfig.device_detail_mini_program = null;
        host.stopServers();
    }

    @Test
    public void weChatIsNotOfferedWithoutItsLoginPlugin() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(30000, h -> loaded[0]);
        Bundle bundle = new Bundle();
        bundle.putString("Title", "Garden camera");
        bundle.putString("gwId", "cam1");
        bundle.putString("devId", "cam1");
        bundle.putString("productId", "p9");
        bundle.putString("Uri", "about:blank");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "panel_h5").putExtras(bundle)));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SmartDeviceActivity"));
        ((BaseActivity) host.current).getToolBar().getMenu().performIdentifierAction(R.id.action_menu_more, 0);
        host.run(30000, h -> h.current instanceof GZLMiniAppActivity);
        GZLMiniAppActivity miniApp = (GZLMiniAppActivity) host.current;

        List<String> answers = new ArrayList<>();
        miniApp.invoke("TUNIWechatManager", "isSupportWechat", null, answers::add, answers::add);
        host.run(30000, h -> answers.size() == 1);
        assertFalse(answers.get(0), JSON.parseObject(answers.get(0)).getJSONObject("data").getBooleanValue("isSupport"));

        miniApp.invoke("TUNIWechatManager", "bindWechat", null, answers::add, answers::add);
        host.run(30000, h -> answers.size() == 2);
        assertTrue(answers.get(1), JSON.parseObject(answers.get(1)).getString("errorMsg").endsWith("Wechat login is not supported"));
    }
}
