/*
 * Asks for a pinned home-screen shortcut for a device and reports the result through the use case
 * callback. executeUseCase first registers a ShortcutCreateReceiver for an action made of a fixed
 * prefix plus the shortcut id, then hands an Intent with that action to the biz model. The
 * receiver reports success when that action is broadcast; a false return from the biz model
 * unregisters it and reports PinDeviceShortcutFailedException instead. When the owner context is
 * an AppCompatActivity, the use case also observes its lifecycle, and onStop detaches the observer
 * and unregisters the receiver, so a result arriving after the activity stops is not reported.
 */
package com.calverex.smart.commonbiz.shortcut.device.domain.usecase;

import app.bluetooth.receiver.TextJoiner;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Preconditions;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.arch.clean.UseCase;
import com.calverex.smart.asynclib.schedulers.Scheduler;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.commonbiz.shortcut.device.domain.business.CreateDeviceShortcutBizModel;
import com.calverex.smart.commonbiz.shortcut.device.domain.exception.PinDeviceShortcutFailedException;
import com.calverex.smart.commonbiz.shortcut.device.domain.model.DeviceModel;

import app.text.LogUtils;

public class PinDeviceShortcut
        extends UseCase<PinDeviceShortcut.RequestValues, PinDeviceShortcut.ResponseValue> implements LifecycleObserver {

    private static final String TAG = "PinDeviceShortcut";

    /**
     * Joined with DeviceModel.shortcutId() to make one action per shortcut; for example, shortcut
     * id "abc" gives "com.calverex.smart.commonbiz.shortcut.device.abc".
     */
    private static final String RESULT_ACTION_PREFIX = "com.calverex.smart.commonbiz.shortcut.device.";

    private CreateDeviceShortcutBizModel mBizModel = new CreateDeviceShortcutBizModel();
    private ShortcutCreateReceiver mReceiver;
    private Lifecycle mLifecycle;

    /**
     * Runs on ON_STOP of the lifecycle added in executeUseCase. It removes the observer only when
     * the context is an AppCompatActivity, always clears mLifecycle, and then unregisters the
     * receiver. mReceiver is cleared only when unregisterReceiver succeeds.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        L.d(TAG, "onStop, release all object.");

        DeviceModel param = getRequestValues().mDevModel;
        if (param != null) {
            Context context = param.getOwnerContext();
            if (context instanceof AppCompatActivity) {
                Lifecycle lifecycle = mLifecycle;
                if (lifecycle != null) {
                    lifecycle.removeObserver(this);
                }
            }
            mLifecycle = null;

            if (context != null) {
                BroadcastReceiver receiver = mReceiver;
                if (receiver != null) {
                    try {
                        // If onReceive already unregistered the receiver, Android throws
                        // IllegalArgumentException here. The catch logs it and mReceiver stays
                        // set.
                        context.unregisterReceiver(receiver);
                        mReceiver = null;
                    } catch (Exception e) {
                        L.e(TAG, e.getMessage(), e);
                    }
                }
            }
        }
    }

    /**
     * The receiver is registered before createPinShortcut is called, so a result broadcast sent at
     * once still finds a listener.
     */
    @Override
    public void executeUseCase(PinDeviceShortcut.RequestValues requestValues) {
        DeviceModel param = requestValues.mDevModel;
        Context context = param.getOwnerContext();

        if (context instanceof AppCompatActivity) {
            Lifecycle target = ((AppCompatActivity) context).getLifecycle();
            // The wrapper lets addObserver be called off the main thread by posting it to the UI
            // scheduler.
            mLifecycle = new MainThreadInvokeLifecycleWrapper(target);
            mLifecycle.addObserver(this);

            L.d(TAG, "addObserver success.");
        }

        // A null context also skipped the lifecycle branch above, because instanceof is false for
        // null. Nothing is registered or requested, and neither callback fires.
        if (context == null) {
            return;
        }

        String action = RESULT_ACTION_PREFIX.concat(param.shortcutId());
        L.d(TAG, String.format("ShortcutCreateReceiver action: %s", action));
        // A receiver left from an earlier run is dropped first, so each use case has only one
        // receiver listening.
        if (mReceiver != null) {
            mReceiver.unregister();
        }
        mReceiver = new ShortcutCreateReceiver(this);
        mReceiver.registerAction(context, action);

        Intent resultIntent = new Intent(action);

        boolean createPinnedShortcuts = mBizModel.createPinShortcut(param, resultIntent);
        LogUtils.logDebugBool("createPinnedShortcuts -> ", createPinnedShortcuts, TAG);
        // Only failure is reported here. Success reaches the callback later, from
        // ShortcutCreateReceiver.onReceive.
        if (!createPinnedShortcuts) {
            mReceiver.unregister();
            getUseCaseCallback().onError(new PinDeviceShortcutFailedException());
        }
    }

    /**
     * Holds the one DeviceModel. androidx Preconditions.checkNotNull throws NullPointerException
     * with the given message when the model is null.
     */
    public static final class RequestValues implements UseCase.RequestValues {
        private final DeviceModel mDevModel;

        @SuppressLint("RestrictedApi")
        public RequestValues(@NonNull DeviceModel devModel) {
            mDevModel = Preconditions.checkNotNull(devModel, "model cannot be null!");
        }

        public DeviceModel getDevModel() {
            return mDevModel;
        }
    }

    /**
     * In this code it is only built with true, by ShortcutCreateReceiver.onReceive.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {
        private final boolean isSuccessful;

        public ResponseValue(boolean status) {
            isSuccessful = status;
        }

        public boolean isSuccessful() {
            return isSuccessful;
        }
    }

    /**
     * Keeps the use case to notify and the context it was registered with. registerAction sets
     * mContext and unregister clears it.
     */
    public static class ShortcutCreateReceiver extends BroadcastReceiver {
        private static final String TAG = "ShortcutCreateReceiver";
        private UseCase mUseCase;
        private Context mContext;

        public ShortcutCreateReceiver(UseCase useCase) {
            mUseCase = useCase;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            L.i(TAG, "onReceive: shortcut pinned!!!");
            L.d(TAG, intent != null ? intent.toString() : "null");

            // Reports success through the owning use case's callback, then unregisters, so one
            // broadcast gives one success.
            if (mUseCase != null) {
                mUseCase.getUseCaseCallback().onSuccess(new ResponseValue(true));
            }
            unregister();
        }

        private void unregister() {
            Context context = mContext;
            // mContext is cleared before unregistering, so a repeated call does nothing even when
            // the first unregisterReceiver threw.
            mContext = null;
            if (context != null) {
                try {
                    context.unregisterReceiver(this);
                } catch (Exception e) {
                    L.e(TAG, e.getMessage(), e);
                }
            }
        }

        /**
         * Saves the context for unregister. From Android O the flags overload is used with
         * RECEIVER_NOT_EXPORTED, which keeps broadcasts from other apps out; older versions use
         * the plain overload.
         */
        public void registerAction(Context context, String action) {
            IntentFilter filter = TextJoiner.createIntentFilter(action);
            mContext = context;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this, filter);
            }
        }
    }

    /**
     * Delegates to a real Lifecycle but runs addObserver and removeObserver on the main thread.
     * Called on the main thread they run at once; otherwise they are posted to ThreadEnv.ui() and
     * take effect only later. getCurrentState reads the wrapped lifecycle directly.
     */
    public static class MainThreadInvokeLifecycleWrapper extends Lifecycle {
        @NonNull private Lifecycle mActual;
        private Scheduler mUIScheduler = ThreadEnv.ui();

        public MainThreadInvokeLifecycleWrapper(@NonNull Lifecycle actual) {
            // The @NonNull annotation is not enforced at runtime, so null is rejected here
            // explicitly.
            if (actual == null) throw new IllegalArgumentException("LifecycleRegister not allow null value.");
            mActual = actual;
        }

        @Override
        @NonNull
        public State getCurrentState() {
            return mActual.getCurrentState();
        }

        @Override
        public void addObserver(@NonNull LifecycleObserver observer) {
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
        public void removeObserver(@NonNull LifecycleObserver observer) {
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

        private boolean isMainThread() {
            // The current thread counts as main only when it is the main Looper's own thread.
            return Looper.getMainLooper().getThread() == Thread.currentThread();
        }
    }
}
