package com.calverex.smart.jsbridge.base.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calverex.smart.jsbridge.event.WebTitleChangeEventModel;
import com.calverex.smart.sdk.ThingSdk;

/**
 * Shows a web page inside another screen. Arguments: "Uri" the address, "Title" a title shown
 * above the page when "Toolbar" is true (the default). Each title the page reports is posted as a
 * WebTitleChangeEventModel, so a host without the title bar can show it itself.
 */
public class WebViewFragment extends Fragment {

    public static final String EXTRA_URI = "Uri";
    public static final String EXTRA_TITLE = "Title";
    public static final String EXTRA_TOOLBAR = "Toolbar";

    /** Holds the fragment's web view, for subclasses that set their own clients on it. */
    public static class WebViewBuilder {
        private WebView webView;

        public WebView getWebView() {
            return webView;
        }
    }

    protected final WebViewBuilder mBuilder = new WebViewBuilder();

    /** Tells this page from other web pages, e.g. in a WebPageCloseEventModel. */
    private final String mPageTag = java.util.UUID.randomUUID().toString();

    public String getPageTag() {
        return mPageTag;
    }

    @Nullable
    private TextView mTitleView;

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (args.getBoolean(EXTRA_TOOLBAR, true)) {
            mTitleView = new TextView(requireContext());
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            mTitleView.setPadding(padding, padding, padding, padding);
            mTitleView.setTextSize(17f);
            mTitleView.setText(args.getString(EXTRA_TITLE));
            root.addView(mTitleView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                onTitleChanged(title);
            }
        });
        mBuilder.webView = webView;
        root.addView(webView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        String uri = args.getString(EXTRA_URI);
        if (!TextUtils.isEmpty(uri)) {
            webView.loadUrl(uri);
        }
        return root;
    }

    /** The page reported its title: shown in the title bar (if any) and posted on the event bus. */
    protected void onTitleChanged(String title) {
        if (mTitleView != null && TextUtils.isEmpty(getArguments() == null ? null : getArguments().getString(EXTRA_TITLE))) {
            mTitleView.setText(title);
        }
        ThingSdk.getEventBus().post(new WebTitleChangeEventModel(title));
    }

    /** Goes one page back in the web history; false when there is nothing to go back to. */
    public boolean onBackPressed() {
        WebView webView = mBuilder.getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        WebView webView = mBuilder.getWebView();
        if (webView != null) {
            webView.destroy();
            mBuilder.webView = null;
        }
        super.onDestroyView();
    }
}
