/*
 * Serves the "nav" bridge namespace, letting page JavaScript drive the surrounding screen: go back
 * through webview history, set a right-hand menu button, hide or show the toolbar, set its title
 * and colour, close the activity, or open a router path. UI work either goes through utility
 * classes or is posted to the UI thread and then forwarded as actions to the webview or navigator
 * component. Most methods complete the handler right away, without waiting for the UI change.
 */
package com.calverex.smart.jsbridge.jscomponent.origin;

import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.LifecycleEventListener;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.jscomponent.util.NavUtil;
import com.calverex.smart.jsbridge.jscomponent.util.PageUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;

public class NavigatorJSComponent extends JSComponent implements LifecycleEventListener {

    public NavigatorJSComponent(HybridContext context) {
        super(context);
        // Registers for lifecycle events in the constructor, although every lifecycle callback
        // below is empty.
        context.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return "nav";
    }

    @JavascriptInterface
    public void backToPage(Object params, CompletionHandler<String> handler) {
        // With null params the method returns without completing the handler, so the JavaScript
        // callback never fires.
        if (params == null) {
            return;
        }
        JSONObject jsonArg = JSON.parseObject(params.toString());
        // getIntValue yields 0 when "page" is missing, and that 0 is forwarded to the webview
        // go-page action.
        final int page = jsonArg.getIntValue("page");
        if (mContext != null) {
            // Methods annotated with @JavascriptInterface are called on a WebView background
            // thread, so the webview action is posted to the UI thread.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mContext.getComponentManager().doAction(R.id.webview_component, R.id.webview_go_page_action, page);
                }
            });
        }
        // Completes even when mContext is null, and normally before the posted runnable has run.
        handler.complete();
    }

    /**
     * 设置右上角菜单点击的 url
     *
     * @param params
     */
    @JavascriptInterface
    public void setRightUrlButton(Object params) {
        // params must be non-null here; a missing "title" or "url" key leaves that value null.
        JSONObject jsonArg = JSON.parseObject(params.toString());

        final String titleParse = jsonArg.getString("title");
        final String urlParse = jsonArg.getString("url");
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The navigator action expects a two-element array: [button title, click
                    // listener].
                    Object[] params = new Object[]{
                            titleParse, new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The URL is read only when the button is clicked, and it is loaded in
                            // the current webview.
                            mContext.getComponentManager().doAction(R.id.webview_component, R.id.webview_load_url_action, urlParse);
                            // Click tracking is recorded after the load action is sent.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }
                    };
                    mContext.getComponentManager().doAction(R.id.navigator_component, R.id.navigator_set_righturl_clickurl_action, params);
                }
            });
        }
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {

    }

    @Override
    public void onHostStop() {

    }

    @JavascriptInterface
    public void hideTopBar(Object params, CompletionHandler<String> handler) {
        // Hiding and showing the toolbar use the same helper; only the action id passed in
        // differs.
        PageUtil.setHidden(mContext, R.id.navigator_hide_toolbar_action);
        handler.complete();
    }

    @JavascriptInterface
    public void showTopBar(Object params, CompletionHandler<String> handler) {
        PageUtil.setHidden(mContext, R.id.navigator_show_toolbar_action);
        handler.complete();
    }

    @JavascriptInterface
    public void topBarBgColor(Object params, CompletionHandler<String> handler) {
        JSONObject jsonArg = JSON.parseObject(params.toString());
        String color = jsonArg.getString("color");
        // The colour string is passed to NavUtil unchanged; no format check happens here.
        NavUtil.setToolbarBgColor(mContext, color);
        handler.complete();
    }

    @JavascriptInterface
    public void title(Object params, CompletionHandler<String> handler) {
        JSONObject jsonArg = JSON.parseObject(params.toString());
        String title = jsonArg.getString("title");
        NavUtil.setTitle(mContext, title);
        handler.complete();
    }

    @JavascriptInterface
    public void cancelButtonTap(Object params, CompletionHandler<String> handler) {
        // Completes after asking for the activity to finish, so the callback may arrive while the
        // page is being torn down.
        PageUtil.finishActivity(mContext);
        handler.complete();
    }

    @JavascriptInterface
    public void gotoRouter(Object params, CompletionHandler<String> handler) {
        // As in backToPage, null params skips the handler completion.
        if (params == null) {
            return;
        }
        JSONObject jsonArg = JSON.parseObject(params.toString());
        String router = jsonArg.getString("router");
        PageUtil.openRouter(mContext, router);
        handler.complete();
    }
}
