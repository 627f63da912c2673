/*
 * Handles the bridge's request to fetch the host white list, store it, and optionally ask the
 * webview component to load with a given header map. doAction unpacks the bridge arguments and
 * calls requestWhitList. The first request creates a BrowserBusiness and registers this component
 * for lifecycle events, so onHostDestroy can release it. When the fresh flag is set, the webview
 * load is sent after both a successful and a failed fetch, so a failed fetch never blocks the
 * page.
 */
package com.calverex.smart.jsbridge.core;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.LifecycleEventListener;
import com.calverex.smart.jsbridge.base.component.INativeComponent;
import com.calverex.smart.jsbridge.business.BrowserBusiness;
import com.calverex.smart.jsbridge.data.WhiteListData;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.utils.WhiteListDataManageUtils;

import java.util.Map;

public class WhiteListComponent implements INativeComponent, LifecycleEventListener {

    /**
     * Stays null until the first requestWhitList call, which is why onHostDestroy checks it before
     * calling onDestroy.
     */
    public BrowserBusiness mBrowserBusiness;

    @Override
    public Object doAction(final HybridContext context, int actionId, Object params) {
        // Every other action id is ignored, and this method returns null for every action.
        if (actionId == R.id.whitelist_request_list_action) {
            if (params != null) {
                final Object[] args = (Object[]) params;
                // Arguments must be exactly [Boolean needFresh, Map header]; any other length is
                // silently dropped, and wrong element types throw ClassCastException at the casts.
                if (args.length == 2) {
                    requestWhitList(context, (Boolean) args[0], (Map<String, String>) args[1]);
                }
            }
        }

        return null;
    }

    @Override
    public int getId() {
        return R.id.whitelist_component;
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        if (mBrowserBusiness != null) {
            mBrowserBusiness.onDestroy();
        }
    }

    @Override
    public void onHostStop() {

    }

    public void requestWhitList(final HybridContext context, final boolean needFresh, final Map<String, String> header) {
        if (mBrowserBusiness == null) {
            // The listener is registered only together with creation, so repeated requests do not
            // register this component again.
            mBrowserBusiness = new BrowserBusiness();
            context.addLifecycleEventListener(this);
        }

        mBrowserBusiness.getHostWhiteList(new Business.ResultListener<WhiteListData>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, WhiteListData homeShortcutData, String apiName) {
                // On failure the previously stored list is left as it was, but the page load still
                // goes ahead.
                if (needFresh) {
                    context.getComponentManager().doAction(R.id.webview_component, R.id.webview_load_header_action, header);
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, WhiteListData result, String apiName) {
                // The list is stored before the load action is sent, so it is already updated when
                // the webview component is asked to load.
                WhiteListDataManageUtils.updateWhiteListData(result);
                if (needFresh) {
                    context.getComponentManager().doAction(R.id.webview_component, R.id.webview_load_header_action, header);
                }
            }
        });
    }


}
