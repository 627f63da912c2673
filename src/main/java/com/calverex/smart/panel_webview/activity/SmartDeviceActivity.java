/*
 * Shows a device panel as a web page and serves as the view that SmartDevicePresenter drives.
 * onCreate tints the phone system bar, builds the presenter and then the toolbar menu; onDestroy
 * hands teardown to the presenter. Presenter callbacks set the title, toolbar colour, full-screen
 * state and a right-hand menu. A menu click loads the url of a page-supplied item, or opens the
 * more page for any other item. mFinish keeps the unbind dialog from appearing once the activity
 * is closing.
 */
package com.calverex.smart.panel_webview.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.jsbridge.utils.ThingWebUtils;
import com.calverex.smart.panel_webview.R;
import com.calverex.smart.panel_webview.presenter.SmartDevicePresenter;
import com.calverex.smart.panel_webview.view.ISmartDeviceView;
import com.calverex.smart.utils.CommonUtil;
import com.calverex.smart.utils.DialogUtil;
import com.calverex.stencil.base.activity.BrowserActivity;
import com.calverex.stencil.bean.GWDetailMenuBean;
import com.calverex.stencil.component.webview.BrowserHybridWebView;
import com.calverex.stencil.utils.PadUtil;
import com.calverex.stencil.utils.StorageUtil;
import com.calverex.stencil.utils.WebViewUtils;

import app.text.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SmartDeviceActivity extends BrowserActivity implements ISmartDeviceView {
    private static final String TAG = "SmartDeviceActivity";
    /**
     * Request code matched in onActivityResult for the result of the more page.
     */
    private static final int REQUEST_PANEL_MORE = 1092;


    private SmartDevicePresenter mSmartDevicePresenter;
    /**
     * Maps toolbar menu item ids to the url each one loads. setRightMenuList fills it and the menu
     * click listener reads it; it stays null until the first list arrives.
     */
    private HashMap<Integer, String> mMenuIdActionHashMap;
    private static final String EXTRA_RESULT_CHANGE_TITLE = "extra_result_change_title";
    private static final String EXTRA_RESULT_NEED_EXIT = "extra_result_need_exit";

    /**
     * Set by finishActivity so that deviceExit raises no dialog once the page is closing.
     */
    private boolean mFinish;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onTitleChanged(String newTitle) {

    }

    @Override
    public boolean isUseCustomTheme() {
        return true;
    }

    @Override
    public void updateTitle(String newTitle) {
        setTitle(newTitle);

    }

    @Override
    public void updateLeftButton(String text, boolean showClose, String javascript) {

    }

    @Override
    public boolean checkAction() {
        String url = getIntent().getStringExtra("Uri");
        // File access is enabled only for a "file" Uri extra whose path starts with the deletable
        // cache directory and that ThingWebUtils.isSafeUrlWithType accepts. An empty or other url
        // returns false and leaves the setting unchanged.
        if (!TextUtils.isEmpty(url) && "file".equals(Uri.parse(url).getScheme()) && Uri.parse(url).getPath().startsWith(StorageUtil.getThingDeletableCacheDirectory()) && ThingWebUtils.isSafeUrlWithType(url).first) {
            mWebView.getSettings().setAllowFileAccess(true);
            return true;
        }
        return false;
    }

    @Override
    public void colorChange(int color) {
        // The toolbar is shown before it is coloured; only phones have the system bar tinted to
        // match.
        showToolBarView();
        View toolbar = getToolBar();
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);

            if (!PadUtil.isPad()) {
                CommonUtil.initSystemBarColor(this, color);
            }
        }
    }

    @Override
    public void deviceExit() {
        // Returns quietly once finishActivity has run, so a removal notice that arrives during
        // closing shows no second dialog.
        if (mFinish) {
            return;
        }
        DialogUtil.simpleSmartDialog(this, R.string.device_has_unbinded, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                // Closing goes through finishActivity so that mFinish is set before finish.
                finishActivity();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }

    @Override
    public void finishActivity() {
        mFinish = true;
        finish();
    }


    @Override
    public BrowserHybridWebView getWebView() {
        return mWebView;
    }

    @Override
    public String getDeviceTitle() {
        // Returns "" instead of null when there is no toolbar or no title, so the presenter can
        // put the value straight into its bundle.
        if (mToolBar == null) {
            return "";
        }
        CharSequence title = mToolBar.getTitle();
        return (title == null ? "" : title.toString());
    }

    @Override
    public String getRightMenuAction(int menuId) {
        // Null when no right menu has been set or the id has no entry; the click listener then
        // opens the more page.
        return mMenuIdActionHashMap != null ? mMenuIdActionHashMap.get(menuId) : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on an OK result that carries data. An exit request wins over a title change,
        // and an empty title is ignored.
        if (requestCode == REQUEST_PANEL_MORE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean needExit = data.getBooleanExtra(EXTRA_RESULT_NEED_EXIT, false);
                if (needExit) {
                    finishActivity();
                } else {
                    String title = data.getStringExtra(EXTRA_RESULT_CHANGE_TITLE);
                    if (!TextUtils.isEmpty(title)) {
                        updateTitle(title);
                    }
                }
            }
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PadUtil.isPad()) {
            // Phones start with a dark system bar; colorChange may recolour it later.
            CommonUtil.initSystemBarColor(this, Color.parseColor("#303030"), true, false);
        }
        // The presenter is built before initMenu because the menu click listener calls it.
        initPresenter();
        initMenu();
    }


    private boolean showMenu() {
        // Menus are attached only when the base activity supplies a toolbar.
        return getToolBar() != null;
    }

    private void initMenu() {
        if (showMenu()) {
            setMenu(R.menu.panel_toolbar_h5_panel, new Toolbar.OnMenuItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public boolean onMenuItemClick(MenuItem item) {
                    // An item added by setRightMenuList runs its url in the page; any other opens
                    // the more page.
                    String action = getRightMenuAction(item.getItemId());
                    if (!TextUtils.isEmpty(action)) {
                        // The stored url is loaded into the same web view that hosts the panel.
                        mWebView.loadUrl(action);
                    } else {
                        mSmartDevicePresenter.gotoMoreActivity(SmartDeviceActivity.this);
                    }
                    SensorsDataAutoTrackHelper.trackMenuItem(item);
                    return true;
                }
            });

        }
    }

    private void initPresenter() {
        mSmartDevicePresenter = new SmartDevicePresenter(this, this);
        mFinish = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because teardown can run before onCreate has built the presenter.
        if (mSmartDevicePresenter != null) {
            mSmartDevicePresenter.onDestroy();
        }
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        LogUtils.logBoolean(new StringBuilder("updateFullScreen "), isFullScreen, TAG);
        if (mToolBar != null) {
            // Full screen hides the toolbar and leaving it shows the toolbar again; WebViewUtils
            // then applies the window change.
            mToolBar.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        }
        WebViewUtils.fullScreen(this, isFullScreen);
    }

    @Override
    public void setRightMenuList(ArrayList<GWDetailMenuBean> menuList) {
        // Without a toolbar nothing is stored, so ids from the list never reach the map.
        if (!showMenu()) {
            return;
        }
        if (mMenuIdActionHashMap == null) {
            mMenuIdActionHashMap = new HashMap<>();
        } else {
            // Old entries are cleared so that ids from an earlier list no longer resolve to a url.
            mMenuIdActionHashMap.clear();
        }

        Menu menu = mToolBar.getMenu();
        if (menu != null) {
            // Clearing first makes each call replace every earlier item instead of adding to them;
            // a list of two beans leaves exactly two items, placed by getOrder.
            menu.clear();
            for (GWDetailMenuBean menuBean : menuList) {
                // With duplicate ids the later bean's url wins in the map, while both items are
                // still added to the menu.
                mMenuIdActionHashMap.put(menuBean.getId(), menuBean.getUrl());
                menu.add(0, menuBean.getId(), menuBean.getOrder(),
                        menuBean.getName());
            }
        }
    }
}
