/*
 * Gives the plugin container three WeChat operations: account binding, mini-program launch and a
 * support check. bindWechat hands the login to the social-login plugin and maps its success, error
 * and cancel callbacks onto the container's success and fail callbacks. The support check requires
 * both the WeChat package on the device and a social_wechat entry in the region-dependent social
 * login list. The mini-program launch builds its SDK client with the same key that login uses.
 */
package com.calverex.smart.plugin.tuniwechatmanager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.country.select.api.service.CountrySelectService;
import com.calverex.smart.country.select.api.service.ICountrySelectService;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tuniwechatmanager.bean.MiniApp;
import com.calverex.smart.plugin.tuniwechatmanager.bean.WechatSupport;
import com.calverex.smart.social.login_base.keyutils.WechatLoginKeyUtils;
import com.calverex.smart.social.utils.SocialDataUtils;
import com.calverex.smart.social.utils.beans.SocialBean;
import com.calverex.smart.sociallogin_api.IThingWechatLogin;
import com.calverex.smart.sociallogin_api.callback.IThingSocialLoginListener;
import com.calverex.smart.socialloginmanager.SocialLoginPluginManager;
import com.calverex.smart.utils.CountryUtils;

import java.util.List;

public class TUNIWechatManager extends ThingBaseUniPlugin implements ITUNIWechatManagerSpec {

    public TUNIWechatManager(TUNIContext uniContext) {
        super(uniContext);
    }

    /**
     * Fails at once when no WeChat login implementation exists; otherwise the result arrives
     * later, from whichever listener method the login plugin calls. A cancel goes through fail
     * with INTERNAL_ERROR and the text "cancel", so callers read the message to tell a cancel from
     * an error.
     */
    @WorkerThread
    @Override
    public void bindWechat(final ITUNIChannelCallback<ThingPluginResult> success, final ITUNIChannelCallback<ThingPluginResult> fail) {
        IThingWechatLogin wechatLogin = SocialLoginPluginManager.getWechatLoginInstance();
        if (wechatLogin != null) {
            wechatLogin.wechatLogin(getActivity(), CountryUtils.getCountryNumberCode(getContext()), WechatLoginKeyUtils.getWxKey(), true, new IThingSocialLoginListener() {
                @Override
                public void onSuccess() {
                    TUNIResultUtil.success(success);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    TUNIResultUtil.error(fail, TUNIPluginError.INTERNAL_ERROR, errorCode, errorMsg);
                }

                @Override
                public void onCancel() {
                    TUNIResultUtil.error(fail, TUNIPluginError.INTERNAL_ERROR, "cancel");
                }
            });
        } else {
            TUNIResultUtil.error(fail, TUNIPluginError.INTERNAL_ERROR, "Wechat login is not supported");
        }
    }

    /**
     * Reports success as soon as the private gotoWechatMiniApp returns, whatever the SDK did with
     * the request; fail is not used here.
     */
    @Override
    public void gotoWechatMiniApp(@NonNull MiniApp miniApp, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        gotoWechatMiniApp(miniApp);
        TUNIResultUtil.success(success);
    }

    /**
     * Always answers through success, with isSupport false when WeChat is missing or not offered;
     * fail is not used.
     */
    @Override
    public void isSupportWechat(ITUNIChannelCallback<ThingPluginResult<WechatSupport>> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        WechatSupport wechatSupport = new WechatSupport();
        wechatSupport.isSupport = isSupportWechat();

        TUNIResultUtil.success(success, wechatSupport);
    }

    /**
     * getPackageInfo throws when the package is absent, so any exception, not only that one, is
     * read as not installed.
     */
    private boolean doesWechatAppInstall(Context context) {
        boolean result;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    "com.tencent.mm", PackageManager.GET_CONFIGURATIONS);
            result = packageInfo != null;
        } catch (Exception ex) {
            result = false;
        }
        return result;
    }

    /**
     * A null or empty path leaves req.path at its default; miniProgramType is copied unchecked.
     */
    private void gotoWechatMiniApp(@NonNull MiniApp miniApp) {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), WechatLoginKeyUtils.getWxKey());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniApp.miniAppId;
        if (!TextUtils.isEmpty(miniApp.path)) {
            req.path = miniApp.path;
        }
        req.miniprogramType = miniApp.miniProgramType;
        api.sendReq(req);
    }

    /**
     * The local install check runs first and short-circuits before the service lookup. A missing
     * country service counts as not China, so the social list is then built for the non-China
     * case.
     */
    private boolean isSupportWechat() {
        if (!doesWechatAppInstall(getContext())) {
            return false;
        }
        ICountrySelectService countrySelectService = MicroContext.findServiceByInterface(CountrySelectService.class.getName());
        List<SocialBean> socialBeanList = SocialDataUtils.initSocialLogin(countrySelectService != null && countrySelectService.isChina(getContext()));
        for (SocialBean social_type : socialBeanList) {
            if ("social_wechat".equals(social_type.getTag())) {
                return true;
            }
        }
        return false;
    }

}
