/*
 * Shows the authorization web flow in a ThingWebview run by a hybrid container. onCreate turns the
 * fragment arguments into builder settings. onCreateView inflates the layout once, then initViews
 * wires the toolbar before onCreateHybrid builds the WebView and hybrid context, which hands those
 * toolbar views to the builder. Each page start posts an AuthorizeCallBackModel with code 200 on
 * the SDK event bus, and each load error posts one with the error. onDestroyView destroys the
 * WebView and clears all WebView cookies.
 */
package com.calverex.smart.alexa.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.alexa.authorize.R;
import com.calverex.smart.alexa.utils.Constant;
import com.calverex.smart.alexa.authorize.api.bean.AuthorizeCallBackModel;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.jsbridge.base.ActivityLaunchInterceptor;
import com.calverex.smart.jsbridge.base.Callback;
import com.calverex.smart.jsbridge.client.ThingChromeClient;
import com.calverex.smart.jsbridge.client.ThingWebViewClient;
import com.calverex.smart.jsbridge.runtime.ContainerInstance;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.view.ThingWebview;
import com.calverex.smart.jsbridge.view.WebErrorView;
import com.calverex.smart.sdk.ThingSdk;

public class AuthorizeWebViewFragment extends Fragment implements ActivityLaunchInterceptor {

    /**
     * Filled from the arguments in onCreate, given the views in onCreateHybrid and built there.
     */
    public ContainerInstance.Builder mBuilder =
            ContainerInstance.Builder.create();

    /**
     * Created in onCreateHybrid and set to null on teardown; the pause, resume and stop forwards
     * check it for null.
     */
    private HybridContext mHybridContext;

    private ThingWebview mThingWebView;

    private FrameLayout mWebContainer;
    public Toolbar mToolBar;

    private TextView mLeftMenu;

    private View mCloseIcon;

    private boolean enablePageLoading;

    /**
     * Counts onCreateHybrid calls since the last onDestroyView; onBackPressed acts only while it
     * is exactly 1.
     */
    private int isFirstLoad;


    /**
     * Set on each page start and read on page finish to log how long the page took.
     */
    private long startTime;

    /**
     * Loading overlay: shown on page start, hidden on finish, on error or by a back press.
     */
    private View mLoading;

    /**
     * Must run after mContent is inflated, since every view is looked up in it.
     */
    private void initViews() {
        mToolBar = (Toolbar) mContent.findViewById(R.id.hy_toolbar_top_view);

        mCloseIcon = mContent.findViewById(R.id.hy_toolbar_close);
        mLeftMenu = mContent.findViewById(R.id.hy_toolbar_left_menu);

        mLoading = mContent.findViewById(R.id.thing_web_loading);

        mToolBar.setNavigationContentDescription(getResources().getString(R.string.hy_toolbar_navigation_desc));
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The navigation icon acts like the back key; its result is ignored here.
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mToolBar.inflateMenu(R.menu.hy_menu_config);
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onMenuItemClick(MenuItem item) {
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                // Menu clicks are only tracked and reported as handled.
                return true;
            }
        });
        mToolBar.getMenu().findItem(R.id.action_commit).setVisible(false);

        mCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The close icon and the left menu both end the page at once, without stepping
                // back through history.
                finishWebActivity();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mLeftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finishWebActivity();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void finishWebActivity() {
        Activity activity = getActivity();
        // Once the fragment is detached there is no activity to finish.
        if (activity == null)
            return;
        activity.finish();
        // Slides out to the right, the reverse of the entry animation set by the activity.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public boolean onBackPressed() {

        // Back is handled only for the first hybrid setup of this view and while the activity is
        // running; otherwise false is returned and nothing changes.
        if (isFirstLoad == 1 && getActivity() != null && !getActivity().isFinishing()) {
            // A visible loading overlay takes the back press itself: it is hidden and no
            // navigation happens.
            if (mLoading.getVisibility() == View.VISIBLE) {
                mLoading.setVisibility(View.GONE);
                return true;
            }
            // The current canGoBack result is passed to the navigator component's close-icon
            // action before navigating.
            mHybridContext.getComponentManager().doAction(R.id.navigator_component, R.id.navigator_close_icon_display_action, mHybridContext.getContainerInstance().canGoBack());
            if (mHybridContext.getContainerInstance().canGoBack()) {
                // 加载返回的标记
                mHybridContext.getContainerInstance().getBitSetMask().set(1);
                mHybridContext.getContainerInstance().goToPage(-1);
                return true;
            } else {
                // With no history left the activity is finished, and false is still returned.
                finishWebActivity();
            }
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults for when no arguments are given; the URL and title then stay empty.
        String url = "";
        String intentTitle = "";
        boolean enableResetTitle = true;
        boolean enableRightMenu = true;
        boolean isNeedToolBar = true;
        boolean enableLeftArea = false;
        int leftMenuId = -1;
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("Uri");
            intentTitle = bundle.getString("Title");
            enableResetTitle = bundle.getBoolean("enableResetTitle", true);
            enableRightMenu = bundle.getBoolean("enableRightMenu", true);
            isNeedToolBar = bundle.getBoolean("Toolbar", true);
            enableLeftArea = bundle.getBoolean("enableLeftArea", false);
            // When the key is absent enablePageLoading keeps its current value, false unless set
            // before.
            enablePageLoading = bundle.getBoolean("enablePageLoading", enablePageLoading);
            leftMenuId = bundle.getInt("leftMenuId", -1);
        }

        // Only settings are stored here; build waits for onCreateHybrid, when the views exist.
        // Login is always off.
        mBuilder.setIntentTitle(intentTitle)
                .setUrl(url)
                .enableResetTitleByPage(enableResetTitle)
                .setIsNeedRightMenu(enableRightMenu)
                .enableLeftArea(enableLeftArea)
                .isLogin(false)
                .setIsNeedToolBar(isNeedToolBar)
                .setLeftMenuId(leftMenuId);
    }

    public void onCreateHybrid() {
        // Becomes 1 on the first call after the view is created, which onBackPressed requires.
        isFirstLoad++;

        mHybridContext = new HybridContext(getActivity());

        mThingWebView = new ThingWebview(getActivity());
        mThingWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        ThingChromeClient wvc = new ThingChromeClient(mHybridContext);
        mThingWebView.setWebChromeClient(wvc);

        // 设置web环境
        WebSettings webSettings = mThingWebView.getSettings();
        // App cache, database and DOM storage are enabled, and LOAD_DEFAULT lets HTTP cache
        // headers decide what is reused.
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 清除历史记录
        mThingWebView.clearHistory();

        // Replaces the chrome client set above; it keeps the base behaviour and adds progress
        // logging.
        mThingWebView.setWebChromeClient(new ThingChromeClient(mHybridContext) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                L.i(Constant.TAG, "onProgressChanged: " + newProgress);
            }
        });

        mThingWebView.setWebViewClient(new ThingWebViewClient(mHybridContext) {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The elapsed time is measured from the latest onPageStarted.
                L.i(Constant.TAG, "onPageFinished loading time: " + (System.currentTimeMillis() - startTime));
                if (mLoading != null && mLoading.getVisibility() == View.VISIBLE) {
                    mLoading.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                if (mLoading != null) {
                    // Shown on every page start, so each step of the flow shows the overlay until
                    // it finishes or fails.
                    mLoading.setVisibility(View.VISIBLE);
                }

                startTime = System.currentTimeMillis();

                L.i(Constant.TAG, "onPageStarted url : " + url);

                // 通知外部当前授权步骤
                AuthorizeCallBackModel.AuthorizeStatus status = new AuthorizeCallBackModel.AuthorizeStatus();
                // The code is always 200 here; listeners can tell steps apart only by the URL
                // being loaded.
                status.code = 200;
                status.description = "success";
                AuthorizeCallBackModel model = new AuthorizeCallBackModel(url, status);
                ThingSdk.getEventBus().post(model);

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older callback reports failures with a WebViewClient error code and the
                // failing URL.
                super.onReceivedError(view, errorCode, description, failingUrl);

                L.e(Constant.TAG, "onReceivedError: " + errorCode + ", description: " + description);

                if (mLoading != null && mLoading.getVisibility() == View.VISIBLE) {
                    mLoading.setVisibility(View.GONE);
                }

                // 通知外部授权失败
                AuthorizeCallBackModel.AuthorizeStatus status = new AuthorizeCallBackModel.AuthorizeStatus();
                // The WebViewClient error constant is negative, so listeners can tell it from the
                // 200 sent on page start.
                status.code = errorCode;
                status.description = description;
                AuthorizeCallBackModel model = new AuthorizeCallBackModel(failingUrl, status);
                ThingSdk.getEventBus().post(model);

            }
        });

        // mToolBar and mCloseIcon come from initViews, which must already have run; the error view
        // and subtitle are looked up in the inflated layout.
        mBuilder.setWebView(mThingWebView)
                .setToolBar(mToolBar)
                .setCloseIcon(mCloseIcon)
                .setErrorView((WebErrorView) mContent.findViewById(R.id.viewError))
                .setRightTitle((TextView) mToolBar.findViewById(R.id.hy_sub_title))
                .setLeftMenu(mLeftMenu);


        // onHostCreate runs before the built container is installed, and getContainerInstance is
        // used only after initWithContainerInstance.
        mHybridContext.onHostCreate(getActivity());
        mHybridContext.initWithContainerInstance(mBuilder.build());
        mHybridContext.setActivityLaunchInterceptor(this);
        mHybridContext.getContainerInstance().getBitSetMask().set(2);

        mWebContainer = (FrameLayout) mContent.findViewById(R.id.thing_browser);
        // The WebView joins the layout only once the container is ready.
        mWebContainer.addView(mThingWebView);
    }

    /**
     * Run on the next onResume, then cleared so it runs at most once.
     */
    private Callback mPermissionCallback;


    /**
     * Root view; while non-null onCreateView reuses it instead of rebuilding, and onDestroyView
     * clears it.
     */
    public View mContent;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        if (mContent == null) {
            // Inflated without a parent, so the container's layout params are not applied; view
            // wiring and hybrid setup happen only on this first pass.
            mContent = inflater.inflate(R.layout.avs_web_authorize_activity_lwa_fragment, null);
            initViews();
            onCreateHybrid();
        }
        return mContent;
    }

    @Override
    public void onDestroy() {

        // onDestroyView runs first in normal teardown and already releases the context, so this
        // acts only if that did not happen.
        if (mHybridContext != null) {
            mHybridContext.onHostDestroy();
            mHybridContext = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        L.i(Constant.TAG, "onDestroyView");

        if (mThingWebView != null) {
            // The WebView is detached from its container before it is destroyed.
            mWebContainer.removeView(mThingWebView);
            mThingWebView.removeAllViews();
            mThingWebView.clearHistory();
            mThingWebView.destroy();
            // 清除所有cookie
            try{

                CookieSyncManager.createInstance(mThingWebView.getContext());
                CookieManager cookieManager = CookieManager.getInstance();
                // Removes every cookie in the app's WebView store, not only those of the
                // authorization site; a failure is only logged and teardown goes on.
                cookieManager.removeAllCookie();
            }catch (Exception e){
                L.e(Constant.TAG, "AuthorizeWebViewFragment onDestroyView Exception:" + e.getMessage());
            }

            mThingWebView = null;
        }
        // With mContent cleared, the next onCreateView inflates and sets everything up again.
        mContent = null;
        if (mHybridContext != null) {
            mHybridContext.onHostDestroy();
            mHybridContext = null;
        }
        // Reset so the next onCreateHybrid brings the counter back to 1 and back handling works
        // again.
        isFirstLoad = 0;
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        if (mHybridContext != null) {
            // Pause and resume reach both the hybrid context and the WebView, each only while it
            // still exists.
            mHybridContext.onHostPause(getActivity());
        }

        if (mThingWebView != null) {
            mThingWebView.onPause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();

        if (mHybridContext != null) {
            mHybridContext.onHostResume(getActivity());
        }

        if (mPermissionCallback != null) {
            mPermissionCallback.invoke();
            mPermissionCallback = null;
        }

        if (mThingWebView != null) {
            mThingWebView.onResume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the hybrid context is told about stop; the WebView is left alone.
        if (mHybridContext != null) {
            mHybridContext.onHostStop(getActivity());
        }
    }

    /**
     * This and the overrides below only add the analytics tracker's lifecycle reporting to the
     * base behaviour.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
