package com.belnovia.belnovia;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.belnovia.BelnoViaFragment;
import com.belnovia.belnovia.business.home.ui.HomeFragment;
import com.belnovia.belnovia.business.home.ui.HomeServiceFragment;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.splash.viewmodel.SplashViewModel;
import com.belnovia.belnovia.business.usercenter.mine.ui.UserCenterFragment;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.IsPositionedBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.viewmodel.RangeHoodViewModel;
import com.belnovia.belnovia.business.wisdomkitchen.service.GasCookerLeaveHomeService;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.dialog.PermissionRequestIntroduceDialogFragment;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.syverio.commonutilslib.FileUtil;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.TimeUtil;

/**
 * Main screen (/view/main) with its four bottom tabs: 0 service home, 1 gas, 2 mall and 3 user
 * centre. The "selectTab" extra chooses the tab, also when the screen is already open.
 */
@Route(path = "/view/main")
public class MainActivity extends AppBaseActivity {

    public static final int TAB_COUNT = 4;

    /**
     * Pairing type of the range-hood/gas-cooker device being bound; read when the leave-home
     * request is built.
     */
    public static int pairingType;

    /**
     * Count of the requests started from this screen; read by the failure handlers.
     */
    public static int sRequestCount;

    @Autowired(name = "selectTab")
    public int selectTab;

    /**
     * The floating button; its parent is the RelativeLayout root.
     */
    public View floatingView;

    /**
     * Set once the user refused the location permission, so it is not asked for again.
     */
    public boolean introShown;

    public PowerManager.WakeLock wakeLock;

    public PermissionRequestIntroduceDialogFragment permissionIntroDialog;

    public final TextView[] tabViews = new TextView[TAB_COUNT];

    public int currentTab = -1;

    public RangeHoodViewModel rangeHoodViewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_main;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_main;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        // Each tab shows its own title bar.
        return null;
    }

    @Override
    public final void reloadData() {
        ARouter.getInstance().inject(this);
        floatingView = findViewById(R.id.imageView);
        int[] ids = {R.id.tv_main_tab_home, R.id.tv_main_tab_gas, R.id.tv_main_tab_mall, R.id.tv_main_tab_user};
        for (int i = 0; i < TAB_COUNT; i++) {
            final int index = i;
            tabViews[i] = findViewById(ids[i]);
            tabViews[i].setOnClickListener(v -> selectTab(index));
        }
        selectTab(selectTab);
        ApiManager.systemVindicate.observe(this, vindicate -> ARouter.getInstance().build("/view/systemVindicate").navigation(this));
        loadSplashForNextStart();
        rangeHoodViewModel = new ViewModelProvider(this).get(RangeHoodViewModel.class);
        rangeHoodViewModel.isPositionedLiveData.observe(this, this::startLeaveHomeAlarm);
        LiveEventBus.get("key_bind_gas_stove_success").observe(this, bound -> checkCookerPositioned());
        LiveEventBus.get("event_key_leave_home_ssid", String.class).observe(this,
                ssid -> rangeHoodViewModel.leaveHome(ssid, new MultiTypeCallback(this, ssid, 0)));
        checkCookerPositioned();
    }

    /**
     * Asks whether the user's gas cooker is positioned, on start and after a cooker is bound; a
     * user not logged in has no cooker to ask about.
     */
    public final void checkCookerPositioned() {
        if (CheckLoginUtil.isLoggedIn(this)) {
            rangeHoodViewModel.checkPositioned((e, code, msg) -> { });
        }
    }

    /**
     * Keeps a positioned cooker's place and home Wi-Fi for the leave-home alarm and starts the
     * service that puts the fence around that place.
     */
    public final void startLeaveHomeAlarm(IsPositionedBean positioned) {
        if (positioned.getFlag() != 1) {
            return;
        }
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
        preferences.putString("mingqijia_gas_cooker_location_lat", positioned.getLat());
        preferences.putString("mingqijia_gas_cooker_location_lon", positioned.getLon());
        preferences.putString("mingqijia_gas_cooker_ssid", positioned.getSsid());
        pairingType = positioned.getParingType();
        ContextCompat.startForegroundService(this, new Intent(this, GasCookerLeaveHomeService.class));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ARouter.getInstance().inject(this);
        selectTab(selectTab);
    }

    /**
     * Shows the tab at the index, creating its fragment on first use; an index out of range shows
     * the home tab.
     */
    public final void selectTab(int index) {
        if (index < 0 || index >= TAB_COUNT) {
            index = 0;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_COUNT; i++) {
            Fragment fragment = manager.findFragmentByTag(tabTag(i));
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.frameLayout, createTabFragment(i), tabTag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabViews[i].setSelected(i == index);
            tabViews[i].setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.main_tab_text_checked : R.color.main_tab_text_normal));
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        selectTab = index;
    }

    public static String tabTag(int index) {
        return "main_tab_" + index;
    }

    public final Fragment createTabFragment(int index) {
        switch (index) {
            case 1:
                BelnoViaFragment gasFragment = new BelnoViaFragment();
                // With arguments but no "key_url" the fragment opens the gas service home page.
                gasFragment.setArguments(new Bundle());
                return gasFragment;
            case 2:
                return new HomeFragment();
            case 3:
                return new UserCenterFragment();
            default:
                return new HomeServiceFragment();
        }
    }

    /**
     * Shows why a permission is asked for while the system dialog is open.
     */
    public final void showPermissionIntro(String title, String content) {
        if (permissionIntroDialog == null) {
            permissionIntroDialog = new PermissionRequestIntroduceDialogFragment();
        }
        if (!permissionIntroDialog.isAdded()) {
            permissionIntroDialog.show(getSupportFragmentManager(), "");
        }
        permissionIntroDialog.setTitle(title);
        permissionIntroDialog.setContent(content);
    }

    public final void hidePermissionIntro() {
        if (permissionIntroDialog != null) {
            permissionIntroDialog.dismiss();
        }
    }

    /**
     * Opens the QR code scanner, asking for the camera first when it is not granted.
     */
    public final void checkCameraPermissionAndScan() {
        String[] permissions = {Manifest.permission.CAMERA};
        if (PermissionUtil.checkPermissions(this, permissions)) {
            ARouter.getInstance().build("/view/qrcodeScan").navigation(this);
            return;
        }
        showPermissionIntro(getString(R.string.permission_intro_camera_title),
                getString(R.string.permission_intro_camera_content));
        PermissionUtil.requestPermissions(this, new PermissionUtil.IPermissionListener() {
            @Override
            public void onGranted() {
                hidePermissionIntro();
                ARouter.getInstance().build("/view/qrcodeScan").navigation(MainActivity.this);
            }

            @Override
            public void onDenied() {
                hidePermissionIntro();
                showToast(getString(R.string.main_camera_permission_denied));
            }
        }, permissions);
    }

    /**
     * Loads the splash ad that the next start shows: the last one's image goes, the new image is saved under the
     * name the splash screen builds from downLoadTime, and only then is the ad kept in splash_bean_key.
     */
    public final void loadSplashForNextStart() {
        SplashViewModel splashViewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        splashViewModel.splashBean.observe(this, bean -> {
            FileUtil.deleteFile(FileUtil.toFile(FileUtil.getPicturesDir(this) + "/splash"));
            SharedPreferencesHelper.getInstance(this).putString("splash_bean_key", "");
            if (!TextUtils.isEmpty(bean.getImgUrl())) {
                bean.setDownLoadTime(TimeUtil.getCurrentTime());
                splashViewModel.downloadSplashImage(bean.getImgUrl(), "splash_image_" + bean.getDownLoadTime() + ".png");
            }
        });
        splashViewModel.saveImageResult.observe(this, saved -> {
            if (saved) {
                SharedPreferencesHelper.getInstance(this).putString("splash_bean_key", JsonUtil.toJson(splashViewModel.splashBean.getValue()));
            }
        });
        splashViewModel.loadSplash();
    }
}
