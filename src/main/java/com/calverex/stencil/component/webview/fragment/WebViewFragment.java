/*
 * Hosts a single ThingWebView that loads the URL passed in the fragment arguments. The view is
 * created once in onCreateView and kept across view recreation. Only onDestroy releases it. A flag
 * exposes the view to getWebView and onBackPressed only while the fragment's view exists. Pause
 * and resume are forwarded to the web view, and lifecycle and visibility changes are reported to
 * the analytics tracking helper.
 */
package com.calverex.stencil.component.webview.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.calverex.smart.utils.SmartLog;
import com.calverex.stencil.component.webview.webview.ThingWebChromeClient;
import com.calverex.stencil.component.webview.webview.ThingWebView;
import com.calverex.stencil.component.webview.webview.ThingWebViewClient;

public class WebViewFragment extends Fragment {

    private static String TAG = "WebViewFragment";

    /**
     * Created on the first onCreateView and reused by later calls, so page state survives
     * onDestroyView; set back to null only in onDestroy.
     */
    private ThingWebView mWebView = null;
    /**
     * Kept so a client set before the view exists is applied when onCreateView builds it; stays
     * null until a setter gets a non-null value.
     */
    private ThingWebViewClient mWebclient = null;
    private ThingWebChromeClient mChromeClient = null;

    private boolean mIsWebViewAvailable = false;

    /**
     * Argument key read in onCreate for the page address.
     */
    public static String URL = "url";

    private String url = null;

    public WebViewFragment() {
    }

    /**
     * Returns true when it used up the back press by going back in the page history. Returns false
     * when no view is available or there is no history, so the host handles back itself.
     */
    public boolean onBackPressed() {
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments url stays null and onCreateView loads nothing.
        if (null != arguments){
            url = arguments.getString(URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mWebView == null) {
            mWebView = new ThingWebView(getActivity());
            // Applies any clients stored earlier; the setters ignore null, so a view with no
            // stored client keeps its default one.
            setWebViewClient(mWebclient);
            setWebchormeClient(mChromeClient);

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(lp);
        }
        // getWebView returns null unless this flag is true; a reused web view is available again too.
        mIsWebViewAvailable = true;

        // A null url only logs, and the reused view is returned showing whatever it last had.
        if (url == null) {
            SmartLog.d(TAG, "image urls is null");
        } else {
            // Runs on every onCreateView with a non-null url, so a reused view reloads the page;
            // the analytics JS bridge hook is then given the same view and URL.
            mWebView.loadUrl(url);
            JSHookAop.loadUrl(mWebView, url);
        }

        return mWebView;
    }

    @Override
    public void onDestroy() {
        // Skipped when no view was ever created. Hiding, removing children and destroying happen
        // before the reference is cleared, so a later onCreateView builds a fresh view.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;

            mIsWebViewAvailable = false;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Keeps the web view alive but hides it from getWebView and onBackPressed until the view is made again.
        mIsWebViewAvailable = false;
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        if (mWebView != null) {
            // Passed to the web view before the fragment's own pause; onResume below mirrors this.
            mWebView.onPause();
        }
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    public void setWebViewClient(ThingWebViewClient webClient) {
        // A null client is ignored and the previous one kept. With no view yet, the client is only
        // stored and applied in onCreateView.
        if (webClient != null) {
            this.mWebclient = webClient;
            if (mWebView != null) {
                mWebView.setWebViewClient(mWebclient);
            }
        }
    }

    public void setWebchormeClient(ThingWebChromeClient chromeClient) {
        if (chromeClient != null) {
            this.mChromeClient = chromeClient;
            if (mWebView != null) {
                mWebView.setWebChromeClient(mChromeClient);
            }
        }
    }

    /**
     * Returns the web view, or null while it is not available.
     */
    public WebView getWebView() {
        return mIsWebViewAvailable? mWebView: null;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports the new hidden state to the analytics tracker after the fragment handles it.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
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
