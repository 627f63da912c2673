/*
 * Registered as the AbsPanelSilentUpdateService, it refreshes a product's panel resources in the
 * background. silentUpdate fetches the ProductBean through PanelCallerSilentUpdateModel, then
 * preloads its i18n strings and its JS bundle. Both steps look up the panel reload service at call
 * time and return quietly when it is not found. Errors from the product fetch are ignored and
 * bundle results are only logged, so the caller gets no outcome. The model is created with the
 * application context in the constructor and released in onDestroy.
 */
package com.calverex.smart.panelcaller;

import android.os.Bundle;
import android.util.Pair;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.panelapi.AbsPanelReloadService;
import com.calverex.smart.panelapi.IPanelReloadService;
import com.calverex.smart.panelapi.callback.IOnPanelLoadCallback;
import com.calverex.smart.panelcaller.api.AbsPanelSilentUpdateService;
import com.calverex.smart.panelcaller.model.PanelCallerSilentUpdateModel;
import com.calverex.smart.panelcaller.utils.ConfigUtil;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.thingmodule_annotation.ThingService;

@ThingService("com.calverex.smart.panelcaller.api.AbsPanelSilentUpdateService")
public class PanelCallerSilentUpdateManager extends AbsPanelSilentUpdateService {
    public static final String TAG = "PanelCallerSilentUpdateManager";

    private static final String KEY_CURRENT_I18N = "KEY_CURRENT_I18N";
    private static final String KEY_CURRENT_UI_VERSION = "KEY_CURRENT_UI_VERSION";
    private static final String KEY_CURRENT_UIINFO = "KEY_CURRENT_UIINFO";

    private PanelCallerSilentUpdateModel mSilentUpdateModel;

    public PanelCallerSilentUpdateManager() {
        mSilentUpdateModel = new PanelCallerSilentUpdateModel(MicroContext.getApplication());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RNLog.i(TAG,"onDestroy");
        if (null != mSilentUpdateModel) {
            mSilentUpdateModel.onDestroy();
        }
    }

    @Override
    public void silentUpdate(String productId) {
        // The work continues only inside this asynchronous callback, so silentUpdate returns
        // before anything is downloaded.
        mSilentUpdateModel.getProductBean(productId, new IThingResultCallback<ProductBean>() {
            @Override
            public void onSuccess(ProductBean result) {
                //更新多语言，下载 js 包
                if (result == null) {
                    // A missing product or missing UiInfo ends the update with neither i18n nor
                    // bundle refreshed.
                    return;
                }

                UiInfo uiInfo = result.getUiInfo();
                if (uiInfo == null) {
                    return;
                }

                // ConfigUtil splits the UiInfo into an id (first) and a version (second); here the
                // id is used only in log lines, and preloadPanel receives the whole UiInfo.
                Pair<String, String> uiInfos = ConfigUtil.getUiInfos(uiInfo);
                String uiId = uiInfos.first;
                String uiVersion = uiInfos.second;

                // The i18n refresh is started before the bundle download, but neither waits for
                // the other.
                updateI18n(result.getId(), result.getProductVer(), result.getI18nTime());

                downloadJsBundle(uiId, uiVersion, uiInfo);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }


    @Override
    public void updateI18n(String productId, String productVer, long i18ntime) {
        // The reload service is looked up on every call rather than cached, so the lookup reflects
        // whatever is registered at that moment.
        IPanelReloadService service = MicroServiceManager.getInstance()
                .findServiceByInterface(AbsPanelReloadService.class.getName());
        if (service == null) {
            return;
        }

        // A null callback means the result of the i18n preload is not observed here.
        service.preloadi18N(productId, productVer, i18ntime, null);
    }

    @Override
    public void downloadJsBundle(String uiId, String uiVersion, UiInfo uiInfo) {
        IPanelReloadService service = MicroServiceManager.getInstance()
                .findServiceByInterface(AbsPanelReloadService.class.getName());
        if (service == null) {
            return;
        }

        service.preloadPanel(uiInfo, new IOnPanelLoadCallback() {
            @Override
            public void onProgress(int progress) {
            }
            @Override
            public void onSuccess(Bundle bundle) {
                RNLog.i(TAG, uiId + " JS download success");
            }

            @Override
            public void onFailure(String errorCode, String errorResponse) {
                RNLog.e(TAG, "error: uiId=" + uiId + " JS download fail : " + errorResponse);
            }
        });
    }

    private void updateCurrntUiInfo(String uiId, UiInfo uiInfo) {

    }
}
