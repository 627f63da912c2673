/*
 * Supplies the shared screen for H5 pages: a bridge WebView, a loading bar and a ViewSwitcher that
 * swaps between the page (child 0) and an error view (child 1). reloadData binds the views and
 * reads the "url" extra, then initWebView wires the clients and loads it. Subclasses supply
 * settings, the WebViewClient and JS handlers through the abstract hooks, which initWebView calls
 * in a fixed order before loading. Query parameters on the URL can hide the title bar or the
 * status bar. Page file inputs open a video picker or a camera-or-gallery chooser, with the
 * pending callback kept in mFilePathCallback until onActivityResult or a permission denial answers
 * it.
 */
package com.belnovia.belnovia.web;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.aldetec.hanwei.common.webview.BaseWebView;
import com.aldetec.hanwei.common.widgets.title.H5TitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.UrlUtil;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.syverio.jsbridge.BridgeWebChromeClient;
import com.syverio.jsbridge.BridgeWebViewClient;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Description : H5显示
 */
public abstract class BaseH5Activity extends AppBaseActivity implements BridgeWebViewClient.OnWebPageLifeCycleListener,
        BridgeWebViewClient.OnErrorListener,
        BridgeWebChromeClient.OnProgressChangedListener, BridgeWebChromeClient.OpenFileChooserCallBack {

    /**
     * Pending answer for the page's file input; set in onShowFileChooser and nulled after each
     * delivery, so it is answered once.
     */
    public ValueCallback<Uri[]> mFilePathCallback;
    public BaseWebView webView;
    public ViewGroup mWebViewProgress;
    public ProgressBar mProgressBar;
    public ViewSwitcher mViewSwitcher;
    public View mReloadView;
    public TextView mErrorMsgView;
    /**
     * A "file:" URI string for the last temp photo; used as the result when the camera returns no
     * data.
     */
    public String cameraImagePath;
    public H5TitleBar titleBar;
    /**
     * Stays empty unless the intent carries a non-empty "url" extra.
     */
    public String url = "";

    @Override
    public void reloadData() {
        // The views must be bound before initWebView, which dereferences all of them.
        webView = findViewById(R.id.webView);
        mWebViewProgress = findViewById(R.id.webView_progress);
        mProgressBar = findViewById(R.id.loading_view_progress_bar);
        mViewSwitcher = findViewById(R.id.viewSwitcher);
        mReloadView = findViewById(R.id.rl_reload);
        mErrorMsgView = findViewById(R.id.tv_error_msg);

        //获取参数
        Intent currentIntent = getIntent();
        if (currentIntent != null) {
            Bundle extras = currentIntent.getExtras();
            if (extras != null && !TextUtils.isEmpty(extras.getString("url"))) {
                url = extras.getString("url");
            }
        }
        initWebView();
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        // The cast to H5TitleBar is what the later field accesses rely on; another bar type would
        // throw ClassCastException here.
        titleBar = (H5TitleBar) titleBarFactory.create(515);
        //关闭页面
        titleBar.leftIconClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackOrFinish();
            }
        };
        titleBar.leftIconView.setOnClickListener(titleBar.leftIconClickListener);
        // Both default to true, and only the URL's query parameters turn them off.
        boolean needsNaviBar = true;
        boolean needsStatusBar = true;

        Intent currentIntent = getIntent();
        if (currentIntent != null && getIntent().getExtras() != null) {
            // Parses the raw extra itself instead of the url field, so it does not depend on
            // reloadData having run.
            String url = getIntent().getExtras().getString("url");
            if (!TextUtils.isEmpty(url)) {
                UrlUtil.UrlEntity urlEntity = UrlUtil.parseUrl(url);
                //隐藏导航条
                HashMap<String, String> params = urlEntity.params;
                String needsNavigationBar = "";
                if (params != null) {
                    needsNavigationBar = params.get("_needsNavigationBar");
                    String hideStatusBar = params.get("_need_hide_status_bar");
                    if (TextUtils.equals(hideStatusBar, "1")) {
                        needsStatusBar = false;
                        StatusBarCompat.setTransparentStatusBar(this, false);
                    }
                }
                // A missing parameter yields null, which does not equal "0", so the bar stays.
                if (TextUtils.equals("0", needsNavigationBar)) {
                    needsNaviBar = false;
                }
            }
        }
        if (!needsNaviBar) {
            return null;
        }
        // With the status bar hidden the label is left blank; otherwise it shows the loading
        // string until a page title arrives.
        titleBar.labelView.setText(needsStatusBar ? getResources().getString(getTitleResId()) : "");
        return titleBar.rootView;
    }

    /**
     * Steps back through WebView history first and closes the screen only when there is none; the
     * title bar's left icon uses it.
     */
    public void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.common_activity_h5;
    }

    @Override
    public final int getTitleResId() {
        return R.string.common_str_h5_loading;
    }

    public abstract void setupWebViewSettings();

    public abstract BridgeWebViewClient createWebViewClient();

    public abstract void registerJsHandlers();

    /**
     * Name prefix is "JPEG_" plus a yyyyMMdd_HHmmss timestamp; createTempFile adds unique digits
     * and ".jpg" in the public Pictures directory, and throws IOException if the file cannot be
     * made.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    /**
     * 显示WebView 关闭错误页
     */
    @Override
    public final void showWebView() {
        // Child 0 is the page; onError switches to child 1.
        mViewSwitcher.setDisplayedChild(0);
        titleBar.rightIconView.setVisibility(View.GONE);
    }

    public void initWebView() {
        BridgeWebViewClient bridgeWebViewClient = createWebViewClient();
        // A null client keeps whichever client the view already has.
        if (bridgeWebViewClient != null) {
            webView.setWebViewClient(bridgeWebViewClient);
        }
        webView.setOnWebPageLifeCycleListener(this);//设置页面生命周期监听
        webView.setOnErrorListener(this);
        //初始化错误页
        mReloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        mProgressBar.setMax(10000);
        // Settings are applied before the chrome client is attached and before the first load.
        setupWebViewSettings();
        PermissionWebChromeClient mWebChromeClient = new PermissionWebChromeClient(this);
        mWebChromeClient.onProgressChangedListener = this;
        mWebChromeClient.openFileChooserCallBack = this;
        //获取title
        mWebChromeClient.onReceivedTitleListener = new BridgeWebChromeClient.onReceivedTitleListener() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                view.getUrl();
                if (view.canGoBack()) {
                    titleBar.setCloseVisibility(View.VISIBLE);
                } else {
                    titleBar.setCloseVisibility(View.GONE);
                }
                // A title that is part of the URL, such as the URL itself, leaves the label
                // unchanged; only a distinct title replaces it.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getUrl()) && !view.getUrl().contains(title)) {
                    titleBar.labelView.setText(title);
                }
            }
        };
        webView.setWebChromeClient(mWebChromeClient);
        //注册js交互接口
        registerJsHandlers();
        webView.loadUrl(url);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays null on cancel or failure; delivering null tells the page that nothing was picked.
        Uri[] results = null;
        switch (requestCode) {
            // Request code 1 comes from the camera-or-gallery chooser.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // A camera writing to EXTRA_OUTPUT can return no data intent, so the photo
                    // path saved in onShowFileChooser becomes the result, e.g.
                    // [file:/.../JPEG_..._123.jpg].
                    if (data == null) {
                        if (cameraImagePath != null) {
                            results = new Uri[]{Uri.parse(cameraImagePath)};
                        }
                    } else {
                        String dataString = data.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        } else if (cameraImagePath != null) {
                            results = new Uri[]{Uri.parse(cameraImagePath)};
                        }
                    }
                }
                // The callback is answered even with null, then cleared so it is not answered
                // twice.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(results);
                    mFilePathCallback = null;
                }
                break;
            // Request code 600 comes from the video picker and uses only the returned content Uri.
            case 600:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri result = data.getData();
                    if (result != null) {
                        results = new Uri[]{result};
                    }
                }
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(results);
                    mFilePathCallback = null;
                }
                break;
            case 2:
                if (data != null) {
                    data.getData();
                }
                break;
        }

    }

    @Override
    public final void updateBackButton() {
        if (webView.canGoBack()) {
            titleBar.setCloseVisibility(View.VISIBLE);
        } else {
            titleBar.setCloseVisibility(View.GONE);
        }
    }

    @Override
    public final void onError(String error) {
        mViewSwitcher.setDisplayedChild(1);
        // The error text is formatted into the common_str_h5_refresh string resource and shown on
        // the error view.
        String errorTip = String.format(getResources().getString(R.string.common_str_h5_refresh), error);
        mErrorMsgView.setText(errorTip);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        // The progress container is hidden once loading reaches 100; nothing here shows it again.
        if (progress == 100) {
            mWebViewProgress.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // A still-pending earlier request is answered with null before being replaced, so it is
        // not left waiting.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;
        if (fileChooserParams.getAcceptTypes()[0].equals("video/*")) {
            try {
                Intent intent = new Intent();
                intent.setType("video/*");                               //选择视频
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                // With READ_EXTERNAL_STORAGE already granted the picker starts at once; otherwise
                // it starts from the grant callback, and a denial answers the page with null.
                if (PermissionUtil.checkPermissions(BaseH5Activity.this, permissions)) {
                    startActivityForResult(intent, 600);
                } else {
                    PermissionUtil.requestEachPermissions(BaseH5Activity.this, new PermissionUtil.IPermissionListener() {
                        @Override
                        public void onGranted() {
                            startActivityForResult(intent, 600);
                        }

                        @Override
                        public void onDenied() {
                            if (mFilePathCallback != null) {
                                mFilePathCallback.onReceiveValue(null);
                                mFilePathCallback = null;
                            }
                        }
                    }, permissions);
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }
            }
            return;
        }
        // Default camera intent; the loop below may replace it with one aimed at a preinstalled
        // camera.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            List<ResolveInfo> activities = this.getPackageManager().queryIntentActivities(takePictureIntent, 0);
            if (activities != null && activities.size() > 0) {
                // 优先使用系统相机
                for (int ii = 0; ii < activities.size(); ii++) {
                    ActivityInfo activityInfo = activities.get(ii).activityInfo;
                    // The first resolver flagged FLAG_SYSTEM is targeted by explicit component,
                    // and the search stops there.
                    if ((activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        takePictureIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        takePictureIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                        takePictureIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", cameraImagePath);
            } catch (IOException ex) {
            }
            if (photoFile != null) {
                // Saved for onActivityResult, which falls back to it when the camera returns no
                // data.
                cameraImagePath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                // If the temp file could not be created, the camera option is dropped and the
                // chooser offers only the image picker.
                takePictureIntent = null;
            }
        }

        Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        fileIntent.setType("image/*");
        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        // The image picker is the chooser's main intent and the camera is offered as an extra
        // initial option.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, fileIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择操作");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
        if (PermissionUtil.checkPermissions(BaseH5Activity.this, permissions)) {
            startActivityForResult(chooserIntent, 1);
        } else {
            PermissionUtil.requestEachPermissions(BaseH5Activity.this, new PermissionUtil.IPermissionListener() {
                // The chooser starts only after onGranted has run as many times as there are
                // permissions, two here; any denial answers the page with null.
                public int grantedCount = 0;

                @Override
                public void onGranted() {
                    grantedCount++;
                    if (grantedCount == permissions.length) {
                        startActivityForResult(chooserIntent, 1);
                    }
                }

                @Override
                public void onDenied() {
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(null);
                        mFilePathCallback = null;
                    }
                }
            }, permissions);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key steps back through page history before falling through to the
        // default behavior.
        if (KeyEvent.KEYCODE_BACK == keyCode && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
