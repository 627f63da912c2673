/*
 * Lists the Matter fabrics a device belongs to and lets the user open or remove one. The
 * constructor obtains a multi-fabric device handle once from the plugin service. readFabrics fills
 * fabricInfoList, moves the current app's fabric to the front and hands the list to the view.
 * removeFabric and SharedRemoveEvent handling delete entries from that same list by index, so list
 * entries and view rows stay aligned. The presenter registers on the SDK event bus when built and
 * must be released through onDestroy, which unregisters it and drops the device handle so later
 * reads and removals do nothing.
 */
package com.calverex.smart.sharedevice.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.bean.OperationalFabricInfo;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.message.SharedRemoveEvent;
import com.calverex.smart.sharedevice.ui.MatterSharedDetailActivity;
import com.calverex.smart.sharedevice.view.IMatterShareManagerView;
import com.calverex.smart.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MatterSharedManagerPresenter extends BasePresenter {
    private final String TAG = "MatterSharedManagerPresenter";

    public Context context;

    private final IMatterShareManagerView view;

    /**
     * Null when the Matter plugin service is missing or after onDestroy; readFabrics and
     * removeFabric check it first and silently return.
     */
    private IThingMatterMultipleFabricDevice mMatterMultipleFabricDevice;

    private final String devId;

    /**
     * Backing list for the view's rows; positions passed in from the view are indexes into this
     * list, so it may change only together with the matching view update.
     */
    private List<OperationalFabricInfo> fabricInfoList = new ArrayList<>();

    public MatterSharedManagerPresenter(Context context, IMatterShareManagerView view, String devId) {
        this.context = context;
        this.view = view;
        this.devId = devId;

        // Registration lets the onEvent method receive SharedRemoveEvent posts; onDestroy undoes
        // it.
        ThingSdk.getEventBus().register(this);
        mMatterMultipleFabricDevice = getMatterSdkInstance();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private IThingMatterMultipleFabricDevice getMatterSdkInstance() {
        // Without the Matter plugin service no device handle is created, and the presenter stays
        // inert.
        IThingMatterDevicePlugin service = PluginManager.service(IThingMatterDevicePlugin.class);
        if (service != null) {
            return service.newMatterMultipleFabricDeviceInstance(devId);
        }
        return null;
    }

    /**
     * Opens the detail screen for one fabric, passing its label, fabric index, the device id and
     * whether it belongs to this app as intent extras.
     */
    public void gotoMatterShareDetailPage(OperationalFabricInfo info) {
        Intent intent = new Intent(context, MatterSharedDetailActivity.class);
        intent.putExtra("label", info.label);
        intent.putExtra("fabricIndex", info.fabricIndex);
        intent.putExtra("devId", devId);
        intent.putExtra("isCurrentApp", info.isCurrent);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThingSdk.getEventBus().unregister(this);
        if (mMatterMultipleFabricDevice != null) {
            mMatterMultipleFabricDevice = null;
        }
    }

    /**
     * Only removeType 2 is handled here; the member presenter reacts to type 1. The first fabric
     * whose fabricIndex equals removeId is dropped from both the list and the view row at the same
     * position. The loop then stops, so no index is used after the entries shift.
     */
    public void onEvent(SharedRemoveEvent event) {
        if (event.removeType == 2) {
            for (int i = 0; i < fabricInfoList.size(); i++) {
                OperationalFabricInfo shared = fabricInfoList.get(i);
                if (event.removeId == shared.fabricIndex) {
                    fabricInfoList.remove(shared);
                    view.removeItem(i);
                    break;
                }
            }
        }
    }

    public void readFabrics() {
        if (mMatterMultipleFabricDevice == null) {
            return;
        }

        mMatterMultipleFabricDevice.readFabrics(new IThingDataCallback<List<OperationalFabricInfo>>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                // Stops the refresh indicator before showing the mapped error so the list does not
                // stay in a loading state.
                view.stopRefresh();
                view.showToastView(errorCode2Message(errorCode, errorMessage));
                L.e(TAG, "ReadFabrics error: ErrorCode = " + errorCode + "; ErrorMessage = " + errorMessage);
            }

            @Override
            public void onSuccess(List<OperationalFabricInfo> result) {
                if (result != null) {
                    L.w(TAG, "ReadFabrics success: Result = " + Arrays.toString(result.toArray()));

                    // current app's fabric goes first
                    List<OperationalFabricInfo> token = new ArrayList<>();
                    // Each current fabric is inserted at index 0 and the rest are appended in
                    // order; a result of A, B(current), C becomes B, A, C.
                    for (OperationalFabricInfo item : result) {
                        if (item.isCurrent) {
                            token.add(0, item);
                        } else {
                            token.add(item);
                        }
                    }
                    fabricInfoList = token;
                } else {
                    // A null result clears the list instead of keeping stale entries.
                    fabricInfoList = new ArrayList<>();
                }
                view.resetListView(fabricInfoList);
            }
        });
    }

    /**
     * Position must be a valid index into fabricInfoList as last read; the loading dialog appears
     * before the asynchronous removal starts.
     */
    public void removeFabric(final int position) {
        if (mMatterMultipleFabricDevice == null) {
            return;
        }

        ProgressUtil.showLoading(context, R.string.thing_delete);
        mMatterMultipleFabricDevice.removeFabric(fabricInfoList.get(position).fabricIndex, new IThingDataCallback<Integer>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                view.showToastView(errorCode2Message(errorCode, errorMessage));
                L.e(TAG, "RemoveFabric error: ErrorCode = " + errorCode + "; ErrorMessage = " + errorMessage);
            }

            @Override
            public void onSuccess(Integer result) {
                L.w(TAG, "RemoveFabric success: result= " + result);
                // The view row and the list entry are removed at the same position so later
                // positions keep matching.
                view.removeItem(position);
                fabricInfoList.remove(position);
            }
        });
    }

    /**
     * Replaces the SDK message with a localized string for four known codes; any other code keeps
     * the message it came with. For example, 3027 yields the offline text, while an unlisted code
     * shows errorMsg unchanged.
     */
    private String errorCode2Message(String errorCode, String errorMsg) {
        String errorMessage = errorMsg;
        switch (errorCode) {
            case "3036":
                errorMessage = context.getString(R.string.thing_matter_fabric_device_connect_fail);
                break;
            case "3037":
                errorMessage = context.getString(R.string.thing_matter_fabric_device_read_attribute_fail);
                break;
            case "3027":
                errorMessage = context.getString(R.string.thing_matter_fabric_device_offline);
                break;
            case "3052":
                errorMessage = context.getString(R.string.thing_matter_fabric_remove_fail);
                break;
        }
        return errorMessage;
    }

    /**
     * Number of fabrics held, reflecting the last successful read minus any removals since.
     */
    public int getFabricSize() {
        return fabricInfoList.size();
    }

}
