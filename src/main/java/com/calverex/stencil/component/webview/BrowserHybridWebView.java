/*
 * Passes each URL through UrlFormator before loading and relays page state to an IBrowser. The
 * CommonWebChromeClient installed in init sends progress and title messages, which handleMessage
 * forwards to the browser set with setBrower. Messages 400 and 401 toggle the loading flag. back()
 * steps back only when an earlier history entry has a URL, and pause/resume also switch WebView's
 * platform notifications through reflection.
 */
package com.calverex.stencil.component.webview;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.common.utils.L;
import com.calverex.stencil.component.webview.webview.ThingWebView;

import java.lang.reflect.Method;
import java.util.Map;

public class BrowserHybridWebView extends ThingWebView {

    public static final int PROGRESS_CHANGE = 1103;
    public static final int GET_TITLE = 1104;
    private static final String TAG = "BrowserHybridWebView";

    private IBrowser mBrowser;

    private boolean loading;


    public BrowserHybridWebView(Context context) {
        super(context);
        init();
    }

    public BrowserHybridWebView(Context arg0, AttributeSet arg1) {
        super(arg0, arg1);
        init();
    }

    public BrowserHybridWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The client posts PROGRESS_CHANGE and GET_TITLE messages to this handler; if getHandler()
        // returns null, the client sends nothing.
        CommonWebChromeClient client = new CommonWebChromeClient(context, getHandler());
        setWebChromeClient(client);
        setVerticalScrollbarOverlay(true);
    }

    public boolean back() {
        return nativeBack();
    }

    private boolean nativeBack() {
        if (canGoBack()) {
            WebBackForwardList webBackForwardList = copyBackForwardList();
            //当canGobackState时,随访问次数的增加,getCurrentIndex也随之增大,第一个页面就是0,二个就是1,类推
            //getItemAtIndex(int index) 中的参数:小于或等于当前视图栈的数量
            int currentPageIndex = webBackForwardList.getCurrentIndex();
            // Index 0 is the first page, so it has no earlier entry; at index 2, for example, the
            // entry at index 1 is checked.
            if (currentPageIndex > 0) {
                WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(currentPageIndex - 1);
                if (webHistoryItem.getUrl() != null) {
                    goBack();// 这个方法可以返回到上一个页面
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Without a browser set, none of the cases run, so loading is not updated either; every
        // message still goes to the superclass.
        if (mBrowser != null){
            switch (msg.what) {
                case 400: {
                    loading = true;
                    break;
                }
                case 401: {
                    loading = false;
                    break;
                }

                case PROGRESS_CHANGE:{
                    // The chrome client stores the progress as a boxed Integer, so this cast
                    // unboxes it.
                    mBrowser.onProgressChanged((int)msg.obj);
                    break;
                }

                case GET_TITLE:{
                    mBrowser.onTitleChanged((String)msg.obj);
                    break;
                }
                default:
                    break;
            }

        }
        return super.handleMessage(msg);
    }

    public void setBrower(IBrowser brower){
        this.mBrowser = brower;
    }

    /**
     * 页面加载格式化
     */

    @Override
    public void loadUrl(String url) {
        // A null url becomes about:blank here, so super.loadUrl never receives null.
        String formatedUrl = UrlFormator.formatUrl(url);
        g_2.v("loadUrl ", formatedUrl, TAG);
        super.loadUrl(formatedUrl);
    }

    @Override
    public void loadUrl(String url, Map<String, String> arg1) {
        String formatedUrl = UrlFormator.formatUrl(url);
        g_2.v("loadUrl ", formatedUrl, TAG);
        super.loadUrl(formatedUrl, arg1);
    }

    public void pause() {
        L.d(TAG, "Activity call pause " + this.toString());
        super.onPause();

        try {
            // These are static methods looked up on WebView itself, so invoke gets a null
            // receiver; if the lookup or call fails, the error is only printed and pause still
            // completes.
            Method m = WebView.class.getDeclaredMethod("disablePlatformNotifications");
            if (m != null) {
                m.invoke(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        L.d(TAG, "Activity call resume " + this.toString());
        super.onResume();

        try {
            Method m = WebView.class.getDeclaredMethod("enablePlatformNotifications");
            if (m != null) {
                m.invoke(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
