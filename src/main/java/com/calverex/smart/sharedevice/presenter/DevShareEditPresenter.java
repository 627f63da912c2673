/*
 * Backs a screen that lists the users one device is shared with, and lets the owner add, edit or
 * remove those shares. The constructor reads the device id from the launching intent, looks the
 * device up in the local cache and registers on the SDK event bus. refreshData fills userInfoBeans
 * page by page, and onActivityResult and onDeleteItem then change that list in place while telling
 * the view which row moved. shareCount caches the remaining share quota and is adjusted locally on
 * each add or delete, so the server is only asked again when it is unknown. onDestroy must run to
 * undo the event-bus registration.
 */
package com.calverex.smart.sharedevice.presenter;

import android.app.Activity;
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
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.api.AbsDeviceShareUseCaseService;
import com.calverex.smart.sharedevice.api.IDeviceShareUseCase;
import com.calverex.smart.sharedevice.ui.AddShareMainActivity;
import com.calverex.smart.sharedevice.ui.DevShareDetailActivity;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.smart.sharedevice.view.IDevShareEditView;
import com.calverex.stencil.event.AddUserEvent;
import com.calverex.stencil.event.type.AddUserEventModel;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DevShareEditPresenter extends BasePresenter implements AddUserEvent {
    private static final String TAG = "DevShareEditPresenter";

    /**
     * Indexes into this list are passed straight to the view's notifyItem and removeItem, so it
     * must keep the same order as the list last handed to resetListView.
     */
    private List<SharedUserInfoExtBean> userInfoBeans = new ArrayList<>();
    private String mDevId;
    private DeviceBean deviceBean;
    /**
     * Null until getShareCount succeeds. A value of -1 skips the quota check in addShare and is
     * never changed by the local increments or decrement; any other value is the number of shares
     * still allowed.
     */
    private Long shareCount;
    public Context mContext;
    public final IDevShareEditView mView;
    private boolean isBleAndWifi = false;

    private IDeviceShareUseCase mDeviceShareUseCase;

    /**
     * initData must run before showView because showView reads deviceBean. If no share use-case
     * service is found, mDeviceShareUseCase stays null and getShareCount and refreshData do
     * nothing.
     */
    public DevShareEditPresenter(Context context, IDevShareEditView devShareEditView) {
        mContext = context;
        mView = devShareEditView;
        ThingSdk.getEventBus().register(this);
        AbsDeviceShareUseCaseService absDeviceShareUseCaseService = MicroContext.findServiceByInterface(AbsDeviceShareUseCaseService.class.getName());
        if (absDeviceShareUseCaseService != null) {
            mDeviceShareUseCase = absDeviceShareUseCaseService.obtainDeviceShareUseCase();
        }
        initData();
        showView();
    }

    /**
     * With isGotoShare true the user is waiting, so errors are toasted and a successful count
     * either shows the quota tip or opens the share screen. With false the count is only cached.
     */
    private void getShareCount(boolean isGotoShare) {
        if (mDeviceShareUseCase == null) {
            return;
        }
        mDeviceShareUseCase.getDeviceLeftShareCount(mDevId, 1, new IThingResultCallback<Long>() {
            @Override
            public void onError(String code, String error) {
                if (isGotoShare)
                    mView.showToastView(error);
            }

            @Override
            public void onSuccess(Long shareCount) {
                DevShareEditPresenter.this.shareCount = shareCount;
                if (isGotoShare)
                    if (DevShareEditPresenter.this.shareCount != -1 && DevShareEditPresenter.this.shareCount <= 0) {
                        mView.showToastView(mContext.getString(R.string.thing_sharedevice_count_tip));
                    } else {
                        gotoShare(false, shareCount);
                    }
            }
        });
    }

    /**
     * Opens the share screen for this single device, passing along the remaining count; its result
     * returns to onActivityResult under request code 1004.
     */
    private void gotoShare(boolean fromResult, long shareCount) {
        List<String> devIds = new ArrayList<>();
        Intent intent = new Intent(mContext, AddShareMainActivity.class);
        devIds.add(mDevId);
        intent.putExtra("add share user type", 65537);
        intent.putExtra("SHARE_DEVICE_NUM", shareCount);
        // The cast holds because devIds was created as an ArrayList just above.
        intent.putStringArrayListExtra("SHARE_DEVICE_ID", (ArrayList<String>) devIds);
        ((Activity) mContext).startActivityForResult(intent, 1004);
    }

    /**
     * The flag is set only when the product has Bluetooth plus Wi-Fi or cellular (hasCat1) and the
     * device is not Matter. For example, a Bluetooth and Wi-Fi Matter device leaves it false. A
     * missing device or product bean also leaves it false.
     */
    private void showView() {
        if (null != deviceBean && null != deviceBean.getProductBean()) {
            boolean hasDeviceWifi = deviceBean.getProductBean().hasWifi();
            boolean hasDeviceBle = deviceBean.getProductBean().hasBluetooth();
            boolean hasDeviceMobile = deviceBean.getProductBean().hasCat1();
            if (hasDeviceBle && (hasDeviceWifi || hasDeviceMobile)) {
                if (!deviceBean.isMatter()) {
                    isBleAndWifi = true;
                }
            }

        }
        mView.showTopTipView(isBleAndWifi);
    }

    /**
     * Reuses the cached quota when it is known. Otherwise it fetches the quota with isGotoShare
     * true, so the same check then runs in the callback.
     */
    public void addShare() {
        if (shareCount == null) {
            getShareCount(true);
        } else {
            if (shareCount != -1 && this.shareCount <= 0) {
                mView.showToastView(mContext.getString(R.string.thing_sharedevice_count_tip));
            } else {
                gotoShare(false, shareCount);
            }
        }
    }

    public void gotoShareDetailPage(SharedUserInfoExtBean sharedUserInfoBean) {
        Intent intent = new Intent(mContext, DevShareDetailActivity.class);
        intent.putExtra("user_info", sharedUserInfoBean);
        intent.putExtra("res_type", 1);
        intent.putExtra("dev_id", mDevId);
        ((Activity) mContext).startActivityForResult(intent, 1005);
    }

    /**
     * mContext must be an Activity whose intent carries the device id. When the cache has no such
     * device, the view is asked to finish, but deviceBean stays null and getDevName then returns
     * an empty string.
     */
    public void initData() {
        mDevId = ((Activity) mContext).getIntent().getStringExtra("intent_devid");
        deviceBean = getDeviceBean(mDevId);
        if (deviceBean == null) {
            L.w(TAG, "device bean not found in local cache.");
            mView.finishActivity();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1004) {
            if (resultCode == 101) {//add share success
                mView.reloadData();
                // If the quota is unknown it is fetched silently. Otherwise one share is used up
                // locally, for example 3 becomes 2, while 0 and -1 stay as they are.
                if (shareCount == null) {
                    getShareCount(false);
                } else if (shareCount > 0) {
                    shareCount = shareCount - 1;
                }
            }
        } else if (requestCode == 1005) {//about edit share
            if (resultCode == 101) {//modify share
                // A missing extra reads as 0, and the mode and end time then also default to 0.
                long userId = data.getLongExtra("user_id", 0);
                int shareMode = data.getIntExtra("share_mode", 0);
                long validityDate = data.getLongExtra("share_end_time", 0);
                for (int i = 0; i < userInfoBeans.size(); i++) {
                    SharedUserInfoExtBean userInfoBean = userInfoBeans.get(i);
                    // Only the first matching row is updated and refreshed.
                    if (userId == userInfoBean.getId()) {
                        userInfoBean.setShareMode(shareMode);
                        userInfoBean.setEndTime(validityDate);
                        mView.notifyItem(i);
                        break;
                    }
                }
            } else if (resultCode == 102) {//delete device from share list
                long userId = data.getLongExtra("user_id", 0);
                for (int j = 0; j < userInfoBeans.size(); j++) {
                    SharedUserInfoExtBean item = userInfoBeans.get(j);
                    if (userId == item.getId()) {
                        // The row is removed from the list and from the view at the same index j,
                        // which keeps both aligned. The loop breaks right away, so the removal
                        // does not disturb the iteration.
                        userInfoBeans.remove(item);
                        mView.removeItem(j);
                        // One share slot is freed, for example 2 becomes 3. The quota is left
                        // alone while it is null or -1.
                        if (shareCount != null && shareCount > -1) {
                            shareCount += 1;
                        }
                        break;
                    }
                }
            }
        }
    }

    public void onDeleteItem(int position) {
        IThingHomeDeviceShare thingHomeDeviceShare = DeviceShareDataHelper.getThingHomeDeviceShareClient();
        if (null == thingHomeDeviceShare) {
            return;
        }
        // The user id is read at the time of the request. On success the position is checked
        // again, because refreshData can replace the list while the request is pending.
        thingHomeDeviceShare.disableDevShare(mDevId, userInfoBeans.get(position).getId(), new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.showToastView(errorMessage);
            }

            @Override
            public void onSuccess() {
                if (position >= 0 && position < userInfoBeans.size()) {
                    // The Matter ACL for the device is written only after the server confirmed the
                    // removal and the row still exists locally.
                    DeviceShareDataHelper.writeMatterAcl(mDevId);
                    userInfoBeans.remove(position);
                    mView.removeItem(position);
                    if (shareCount != null && shareCount > -1) {
                        shareCount += 1;
                    }
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in the constructor; without it the event bus keeps a
        // reference to this presenter.
        ThingSdk.getEventBus().unregister(this);
    }

    /**
     * offset is sent as the page argument with a page size of 20. Offset 1 replaces the whole list
     * and silently refreshes the quota, while later offsets append to the list.
     */
    public void refreshData(int offset) {
        if (mDeviceShareUseCase == null) {
            return;
        }
        mDeviceShareUseCase.getDevSharedUserList(mDevId, 1, offset, 20, new IThingResultCallback<SharedUserInfoListBean>() {

            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.showToastView(errorMessage);
                mView.stopRefresh();
            }

            @Override
            public void onSuccess(SharedUserInfoListBean sharedUserInfoListBean) {
                mView.stopRefresh();

                List<SharedUserInfoExtBean> infoList = sharedUserInfoListBean.getList();
                // When nothing is loaded and nothing arrived, the view is left untouched.
                if (userInfoBeans.isEmpty() && infoList.isEmpty()) {
                    return;
                }
                L.e("share_device", "======page:" + offset + "===getPageSize:" + sharedUserInfoListBean.getPageSize());
                // A response is dropped when the requested offset is not below the page size the
                // server reports; for example, offset 3 with page size 2 changes nothing.
                if (offset >= sharedUserInfoListBean.getPageSize()) {
                    return;
                }

                if (offset == 1) {
                    // The response list itself becomes the backing list, so later in-place edits
                    // go into that object.
                    userInfoBeans = infoList;
                } else {
                    userInfoBeans.addAll(infoList);
                }
                mView.resetListView(userInfoBeans);
                if (offset == 1)
                    getShareCount(false);
            }
        });
    }

    /**
     * Obtain the device name
     *
     * @return Device name
     */
    public String getDevName() {
        return deviceBean == null ? "" : deviceBean.getName();
    }

    public DeviceBean getDeviceBean(String deviceId) {
        return DeviceShareDataHelper.getDeviceBean(deviceId);
    }

    /**
     * Counts only the rows loaded so far, not the server's total.
     */
    public int getShareUserCount() {
        return userInfoBeans.size();
    }

    /**
     * Any add-user event on the bus makes the view reload, whichever device the event concerns.
     */
    @Override
    public void onEvent(AddUserEventModel addUserEventModel) {
        mView.reloadData();
    }
}
