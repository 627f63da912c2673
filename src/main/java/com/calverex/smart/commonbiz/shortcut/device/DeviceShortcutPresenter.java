/*
 * Decides whether a device may get a pinned home-screen shortcut, checks whether one is already
 * pinned, and starts or runs the pin flow. Eligibility is read from the device core cache reached
 * through BusinessInjectManager. requestPinShortcut hands the actual request to the view, while
 * createPinShortcut runs PinDeviceShortcut on the use-case handler and reports success or failure
 * back to the view. The view and this presenter reference each other once construction finishes.
 */
package com.calverex.smart.commonbiz.shortcut.device;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.util.Preconditions;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.arch.clean.UseCase;
import com.calverex.smart.arch.clean.UseCaseHandler;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.commonbiz.shortcut.Contract;
import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;
import com.calverex.smart.commonbiz.shortcut.device.domain.model.DeviceModel;
import com.calverex.smart.commonbiz.shortcut.device.domain.usecase.PinDeviceShortcut;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

public class DeviceShortcutPresenter implements Contract.Presenter {
    private static final String TAG = "DeviceShortcutPresenter";

    private final UseCaseHandler mUseCaseHandler;
    private final Contract.View mView;
    private final PinDeviceShortcut mPinDeviceShortcut;

    public DeviceShortcutPresenter(@NonNull UseCaseHandler useCaseHandler,
                                   Contract.View view,
                                   PinDeviceShortcut pinDeviceShortcut) {
        // All three dependencies are checked before setPresenter runs, so a null argument throws
        // here instead of leaving a half-wired view.
        mUseCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        mPinDeviceShortcut = Preconditions.checkNotNull(pinDeviceShortcut, "pinDeviceShortcut cannot be null!");
        mView = Preconditions.checkNotNull(view, "view cannot be null!");

        // Registering with the view comes last, once every field is set, so the view only ever
        // receives a fully initialised presenter.
        mView.setPresenter(this);
    }


    @Override
    public boolean canPinShortcut(@NonNull Context context, IShortcutPlugin.Params params) {
        L.d(TAG, "canPinShortcut");
        if (params instanceof DeviceModel) {
            DeviceModel model = (DeviceModel) params;
            // Models whose ids are not set yet fill them from their extra params; the parse runs
            // only when devId or homeId is null.
            if (model.devId == null || model.homeId == null) {
                model.parseExtParams();
            }
            DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(model.devId);
            L.i(TAG, String.format("devId{%s} queried bean is null? %b", model.devId, deviceBean == null));
            L.i(TAG, String.format("devId{%s} queried bean is share? %b", model.devId, deviceBean != null && deviceBean.isShare()));
            boolean isGroup = false;
            try {
                // A group is recognised when devId parses as a number that the cache knows as a
                // group id. For example, devId "abc" throws NumberFormatException, which is logged
                // and leaves isGroup false.
                long groupId = Long.parseLong(model.devId);
                if (BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(groupId) != null) {
                    isGroup = true;
                }
            } catch (Exception e) {
                L.e(TAG, e.getMessage(), e);
            }

            L.i(TAG, String.format("devId{%s} queried bean is groupBean? %b", model.devId, isGroup));

            // Only a device present in the cache, not shared and not a group, on a launcher that
            // supports pinning, yields true. Any other Params type yields false.
            if (deviceBean != null
                    && !deviceBean.isShare()
                    && !isGroup
                    && isRequestPinShortcutSupported(context)
            ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void createPinShortcut(IShortcutPlugin.Params params) {
        L.d(TAG, "createPinShortcut");
        // The pin work runs through the use-case handler, and its callback maps failure to
        // onShortcutCreateFailed and success to onShortcutCreateSuccess on the view. Null or
        // non-device params are only logged.
        if (null != params && params instanceof DeviceModel) {
            DeviceModel model = (DeviceModel) params;
            mUseCaseHandler.execute(mPinDeviceShortcut, new PinDeviceShortcut.RequestValues(model), new UseCase.UseCaseCallback<PinDeviceShortcut.ResponseValue>() {
                @Override
                public void onError(Throwable error) {
                    L.e(TAG, "onError");
                    mView.onShortcutCreateFailed();
                }

                @Override
                public void onSuccess(PinDeviceShortcut.ResponseValue response) {
                    L.d(TAG, "onSuccess");
                    mView.onShortcutCreateSuccess();
                }
            });
        }else {
            L.e(TAG, "unbelievable, IShortcutPlugin.Params is not instance of DeviceModel, pls check it!!!");
        }
    }

    @Override
    public boolean hasPinnedShortcut(@NonNull Context context, IShortcutPlugin.Params params) {
        L.d(TAG, "hasPinnedShortcut");
        // Without launcher support the answer is false before the params are even inspected.
        if (!isRequestPinShortcutSupported(context)) {
            return false;
        }

        if (params instanceof DeviceModel) {
            DeviceModel model = (DeviceModel) params;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ShortcutManager man = ((ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE));
                if (null == man) {
                    return false;
                }

                // getPinnedShortcuts lists this app's pinned shortcuts, and the first one whose id
                // equals the model's shortcutId ends the loop with true. TextUtils.equals treats
                // two nulls as equal.
                List<ShortcutInfo> shortcutInfos = man.getPinnedShortcuts();

                for (ShortcutInfo shortcutInfo : shortcutInfos) {
                    L.d(TAG, "shortcutInfo.getId() -> "+shortcutInfo.getId());

                    String lastCreatedShortcutId = model.shortcutId();
                    if (TextUtils.equals(shortcutInfo.getId(), lastCreatedShortcutId)) {
                        L.v(TAG, "matched shortcut id: " + lastCreatedShortcutId);
                        return true;
                    }
                }
            } else {
                // Below API 26 there is no pinned-shortcut query, so the method falls through to
                // false.
                L.w(TAG, "hasPinnedShortcut is not support at below Android API 26.");
            }
        }
        return false;
    }

    @Override
    public boolean isRequestPinShortcutSupported(@NonNull Context context) {
        L.d(TAG, "isRequestPinShortcutSupported");
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context);
    }


    @Override
    public boolean requestPinShortcut(IShortcutPlugin.Params params) {
        L.d(TAG, "requestPinShortcut");
        // Nothing is pinned here. An already pinned shortcut is reported with onHasPinnedShortcut
        // and returns false; otherwise the view is asked to request the pin and true is returned.
        boolean hasPinnedShortcut = hasPinnedShortcut(params.getOwnerContext(), params);
        if (hasPinnedShortcut) {
            L.d(TAG, String.format("hasPinnedShortcut? %b", hasPinnedShortcut));
            mView.onHasPinnedShortcut(params);
            return false;
        }
        mView.onRequestPinShortcut(params);
        return true;
    }

    @Override
    public void start() {
        L.d(TAG, "start");
    }
}
