/*
 * Implements the family-aware panel caller by forwarding most navigation, listener and click-deal
 * calls to an AbsPanelCallerService, which is looked up lazily from MicroServiceManager and
 * cached. Its own logic starts in goPanelWithCheckAndDialog. When the device's home is not the
 * current one, it fetches the user's home list, falling back to the locally held list on error. It
 * then either switches to the owner home and opens the panel once the switch is reported, or shows
 * a tip dialog. The tip dialog is kept in mPanelCheckDialog, replaced on each show, and dismissed
 * by onDestroy or by the hosting activity's ON_DESTROY.
 */
package com.calverex.smart.panelcaller.family;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.asynclib.schedulers.Scheduler;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.panelcaller.api.OnPanelOpenListener;
import com.calverex.smart.panelcaller.bean.PanelUiBean;
import com.calverex.smart.panelcaller.check.BaseClickDeal;
import com.calverex.smart.panelcaller.family.api.AbsFamilyPanelCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import app.text.LogUtils;

import java.util.Iterator;
import java.util.List;

@ThingService("com.calverex.smart.panelcaller.family.api.AbsFamilyPanelCallerService")
public class FamilyPanelCallerImpl extends AbsFamilyPanelCallerService {
    public static final String TAG = "FamilyPanelCallerImpl";
    /**
     * Cached delegate that is filled by getPanelCallerService; every other method reads it through
     * that getter.
     */
    private AbsPanelCallerService mPanelCallerService;
    /**
     * Last tip shown by showPanelCheckDialog, kept so that a new tip, onDestroy or the activity's
     * ON_DESTROY can dismiss it; the dialog opened in goPanelWithShiftFamily is not stored here.
     */
    private Dialog mPanelCheckDialog;

    /**
     * 获取跳转到面板服务类的实例。
     *
     * @return AbsPanelCallerService类的实例。
     */
    public AbsPanelCallerService getPanelCallerService() {
        // A null lookup result is not cached, so the lookup repeats on the next call until the
        // service is found.
        if (mPanelCallerService == null) {
            mPanelCallerService = MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerService.class.getName());
        }
        return mPanelCallerService;
    }

    @Override
    public void cancel() {
        getPanelCallerService().cancel();
    }

    @Override
    public void registerPanelOpenListener(OnPanelOpenListener listener) {
        getPanelCallerService().registerPanelOpenListener(listener);
    }

    @Override
    public void unregisterPanelOpenListener(OnPanelOpenListener listener) {
        getPanelCallerService().unregisterPanelOpenListener(listener);
    }

    @Override
    public void goMiniAppPanel(Activity activity, DeviceBean deviceBean, Bundle bundle, String iPanelCallerCallback) {
        getPanelCallerService().goMiniAppPanel(activity, deviceBean, bundle, iPanelCallerCallback);
    }

    @Override
    public void goPanel(Activity activity, DeviceBean deviceBean) {
        getPanelCallerService().goPanel(activity, deviceBean);
    }

    @Override
    public void goPanel(Activity activity, DeviceBean deviceBean, Bundle bundle) {
        getPanelCallerService().goPanel(activity, deviceBean, bundle);
    }

    @Override
    public void goPanel(Activity activity, DeviceBean deviceBean, Bundle requestParam, Bundle configParam) {
        getPanelCallerService().goPanel(activity, deviceBean, requestParam, configParam);
    }

    @Override
    public void goPanel(Activity activity, DeviceBean deviceBean, Bundle requestParam, Bundle configParam, boolean cacheEnable) {
        getPanelCallerService().goPanel(activity, deviceBean, requestParam, configParam, cacheEnable);
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId) {
        getPanelCallerService().goPanelWithCheckAndTip(activity, devId);
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId, int requestCode) {
        getPanelCallerService().goPanelWithCheckAndTip(activity, devId, requestCode);
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId, Bundle bundle) {
        getPanelCallerService().goPanelWithCheckAndTip(activity, devId, bundle);
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, long grId, boolean isMainPanel) {
        getPanelCallerService().goPanelWithCheckAndTip(activity, grId, isMainPanel);
    }

    @Override
    public void goPanelWithCheckAndDialog(Activity activity, String devId, Long ownHomeId, String ownHomeName, String shortcutHomeId) {
        L.d(TAG, "goPanelWithCheckAndDialog");
        // Unlike the other entry points, this does not forward straight to the delegate: it first
        // checks whether the device belongs to the current home.
        gotoPanelMayShiftHomeOrDialog(activity, devId, ownHomeId, ownHomeName, shortcutHomeId);
    }

    @Override
    public void goPanel(Activity activity, GroupBean groupBean, boolean cacheEnable) {
        getPanelCallerService().goPanel(activity, groupBean, cacheEnable);
    }

    @Override
    public void goPanel(Activity activity, GroupBean groupBean, boolean cacheEnable, Bundle bundle) {
        getPanelCallerService().goPanel(activity, groupBean, cacheEnable, bundle);
    }

    @Override
    public void goPanel(Activity activity, GroupBean groupBean, boolean b, Bundle fromBundle, Bundle bundle, boolean b1) {
        getPanelCallerService().goPanel(activity, groupBean, b, fromBundle, bundle, b1);
    }

    @Override
    public void goMiniAppPanel(Activity activity, GroupBean groupBean, boolean cacheEnable, Bundle bundle, String from) {
        getPanelCallerService().goMiniAppPanel(activity, groupBean, cacheEnable, bundle, from);
    }

    @Override
    public void goPanel(Activity activity, GroupBean groupBean, boolean cacheEnable, Bundle bundle, Bundle bundle1) {
        getPanelCallerService().goPanel(activity, groupBean, cacheEnable, bundle, bundle1);
    }

    @Override
    public void goPanel(Activity activity, String schema, PanelUiBean panelUiBean, Bundle bundle, Bundle bundle1, boolean isFromCache) {
        getPanelCallerService().goPanel(activity, schema, panelUiBean, bundle, bundle1, isFromCache);
    }

    @Override
    public void goUniversalPanel(Activity context, UiInfo uiInfo, String devId, long grId, Bundle uiConfigParams, Bundle launchParams) {
        getPanelCallerService().goUniversalPanel(context, uiInfo, devId, grId, uiConfigParams, launchParams);
    }

    @Override
    public void insertFirstClickDeal(boolean insert, BaseClickDeal dealer) {
        getPanelCallerService().insertFirstClickDeal(insert, dealer);
    }

    @Override
    public void insertLastClickDeal(boolean insert, BaseClickDeal dealer) {
        getPanelCallerService().insertLastClickDeal(insert, dealer);
    }

    @Override
    public void onDestroy() {
        // Lets the delegate clean up first, then closes any tip dialog this class still has on
        // screen.
        AbsPanelCallerService service = getPanelCallerService();
        service.onDestroy();
        dismissPanelCheckDialog();
    }

    private void dismissPanelCheckDialog() {
        // Calls dismiss only for a dialog that exists and is showing, so a null or already closed
        // dialog is left alone.
        if (null != mPanelCheckDialog && mPanelCheckDialog.isShowing()) {
            mPanelCheckDialog.dismiss();
        }
    }

    @SuppressLint({})
    private void gotoPanelMayShiftHomeOrDialog(@NonNull final Context context, final String devId, final Long ownerHomeId, final String ownHomeName, final String shortcutHomeId) {
        // Without the family service the current home cannot be known, so the request is dropped
        // with no dialog.
        AbsFamilyService familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (null == familyService) {
            return;
        }

        // 面板在当前家庭时直接打开——in cur home then just open panel
        if (ownerHomeId != null && familyService.getCurrentHomeId() == ownerHomeId) {
            L.d(TAG, "In cur home");
            // The cast requires the context to be an Activity; goPanelWithCheckAndDialog always
            // passes one.
            getPanelCallerService().goPanelWithCheckAndTip((Activity) context, devId);
        } else {
            L.d(TAG, "Not in cur home, then queryHomeList");
            // The home list arrives asynchronously, and both outcomes feed the same decision
            // method; the error path uses the list the family service already holds.
            familyService.getHomeProxy().getHomeManager().queryHomeList(new IThingGetHomeListCallback() {
                @Override
                public void onSuccess(List<HomeBean> homeBeans) {
                    L.d(TAG, "onSuccess");
                    goPanelWithShiftFamilyOrDialog(context, homeBeans, devId, ownerHomeId, ownHomeName, shortcutHomeId);
                }

                @Override
                public void onError(String errorCode, String error) {
                    L.e(TAG, String.format("onError -> errorCode:%s, error:%s", errorCode, error));
                    List<HomeBean> homeBeans = familyService.getCurrentHomeBeanList();
                    goPanelWithShiftFamilyOrDialog(context, homeBeans, devId, ownerHomeId, ownHomeName, shortcutHomeId);
                }
            });
        }

    }

    /**
     * Decides once the home list is known: with an owner home id it tries to switch to that home,
     * and without one it can only explain why the panel will not open.
     */
    private void goPanelWithShiftFamilyOrDialog(Context context, List<HomeBean> homeBeans, String devId, Long ownerHomeId, String ownHomeName, String shortcutHomeId) {
        if (null == ownerHomeId) {
            L.d(TAG, "ownerHomeId is null");
            // 根据快捷方式的家庭id来判断——the id of family was came from shortcut, 如果能在当前家庭列表找到这个家庭，认为设备被删掉了
            if (null != isHomeIdInHomeList(homeBeans, String.valueOf(shortcutHomeId))) {
                L.d(TAG, "isShortcutHomeIdInHomeList");
                // device removed
                showPanelCheckDialog(context, context.getString(R.string.panel_caller_device_removed));
            } else {
                L.d(TAG, "isShortcutHomeIdNotInHomeList");
                // device does not belong to you 如果不能，说明这个用户没有被邀请进目标家庭或者目标家庭不存在
                showPanelCheckDialog(context, context.getString(R.string.panel_caller_device_not_belong_to));
            }
        } else {
            goPanelWithShiftFamily(context, homeBeans, devId, ownerHomeId, ownHomeName);
        }

    }

    /**
     * Returns early for a finishing or destroyed activity, because a dialog window cannot be shown
     * on it.
     */
    private void showPanelCheckDialog(final Context context, String tipStr) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                L.i(TAG, "showPanelCheckDialog interrupt. because activity is finishing or destroyed");
                return;
            }
        }
        // For AppCompat activities, ties the tip to the activity lifecycle so it is dismissed on
        // ON_DESTROY; the wrapper runs observer add and remove on the main thread, whatever thread
        // reaches this code.
        if (context instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            Lifecycle lifecycle = new MainThreadInvokeLifecycleWrapper(appCompatActivity.getLifecycle());
            L.d(TAG, LogUtils.newBuilderFromString("state: ").append(lifecycle.getCurrentState()).toString());
            // Registers only from CREATED upward; a DESTROYED or INITIALIZED lifecycle is skipped.
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                lifecycle.addObserver(new LifecycleEventObserver() {
                    // Holds the wrapper so the observer can remove itself; it is set in the
                    // instance initializer because an anonymous class has no constructor.
                    private Lifecycle lifecycleRegistry;

                    {
                        setLifecycleRegistry(lifecycle);
                    }

                    public final void setLifecycleRegistry(Lifecycle lifecycle) {
                        this.lifecycleRegistry = lifecycle;
                    }

                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                        if (Lifecycle.Event.ON_DESTROY == event) {
                            L.d(TAG, lifecycleOwner.getClass().getCanonicalName() + " ON_DESTROY.");
                            // Clearing the reference afterwards means a repeated ON_DESTROY cannot
                            // remove the observer twice.
                            if (null != lifecycleRegistry) {
                                lifecycleRegistry.removeObserver(this);
                                L.d(TAG, "remove LifecycleEventObserver success.");
                            }
                            lifecycleRegistry = null;
                            // Dismisses whatever mPanelCheckDialog holds at that moment, which may
                            // be a tip shown after this observer was added.
                            dismissPanelCheckDialog();
                        }
                    }
                });
                L.d(TAG, "add LifecycleEventObserver success.");
            }
        }

        // Closes the previous tip before the field is overwritten; otherwise the old dialog would
        // stay on screen with no reference left to dismiss it.
        dismissPanelCheckDialog();

        // Only a confirm label is given, the cancel label is empty, and both callbacks just log
        // and return true, so no navigation follows a button press.
        mPanelCheckDialog = FamilyDialogUtils.showConfirmAndCancelDialog(context, tipStr, null,
                context.getString(R.string.panel_caller_dialog_confirm),
                "", false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        L.d(TAG, "onConfirmClick");
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        L.d(TAG, "onCancelClick");
                        return true;
                    }
                });
    }

    /**
     * ownHomeId is a primitive long; the only caller reaches here in the branch where the owner id
     * is non-null, so the unboxing cannot fail.
     */
    private void goPanelWithShiftFamily(final Context context, List<HomeBean> homeBeans, final String devId, long ownHomeId, String ownHomeName) {
        final AbsFamilyService familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (familyService == null) {
            return;
        }
        if (null != isHomeIdInHomeList(homeBeans, String.valueOf(ownHomeId))) {
            // 如果能在当前家庭列表找到这个家庭，切换家庭
            L.d(TAG, "There are families correspond to, shift home.");
            // The observer is registered before shiftCurrentFamily so the switch notification
            // cannot be missed. It unregisters on the first shift it receives and only then opens
            // the panel, so the panel opens after the switch has been reported.
            familyService.registerFamilyShiftObserver(new OnFamilyChangeObserver() {
                @Override
                public void onFamilyShift(long homeId, String name) {
                    familyService.unRegisterFamilyShiftObserver(this);
                    getPanelCallerService().goPanelWithCheckAndTip((Activity) context, devId);
                }
            });
            familyService.shiftCurrentFamily(ownHomeId, ownHomeName);

        } else {
            // 如果不能，说明这个用户没有被邀请进目标家庭或者目标家庭不存在
            L.d(TAG, "There is no corresponding family");
            // Same message as the null-owner case, because the owner home is not among the homes
            // in the list.
            FamilyDialogUtils.showConfirmAndCancelDialog(context, context.getString(R.string.panel_caller_device_not_belong_to), null, new FamilyDialogUtils.ConfirmListener() {
                @Override
                public void onConfirmClick() {
                    L.d(TAG, "onConfirmClick");
                }
            });
        }
    }

    /**
     * Matches by string form, so a HomeBean with id 42 matches homeId "42". Returns the first
     * match or null, and callers only test for null. The list must be non-null.
     */
    private HomeBean isHomeIdInHomeList(@NonNull List<HomeBean> homeBeans, String homeId) {
        if (null == homeId) {
            return null;
        }
        for (HomeBean homeBean : homeBeans) {
            if (homeId.equals(String.valueOf(homeBean.getHomeId()))) {
                return homeBean;
            }
        }
        return null;
    }

    /**
     * 将观察者的添加和移除切换到主线程执行的 Lifecycle 包装类。
     */
    public static class MainThreadInvokeLifecycleWrapper extends Lifecycle {

        /**
         * The wrapped lifecycle; every override delegates to it.
         */
        @NonNull
        private Lifecycle mActual;
        /**
         * Scheduler used to post add and remove calls when they are made off the main thread; it
         * is taken once when the wrapper is created.
         */
        private Scheduler mUIScheduler = ThreadEnv.ui();

        public MainThreadInvokeLifecycleWrapper(@NonNull Lifecycle lifecycle) {
            // Explicit check backing up @NonNull, which is not enforced at runtime.
            if (null == lifecycle) {
                throw new IllegalArgumentException("LifecycleRegister not allow null value.");
            }
            mActual = lifecycle;
        }

        @Override
        public void addObserver(@NonNull final LifecycleObserver observer) {
            // On the main thread the call runs at once. Otherwise it is posted, so the observer is
            // added only later and the caller returns before registration has happened.
            if (isMainThread()) {
                mActual.addObserver(observer);
            } else {
                mUIScheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        L.d(TAG, "execute Method:addObserver in main thread.");
                        mActual.addObserver(observer);
                    }
                });
            }
        }

        @Override
        public void removeObserver(@NonNull final LifecycleObserver observer) {
            if (isMainThread()) {
                mActual.removeObserver(observer);
            } else {
                mUIScheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        L.d(TAG, "execute Method:removeObserver in main thread.");
                        mActual.removeObserver(observer);
                    }
                });
            }
        }

        @NonNull
        @Override
        public State getCurrentState() {
            // State reads are not redirected and go straight to the wrapped lifecycle from the
            // calling thread.
            return mActual.getCurrentState();
        }

        private boolean isMainThread() {
            return Looper.getMainLooper().getThread() == Thread.currentThread();
        }
    }
}
