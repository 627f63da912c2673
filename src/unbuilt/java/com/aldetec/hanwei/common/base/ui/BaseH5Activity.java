/*
 * Base activity for screens that show a single web page. It takes the page address from the
 * launching intent's "url" extra, builds a title bar with back handling, and wires the WebView to
 * the clients subclasses create plus its own lifecycle, progress, title and file-chooser
 * listeners. initViews runs setupWebView, which calls onWebViewReady and then loads the url, so a
 * subclass hook runs once clients are attached but before the first load. The loading flag, true
 * between page start and finish, stops onResume from reloading mid-load. filePathCallback holds a
 * pending file choice until onActivityResult answers it.
 */
package com.aldetec.hanwei.common.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;

import com.baidu.mobstat.StatService;
import com.aldetec.hanwei.common.R;
import com.aldetec.hanwei.common.webview.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import lib.ui.app.base.frame.binding.BindingProvider;
import lib.ui.app.base.frame.binding.H5Binding;
import lib.web.client.WebChromeCallbacks;
import lib.web.client.WebViewCallbacks;
import lib.web.util.UrlParser;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public abstract class BaseH5Activity
        extends BaseActivity
        implements WebViewCallbacks.PageLifeCycleListener, WebViewCallbacks.ErrorListener, WebChromeCallbacks.FileChooserCallback, WebChromeCallbacks.ProgressListener {

    public ViewGroup progressContainer;
    public ProgressBar progressBar;
    public ViewSwitcher viewSwitcher;
    public View reloadView;

    public BaseWebView webView;
    public TextView errorMsgView;
    /**
     * True from onPageStarted until onPageFinished; onResume skips its reload while it is true.
     */
    public boolean loading;
    public H5Binding binding;
    /**
     * 选择图片的回调
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * String form of a camera output uri; request 1 falls back to it when a successful result
     * carries no intent.
     */
    public String cameraImageUri;
    /**
     * Stays empty unless initViews finds a non-empty "url" extra; onResume does nothing while it
     * is empty.
     */
    public String url = "";

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_h5;
    }


    @Override
    public View createContentView(BindingProvider bindingProvider) {
        // Kept in a field because the page callbacks and the title listener later change its title
        // text and close button.
        binding = (H5Binding) bindingProvider.getBinding(515);
        final String title = getResources().getString(R.string.common_str_h5_loading);
        binding.titleText.setText(title);
        // One listener, stored on the binding and set on the back button, steps back through web
        // history before closing the activity.
        binding.backClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                goBackOrExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        binding.backButton.setOnClickListener(binding.backClickListener);
        if (getIntent() != null && getIntent().getExtras() != null) {
            String url = getIntent().getExtras().getString("url");
            if (!TextUtils.isEmpty(url)) {
                // Example: for a url with _needsNavigationBar=0 the value is "0" and null is
                // returned, so no title bar view is supplied; a missing key or param map leaves
                // the bar in place.
                Map<String, String> params = UrlParser.parseUrl(url).params;
                String needsNavigationBar = params != null ? params.get("_needsNavigationBar") : "";
                // _needsNavigationBar=0 时不显示导航栏
                if (TextUtils.equals("0", needsNavigationBar)) {
                    return null;
                }
            }
        }

        return binding.root;
    }

    @Override
    public int getTitleResId() {
        return R.string.common_str_h5_loading;
    }

    public abstract WebViewCallbacks createWebViewClient();

    public abstract WebChromeCallbacks createWebChromeClient();


    @Override
    public void initViews() {
        webView = (BaseWebView) findViewById(R.id.webView);
        progressContainer = findViewById(R.id.webView_progress);
        progressBar = findViewById(R.id.loading_view_progress_bar);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
        reloadView = findViewById(R.id.rl_reload);
        errorMsgView = (TextView) findViewById(R.id.tv_error_msg);
        // The url must be read before setupWebView, because that method ends by loading it.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null && !TextUtils.isEmpty(extras.getString("url"))) {
                url = extras.getString("url");
            }
        }
        setupWebView();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A new load shows child 0 again, undoing the switch to child 1 made by showErrorMessage,
        // and hides the error view.
        viewSwitcher.setDisplayedChild(0);
        binding.errorView.setVisibility(View.GONE);
        loading = true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The close button appears only when there is history to go back through.
        binding.closeButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
        loading = false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Values below 100 leave the container as it is.
        if (newProgress == 100) {
            progressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays null for a cancel or an empty result; null is still passed to the callback so the
        // pending chooser gets an answer.
        Uri[] result = null;
        switch (requestCode) {
            // Request 1: a successful result with no intent uses the camera uri; otherwise it uses
            // the returned intent's data string.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        if (cameraImageUri != null) {
                            result = new Uri[]{Uri.parse(cameraImageUri)};
                        }
                    } else {
                        String dataString = data.getDataString();
                        if (dataString != null) {
                            result = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
                if (filePathCallback != null) {

                    filePathCallback.onReceiveValue(result);
                    // Clearing stops a later result from answering the same callback twice.
                    filePathCallback = null;
                }
                break;

            case 2:
                if (data != null) {
                    data.getData();
                }
                break;

            case 600:
                // Request 600 passes on the single uri from a successful result. As for request 1,
                // a cancel or a result without a uri is answered with null and the callback cleared.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        result = new Uri[]{uri};
                    }
                }
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * File.createTempFile adds a unique part between the time-stamped prefix and ".jpg", so two
     * calls in the same second still get distinct files in the public Pictures directory; it
     * throws IOException if the file cannot be created.
     */
    public final File createImageFile() throws IOException {
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        final String imageFileName = "JPEG_" + timeStamp + "_";
        final File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    public void goBackOrExit() {

        // The null check covers calls made before initViews has found the web view.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key steps back in web history when possible and consumes the event; otherwise
        // the superclass handles it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {

                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(url)) {
            Uri uriUrl = Uri.parse(url);
            // Example: a url with _reloadWhenViewAppear=TRUE reloads each time the activity
            // resumes, unless a load is in progress; any other value, or none, does nothing.
            String reloadWhenViewAppear = uriUrl.getQueryParameter("_reloadWhenViewAppear");
            if (!TextUtils.isEmpty(reloadWhenViewAppear) && reloadWhenViewAppear.equalsIgnoreCase("true") && !loading) {
                webView.reload();
            }
        }
    }

    public void setupWebView() {
        // A null client is skipped, so the web view keeps the client it already has.
        WebViewCallbacks webViewClient = createWebViewClient();
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        WebChromeCallbacks webChromeClient = createWebChromeClient();
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }
        // These registrations drive the loading flag, close button, progress container and file
        // callback handled above.
        webView.setOnWebPageLifeCycleListener(this);
        webView.setOnErrorListener(this);
        webView.setOnProgressChangedListener(this);
        webView.setOpenFileChooserCallBack(this);

        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                webView.reload();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        progressBar.setMax(10000);

        webView.setOnReceivedTitleListener(new WebChromeCallbacks.TitleListener() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (view.canGoBack()) {
                    binding.closeButton.setVisibility(View.VISIBLE);
                } else {
                    binding.closeButton.setVisibility(View.GONE);
                }
                // The page title replaces the loading text only when it is non-empty and not
                // contained in the current url. For example, a title of b.html on a url ending in
                // b.html leaves the text unchanged.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getUrl()) && !view.getUrl().contains(title))
                    binding.titleText.setText(title);
            }
        });

        // Baidu statistics follow the web view through the subclass's chrome client if there is
        // one, else through the web view's own chromeClient field.
        if (webChromeClient != null) {
            StatService.trackWebView(this, webView, webChromeClient);
        } else
            StatService.trackWebView(this, webView, webView.chromeClient);
        // onWebViewReady runs after every listener is attached and before the url loads, so
        // anything a subclass sets there applies to the first page.
        onWebViewReady();
        // The load goes through the Sensors Data helper, with the intent's url or the empty
        // default.
        SensorsDataAutoTrackHelper.loadUrl(webView, url);
    }

    public abstract void onWebViewReady();


    public void showErrorMessage(String msg) {
        // Shows child 1 and passes msg as the argument to the refresh string resource through
        // String.format.
        viewSwitcher.setDisplayedChild(1);
        errorMsgView.setText(String.format(getResources().getString(R.string.common_str_h5_refresh), msg));
    }

}
