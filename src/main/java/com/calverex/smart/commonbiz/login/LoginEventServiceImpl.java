/*
 * Broadcasts login and logout to the rest of the app and opens the login screen. goLogin hands off
 * to a registered custom login module, or routes to "login_registerstyle1" if there is none.
 * onLogin and onLogout send "global_user_event" with a login flag, start the matching scenario
 * pipeline, and then call every registered callback under the list's lock. onLogout also stops UI
 * downloads, opens "socialLayout" and removes the stored user. reLogin chains onLogout, an
 * optional toast and goLogin, in that order.
 */
package com.calverex.smart.commonbiz.login;

import android.content.Context;
import android.os.Bundle;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.user.api.IBaseUser;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.start.PipeLineManager;
import com.calverex.smart.commonbiz.api.login.AbsCustomLoginModuleService;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.commonbiz.api.login.LoginPipelineScenarioType;
import com.calverex.smart.commonbiz.api.login.LogoutPipelineScenarioType;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.global.model.ThingUIDownloadManager;

import java.util.ArrayList;
import java.util.List;

@ThingService("com.calverex.smart.commonbiz.api.login.AbsLoginEventService")
public class LoginEventServiceImpl extends AbsLoginEventService {
    private static final String TAG = "LoginEventServiceImpl";
    /**
     * Each method that touches this list synchronizes on the list itself. Duplicates are allowed,
     * so a callback registered twice is called twice.
     */
    private List<LoginEventCallback> loginEventCallBackLists = new ArrayList<>();
    @Override
    public void goLogin(Context context,Bundle bundle){
        // A registered custom login module fully replaces the default route.
        AbsCustomLoginModuleService loginModuleService = (AbsCustomLoginModuleService) MicroContext.findServiceByInterface(AbsCustomLoginModuleService.class.getName());
        if(null != loginModuleService){
            loginModuleService.goLogin(context,bundle);
        }else {
            // reLogin calls this method with a null bundle.
            UrlBuilder urlBuilder =
                    new UrlBuilder(context, "login_registerstyle1")
                            .putExtras(bundle);
            UrlRouter.execute(urlBuilder);
        }
    }

    @Override
    public void onLogin() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("login", true);
        // Listeners of "global_user_event" receive login=true here; onLogout sends the same event
        // with false.
        UrlRouter.sendEvent("global_user_event", bundle);
        PipeLineManager.startApplicationScenarioPipeLine(LoginPipelineScenarioType.class.getName());
        // Callbacks run last, after the event and the pipeline, while the list lock is held.
        synchronized (loginEventCallBackLists) {
            for (LoginEventCallback loginEventCallback : loginEventCallBackLists) {
                loginEventCallback.onLogin();
            }
        }
    }

    @Override
    public void onLogout(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("login", false);
        UrlRouter.sendEvent("global_user_event", bundle);
        PipeLineManager.startApplicationScenarioPipeLine(LogoutPipelineScenarioType.class.getName());
        // Teardown order: event, logout pipeline, stop UI downloads, open "socialLayout", remove
        // the stored user, and only then notify callbacks.
        ThingUIDownloadManager.getInstance().onDestroy();
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(MicroContext.getApplication(),"socialLayout");
        UrlRouter.execute(urlBuilder);
        PluginManager.service(IBaseUser.class).removeUser();
        synchronized (loginEventCallBackLists){
            for (LoginEventCallback loginEventCallback : loginEventCallBackLists){
                loginEventCallback.onLogout();
            }
        }
    }



    @Override
    public void reLogin(Context context){
        L.logInLocal("session is invalidate");

        // Passes tip=true, so the session-expired toast is shown.
        reLogin(context,true);

    }

    @Override
    public void registerLoginEventCallbacks(LoginEventCallback loginEventCallback) {
        synchronized (loginEventCallBackLists) {
            loginEventCallBackLists.add(loginEventCallback);
        }
    }
    @Override
    public void unregisterLoginEventCallbacks(LoginEventCallback loginEventCallback) {
        synchronized (loginEventCallBackLists) {
            // remove drops only the first matching registration of a callback that was added more
            // than once.
            loginEventCallBackLists.remove(loginEventCallback);
        }
    }


    @Override
    public void reLogin(Context context, boolean tip){
        // Logs out fully first, including user removal and callbacks, then shows the toast, then
        // opens login with no extras.
        onLogout(context);
        L.logInLocal("logout + tip" + tip);
        if (tip) {
            ToastUtil.shortToast(context, R.string.login_session_expired);
        }
        goLogin(context,null);
    }
}
