/*
 * Drives the screen that moves a sub-device to another gateway: the constructor reads the device
 * id, name and retry target from the launching Intent, and initData then sends two asynchronous
 * requests, one for the gateway ids the device may move to and one for the help link. The returned
 * gateway ids are turned into device beans for the current home, and the view shows its
 * choose-gateway button only when that list is non-empty. The target code chosen or typed by the
 * user goes to startMigration, which on success opens the loading screen and closes this one. The
 * Context passed in must be an Activity, because both navigation paths cast it.
 */
package com.calverex.smart.migration.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.common.IDeviceCommonManager;
import com.calverex.smart.device.migration.IDeviceMigrationManager;
import com.calverex.smart.device.migration.bean.MigrationInfo;
import com.calverex.smart.migration.R;
import com.calverex.smart.migration.activity.ChooseGatewayActivity;
import com.calverex.smart.migration.activity.MigrationLoadingActivity;
import com.calverex.smart.migration.model.MigrationModel;
import com.calverex.smart.migration.view.ISubDeviceMigrationView;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubDeviceMigrationPresenter extends BasePresenter {
    public final static int resultCode = 273;

    /**
     * Request code used when goChooseDeviceActivity starts the gateway chooser for a result.
     */
    public final static int requestCode = 0x110;

    private static final String TAG = "SubDeviceMigrationPresenter";

    private String name;
    /**
     * Set only when the Intent marks a retry; otherwise it stays null and initData leaves the
     * target code empty.
     */
    private String targetGwId;
    private Context mContext;
    private ISubDeviceMigrationView view;
    private final IDeviceMigrationManager deviceMigrationManager;
    private final IDeviceCommonManager commonManager;

    private String devId;
    /**
     * Gateway ids allowed as targets; null until getEnableMigratedGatewayList succeeds, so
     * goChooseDeviceActivity passes null if called before that.
     */
    private ArrayList<String> enableIds;
    private List<DeviceBean> enableDeviceBeans;
    /**
     * Static, so a help link loaded by one presenter is still seen by later instances; it stays
     * null until a service-agreement response carries migration_help_url.
     */
    private static String helperUrl;
    private boolean isRetry;
    private MigrationModel migrationModel;

    /**
     * Resolves the allowed ids into beans of the current home through the model, and shows the
     * list button only for a non-empty result, so a null or empty result leaves the button hidden.
     */
    private void getEnableGatewayList(List<String> enableIds) {
        enableDeviceBeans = migrationModel.getGatewayList(getHomeId(), enableIds);
        if (null != enableDeviceBeans && enableDeviceBeans.size() > 0) {
            view.showGetDeviceListButton();
        }
    }

    /**
     * Only reads extras and builds collaborators here; no request is sent until initData is
     * called.
     */
    public SubDeviceMigrationPresenter(Context context, Intent intent, ISubDeviceMigrationView view) {
        this.mContext = context;
        this.view = view;
        deviceMigrationManager = DeviceBusinessDataManager.getInstance().getMigrationManager();
        commonManager = DeviceBusinessDataManager.getInstance().getCommonManager();
        migrationModel = new MigrationModel(context);
        devId = intent.getStringExtra("dev_id");
        name = intent.getStringExtra("dev_name");
        isRetry = intent.getBooleanExtra("retry", false);
        if (isRetry) {
            targetGwId = intent.getStringExtra("target_id");
        }
    }

    /**
     * Falls back to home id 0 when no family service is registered, and getHomeName below likewise
     * falls back to an empty name.
     */
    private long getHomeId() {
        AbsFamilyService absFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        return absFamilyService == null ? 0 : absFamilyService.getCurrentHomeId();
    }

    private String getHomeName() {
        AbsFamilyService absFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        return absFamilyService == null ? "" : absFamilyService.getCurrentHomeName();
    }

    /**
     * Opens the web route with whatever helperUrl holds at the time of the call, so a tap before
     * the agreement response arrives passes a null Uri.
     */
    public void getHelp() {
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(mContext, "thingweb");
        urlBuilder.putString("Uri", helperUrl);
        urlBuilder.putString("Title", mContext.getResources().getText(R.string.thing_migration_device_helper).toString());
        UrlRouter.execute(urlBuilder);
    }

    /**
     * The cast makes an Activity context a precondition; another Context type throws
     * ClassCastException here.
     */
    public void goChooseDeviceActivity() {
        Intent intent = new Intent(mContext, ChooseGatewayActivity.class);
        intent.putStringArrayListExtra("enableIds", enableIds);
        intent.putExtra("homeName", getHomeName());
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    public void initData() {
        // On a retry the previous target is pre-filled, but only when one was passed, so a missing
        // or empty extra leaves the field untouched.
        if (isRetry) {
            if (!TextUtils.isEmpty(targetGwId)) {
                view.setTargetCode(targetGwId);
            }
        }
        deviceMigrationManager.getEnableMigratedGatewayList(devId, getHomeId(), new Business.ResultListener<ArrayList<String>>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<String> strings, String apiName) {
                // A failure is only logged; enableIds stays null and the list button stays hidden.
                L.d(TAG, bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<String> strings, String apiName) {
                // Keeps the raw ids for the chooser screen before resolving them into beans for
                // the button check.
                enableIds = strings;

                getEnableGatewayList(enableIds);
            }
        });

        commonManager.getServiceAgreement(new Business.ResultListener<JSONObject>() {
            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject o, String apiName) {
                // The agreement JSON is read as a plain map, and only the migration_help_url entry
                // is used.
                Map javaObject = o.toJavaObject(Map.class);
                if (null != javaObject && javaObject.containsKey("migration_help_url")) {
                    helperUrl = (String) javaObject.get("migration_help_url");
                }
            }

            // A failed agreement request is ignored, so helperUrl keeps its previous value.
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject o, String apiName) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the model and both managers along with the base presenter; callbacks still
        // pending on them are not awaited.
        migrationModel.onDestroy();
        deviceMigrationManager.onDestroy();
        commonManager.onDestroy();
    }

    public void startMigration(String targetCode) {
        // The target code is passed as given; the server response decides success, and its error
        // message is what the failure dialog shows.
        deviceMigrationManager.startMigrateGateway(devId, targetCode, getHomeId(), new Business.ResultListener<MigrationInfo>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, MigrationInfo migrationInfo, String errorCode) {
                // Shows the server's error text in a dialog with an empty title and leaves this
                // screen open, so the user can try again.
                FamilyDialogUtils.showConfirmAndCancelDialog(mContext, "", businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, MigrationInfo migrationInfo, String s) {
                Intent intent = new Intent(mContext, MigrationLoadingActivity.class);
                intent.putExtra("dev_id", devId);
                intent.putExtra("dev_name", name);
                // The source and target gateway ids come from the server response, not from the
                // code the user typed.
                intent.putExtra("sourceGwId", migrationInfo.sourceGwId);
                intent.putExtra("targetGwId", migrationInfo.targetGwId);
                // Finishing right after the start keeps this screen off the back stack, so Back
                // from the loading screen does not return here.
                mContext.startActivity(intent);
                ((Activity) mContext).finish();
            }
        });
    }
}
