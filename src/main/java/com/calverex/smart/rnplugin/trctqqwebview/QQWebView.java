/*
 * Hosts a TVSWebView inflated from layout_qq_tvsweb and drives it through its TVSWebController.
 * During construction it finds the inner TMSWebView, which answers canGoBack, and configures the
 * controller with empty device values. initWebView sets the device's product id, dsn and speaker
 * bind type and installs UI and business listeners. Those listeners relay load, title, proxy-data
 * and close events to up to four optional callbacks. A caller must call initWebView with real
 * values before loadUrl, because setProductId and setDsn only store their arguments and initView
 * alone reads those fields.
 */
package com.calverex.smart.rnplugin.trctqqwebview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tencent.ai.tvs.core.common.TVSDevice;
import com.tencent.ai.tvs.core.common.TVSDeviceBindType;
import com.tencent.ai.tvs.env.ELoginPlatform;
import com.tencent.ai.tvs.web.TVSWebController;
import com.tencent.ai.tvs.web.TVSWebView;
import com.tencent.ai.tvs.web.tms.TMSWebView;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.uispecs.component.loading.LoadingView;

import org.json.JSONObject;

public class QQWebView extends LinearLayout {

    private static final String TAG = "QQWebView";

    public static final String URL_TEST = "https://ddsdk.html5.qq.com/v2m/music/";
    public static final String URL_RELEASE = "https://ddsdk.html5.qq.com/v2m/music/";

    private TVSWebView qqMusicWeb;
    private LoadingView mLoadingView;
    private Context mContext;

    /**
     * Both start empty, so the configuration made during construction has an empty product id and
     * dsn.
     */
    private String dsn = "";
    private String mProductId = "";
    private String mWebType = "";
    private static final String PAGE_TYPE = "first";
    /**
     * Holds the last filtered title; it is never null, because onReceiveTitle maps null and empty
     * titles to an empty string.
     */
    private String mCurrentTitle = "";

    /**
     * Set in initView only when the TVSWebView has a TMSWebView child; while it is null, canGoBack
     * returns false.
     */
    private TMSWebView realWebview;
    /**
     * Fetched in initWebView; every public method checks it for null, so calls made before a
     * controller exists do nothing or return false.
     */
    private TVSWebController tvsWebController;

    public QQWebView(Context context) {
        super(context);
        initView(context);
    }

    public QQWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QQWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void dismissLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets only the product id and dsn; initWebView adds the bind type afterwards.
     */
    private TVSDevice generateTVSDevice(String productID, String dsn) {
        TVSDevice device = new TVSDevice();
        device.productID = productID;
        device.dsn = dsn;
        return device;
    }

    private void initView(Context context) {
        mContext = context;
        // Passing this as the parent attaches the inflated layout to this LinearLayout, so root is
        // this view itself.
        View root = View.inflate(getContext(), R.layout.layout_qq_tvsweb, this);
        qqMusicWeb = (TVSWebView) root.findViewById(R.id.tvsWebView);
        mLoadingView = (LoadingView) root.findViewById(R.id.qqMusicWebLoading);
        // Scans only direct children; if several are TMSWebView instances, the last one wins.
        final int childCount = qqMusicWeb.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (qqMusicWeb.getChildAt(i) instanceof TMSWebView) {
                realWebview = (TMSWebView) qqMusicWeb.getChildAt(i);
            }
        }
        //用初始的DSN和ProductId信息初始化页面
        initWebView(mProductId, dsn);
    }

    private void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 判断页面是否支持返回
     */
    public boolean canGoBack() {
        if (realWebview != null) {
            return realWebview.canGoBack();
        }
        return false;
    }

    /**
     * 执行页面返回
     */
    public boolean goBack() {
        // Returns true only when a controller exists and its own goBack reports success.
        if (this.tvsWebController == null) {
            return false;
        }
        if (!this.tvsWebController.goBack()) {
            return false;
        }
        return true;
    }


    /**
     * 初始化页面控制器、设备信息及事件监听
     */
    public void initWebView(String productId, String dsn) {
        // The controller is fetched again on every call, so calling this again reapplies the
        // device info and replaces both listeners.
        tvsWebController = qqMusicWeb.getController();
        if (tvsWebController != null) {
            tvsWebController.setEnableDebugFlag(false);
            TVSDevice device = generateTVSDevice(productId, dsn);

            device.bindType = TVSDeviceBindType.TVS_SPEAKER;
            L.d(TAG, "initWebView   productId=" + productId + "    dsn=" + dsn);
            tvsWebController.setDeviceInfo(device);
        }
        // Without a controller no listeners are installed, so none of the callbacks below will
        // ever fire.
        if (tvsWebController == null) {
            return;
        }
        tvsWebController.setUIEventListener(new TVSWebController.UIEventListener() {
            @Override
            public void onLoadError() {
                L.d(TAG, "onLoadError:");
                if (mOnWebviewUIEventListener != null) {
                    mOnWebviewUIEventListener.onLoadError();
                }
            }

            @Override
            public void onLoadFinished(String s) {
                L.v(TAG, "onLoadFinished:" + s);
                if (mOnWebviewUIEventListener != null) {
                    mOnWebviewUIEventListener.onLoadFinished(s);
                }

            }

            @Override
            public void onLoadProgress(int i) {
                // Progress is only logged; OnWebviewUIEventListener has no progress method.
                L.d(TAG, "onLoadStarted:" + i);
            }

            @Override
            public void onLoadStarted(final String s) {
                L.v(TAG, "onLoadStarted:" + s);
                if (mOnWebviewUIEventListener != null) {
                    mOnWebviewUIEventListener.onLoadStarted(s);
                }

            }

            @Override
            public void onReceiveTitle(final String s) {
                // A title equal to this exact string is reported as empty, and null or empty
                // titles also become empty, so title listeners never receive null.
                if ("叮当".equals(s)) {
                    mCurrentTitle = "";//过滤掉标题
                } else {
                    mCurrentTitle = TextUtils.isEmpty(s) ? "" : s;
                }
                L.d(TAG, "onReceiveTitle:" + mCurrentTitle);

                if (mGetWebViewTitleListener != null) {
                    mGetWebViewTitleListener.returnTittle(mCurrentTitle);
                }
            }

            @Override
            public void requireUISettings(String s) {
                L.v(TAG, "requireUISettings:" + s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(String s) {
                L.v(TAG, "shouldOverrideUrlLoading:" + s);
                // Returning false leaves every URL for the controller to load itself.
                return false;
            }

            @Override
            public boolean showDialog(String s, String s1, String s2, @Nullable DialogInterface.OnClickListener onClickListener, @Nullable String s3, @Nullable DialogInterface.OnClickListener onClickListener1) {
                // Returning false leaves dialog handling to the controller.
                return false;
            }
        });

        tvsWebController.setBusinessEventListener(new TVSWebController.BusinessEventListener() {
            @Override
            public void onLoginResult(ELoginPlatform eLoginPlatform, int i) {
                L.d(TAG, "onLoginResult:" + i);
            }

            @Override
            public void onPickFile(Intent intent) {
            }

            @Override
            public void onReceiveProxyData(JSONObject jSONObject) {

                // Null payloads are dropped before logging; any other payload is passed whole to
                // the click listener.
                if (jSONObject == null) {
                    return;
                }
                L.e(TAG, "onReceiveProxyData ===data=:" + jSONObject.toString());
                if (mOnClickMusicContentListener != null) {
                    mOnClickMusicContentListener.onClick(jSONObject);

                }

            }

            @Override
            public void onTokenRefreshResult(ELoginPlatform eLoginPlatform, int i) {
                L.d(TAG, "onTokenRefreshResult:" + i);
            }

            @Override
            public void requireCloseWebView() {
                L.e(TAG, "requireCloseWebView ===");
                // Only forwards the request; this view does not remove or destroy itself here.
                if (mCloseWebViewListener != null) {
                    mCloseWebViewListener.closeWebView();
                }
            }
        });

    }

    /**
     * 加载主页面
     */
    public void loadUrl() {
        if (tvsWebController != null) {
            L.d(TAG, "loadUrl " + "envUrl" + "/v2m/musicControl");
            // Loads a path relative to the controller's preset base URL; nothing happens before a
            // controller exists.
            tvsWebController.loadPresetURLByPath("/v2m/musicControl");
        }
    }

    /**
     * 提示将要播放的歌曲
     */
    private void requestPlay(String songId) {
        Toast.makeText(mContext, "goto play songId===:" + songId, Toast.LENGTH_SHORT).show();
    }


    public void onRefresh() {
        if (tvsWebController != null) {
            // Reloads the current page through the controller, not the inner TMSWebView.
            tvsWebController.reload();
        }
    }

    public void onDestroy() {

        if (tvsWebController != null) {
            // Releases the controller; TRCTQQWebView calls this when the host is destroyed and
            // when the view is dropped.
            tvsWebController.onDestroy();
        }

    }


    public String getTitle() {
        return mCurrentTitle;
    }

    /**
     * Only stores the value; initView reads this field during construction, so a later change
     * takes effect only when the value is passed to initWebView, as TRCTQQWebView does.
     */
    public void setDsn(String dsn) {
        this.dsn = dsn;
        L.v(TAG, "dsn=" + dsn);

    }

    /**
     * Same rule as setDsn: stored only, and used only if passed explicitly to initWebView.
     */
    public void setProductId(String productId) {
        this.mProductId = productId;
        L.w(TAG, "mProductId=" + mProductId);

    }

    /**
     * Each setter keeps one listener and replaces the previous one; passing null stops that kind
     * of event from being forwarded.
     */
    public void seOnClickMusicContentListener(OnClickMusicContentListener listener) {
        this.mOnClickMusicContentListener = listener;
    }


    public void setGetWebViewTitleListener(GetWebViewTitleListener mGetWebViewTitleListener) {
        this.mGetWebViewTitleListener = mGetWebViewTitleListener;
    }

    public void setCloseWebViewListener(CloseWebViewListener closeWebViewListener) {
        mCloseWebViewListener = closeWebViewListener;
    }

    public void setOnWebviewUIEventListener(OnWebviewUIEventListener listener) {
        this.mOnWebviewUIEventListener = listener;
    }

    /**
     * Every use of these four fields checks for null first, so each listener is optional.
     */
    private GetWebViewTitleListener mGetWebViewTitleListener;
    private OnClickMusicContentListener mOnClickMusicContentListener;
    private CloseWebViewListener mCloseWebViewListener;
    private OnWebviewUIEventListener mOnWebviewUIEventListener;


    /**
     * Receives the proxy data from the page as the raw JSON object.
     */
    public interface OnClickMusicContentListener {
        void onClick(JSONObject jSONObject);
    }

    public interface GetWebViewTitleListener {
        /**
         * Receives the title after the empty-string filtering in onReceiveTitle.
         */
        void returnTittle(String title);
    }

    public interface CloseWebViewListener {
        void closeWebView();
    }


    /**
     * Covers load start, finish and error only; progress events are not forwarded.
     */
    public interface OnWebviewUIEventListener {
        void onLoadError();

        void onLoadFinished(String s);


        void onLoadStarted(String s);
    }
}
