/*
 * Manages the list of users a device is shared with. It loads the list page by page, opens a
 * user's detail screen, revokes a share and reacts to bus events that add, remove or update users.
 * The constructor registers on the SDK event bus, looks up the share use case through the service
 * registry, loads the cached device bean and decides whether to show the top tip. It closes the
 * screen when the device is unknown. userInfoBeans backs the view's rows, so each change to it is
 * paired with a view call at the same index.
 */
package com.calverex.smart.sharedevice.presenter;

import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;
import com.calverex.smart.device.share.bean.SharedUserInfoListBean;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.api.AbsDeviceShareUseCaseService;
import com.calverex.smart.sharedevice.api.IDeviceShareUseCase;
import com.calverex.smart.sharedevice.message.SharedRemoveEvent;
import com.calverex.smart.sharedevice.message.SharedUpdateEvent;
import com.calverex.smart.sharedevice.ui.DevShareDetailActivity;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.smart.sharedevice.view.IMemberShareManagerView;
import com.calverex.stencil.event.AddUserEvent;
import com.calverex.stencil.event.type.AddUserEventModel;

import java.util.ArrayList;
import java.util.List;

public class MemberSharedManagerPresenter extends BasePresenter implements AddUserEvent {
    public Context mContext;
    public final IMemberShareManagerView mView;
    private String mDevId;
    private static final String TAG = "DevShareEditPresenter";
    private DeviceBean deviceBean;
    private IDeviceShareUseCase mDeviceShareUseCase;
    /**
     * True only for non-Matter devices with Bluetooth plus Wi-Fi or Cat1; it is passed to the view
     * to show or hide the top tip.
     */
    private boolean isBleAndWifi = false;
    private List<SharedUserInfoExtBean> userInfoBeans = new ArrayList<>();


    public MemberSharedManagerPresenter(Context context, IMemberShareManagerView view, String devId) {
        mContext = context;
        this.mView = view;
        mDevId = devId;
        ThingSdk.getEventBus().register(this);
        // The use case may be absent, in which case refreshData does nothing.
        AbsDeviceShareUseCaseService absDeviceShareUseCaseService = (AbsDeviceShareUseCaseService) MicroContext.findServiceByInterface(AbsDeviceShareUseCaseService.class.getName());
        if (absDeviceShareUseCaseService != null) {
            mDeviceShareUseCase = absDeviceShareUseCaseService.obtainDeviceShareUseCase();
        }

        // initData runs before showView because showView reads the device bean it loads.
        initData();
        showView();
    }

    private void showView() {
        if (deviceBean != null && deviceBean.getProductBean() != null) {
            boolean hasWifi = deviceBean.getProductBean().hasWifi();
            boolean hasBluetooth = deviceBean.getProductBean().hasBluetooth();
            boolean hasCat1 = deviceBean.getProductBean().hasCat1();
            // A non-Matter Bluetooth plus Cat1 product sets the flag, while a Matter Bluetooth
            // plus Wi-Fi device leaves it false.
            if (hasBluetooth && (hasWifi || hasCat1) && !deviceBean.isMatter()) {
                isBleAndWifi = true;
            }
        }

        mView.showTopTipView(isBleAndWifi);
    }

    /**
     * Opens the detail screen for one shared user, passing the user, res_type 1 and the device id
     * as extras.
     */
    public void gotoShareDetailPage(SharedUserInfoExtBean info) {
        Intent intent = new Intent(mContext, DevShareDetailActivity.class);
        intent.putExtra("user_info", info);
        intent.putExtra("res_type", 1);
        intent.putExtra("dev_id", mDevId);
        mContext.startActivity(intent);
    }

    public void initData() {
        deviceBean = getDeviceBean(mDevId);
        // Without a cached bean the screen is closed, and getDevName then returns an empty string.
        if (deviceBean == null) {
            L.w(TAG, "device bean not found in local cache.");
            mView.finishActivity();
            return;
        }
    }

    public void onDeleteItem(final int position) {
        IThingHomeDeviceShare deviceShareClient = DeviceShareDataHelper.getThingHomeDeviceShareClient();
        if (deviceShareClient == null) {
            return;
        }

        // The user id is read when the call is made; the callback checks the position again
        // because the list may have been replaced or shrunk before the server replies.
        deviceShareClient.disableDevShare(mDevId, userInfoBeans.get(position).getId(), new IResultCallback() {
            @Override
            public void onSuccess() {
                if (position >= 0 && position < userInfoBeans.size()) {

                    // 成员删除后覆写本端acl
                    DeviceShareDataHelper.writeMatterAcl(mDevId);

                    // The list entry and the view row are removed at the same position to keep
                    // them aligned.
                    userInfoBeans.remove(position);
                    mView.removeItem(position);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.showToastView(errorMessage);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThingSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(AddUserEventModel addUserEventModel) {
        mView.reloadData();
    }

    public void refreshData(final int page) {
        if (mDeviceShareUseCase == null) {
            return;
        }

        // Requests the given page with a page size of 20; page 1 replaces the list and later pages
        // append to it.
        mDeviceShareUseCase.getDevSharedUserList(mDevId, 1, page, 20, new IThingResultCallback<SharedUserInfoListBean>() {
            @Override
            public void onSuccess(SharedUserInfoListBean result) {
                mView.stopRefresh();

                List<SharedUserInfoExtBean> userInfoList = result.getList();
                // When both the held list and the returned page are empty, the view is not reset.
                if (!userInfoBeans.isEmpty() || !userInfoList.isEmpty()) {
                    L.e("share_device", "======page:" + page + "===getPageSize:" + result.getPageSize());
                    // A page not below the value of getPageSize leaves the list unchanged; with
                    // page 2 and getPageSize 2 the result is discarded.
                    if (page >= result.getPageSize()) return;

                    if (page == 1) {
                        // The returned list object itself becomes the backing list, so later pages
                        // are appended into it.
                        userInfoBeans = userInfoList;
                    } else {
                        userInfoBeans.addAll(userInfoList);
                    }
                    mView.resetListView(userInfoBeans);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.showToastView(errorMessage);
                mView.stopRefresh();
            }
        });
    }

    /**
     * Handles removeType 1 only. It drops the first user whose id matches removeId from the list
     * and the view, then stops so indexes do not shift mid-loop.
     */
    public void onEvent(SharedRemoveEvent sharedMemberExtRemoveMessage) {
        if (sharedMemberExtRemoveMessage.removeType == 1) {
            for (int i = 0; i < userInfoBeans.size(); i++) {
                SharedUserInfoExtBean shared = userInfoBeans.get(i);
                if (sharedMemberExtRemoveMessage.removeId == shared.getId()) {
                    userInfoBeans.remove(shared);
                    mView.removeItem(i);
                    break;
                }
            }
        }
    }

    /**
     * Copies the new share mode and end time into the matching user and refreshes only that row.
     */
    public void onEvent(SharedUpdateEvent event) {
        for (int i = 0; i < userInfoBeans.size(); i++) {
            SharedUserInfoExtBean shared = userInfoBeans.get(i);
            if (event.userId == shared.getId()) {
                shared.setShareMode(event.shareMode);
                shared.setEndTime(event.sharedEndTime);
                mView.notifyItem(i);
                break;
            }
        }
    }

    public String getDevName() {
        if (deviceBean == null) {
            return "";
        }
        return deviceBean.getName();
    }

    public DeviceBean getDeviceBean(String devId) {
        return DeviceShareDataHelper.getDeviceBean(devId);
    }

    public int getShareUserCount() {
        return userInfoBeans.size();
    }

}
