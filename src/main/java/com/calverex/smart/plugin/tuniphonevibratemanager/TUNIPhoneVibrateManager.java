/*
 * Turns plugin vibration requests into ThingPhoneVibrateUtils calls: a 30 ms pulse whose strength
 * follows the caller's type, and a 400 ms pulse at default strength. Both check for a context
 * first and report CONTEXT_IS_INVALID without one. Success is reported as soon as the vibration is
 * requested, not when it ends.
 */
package com.calverex.smart.plugin.tuniphonevibratemanager;

import androidx.annotation.WorkerThread;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tuniphonevibratemanager.bean.TUNIVibrateBean;
import com.calverex.smart.plugin.tuniphonevibratemanager.utils.ThingPhoneVibrateUtils;

public class TUNIPhoneVibrateManager extends ThingBaseUniPlugin implements ITUNIPhoneVibrateManagerSpec {
    public TUNIPhoneVibrateManager(TUNIContext mUniContext) {
        super(mUniContext);
    }

    /**
     * 调用手机短振动
     * @param bean
     * @param callback
     * @param errorCallback
     */
    @WorkerThread
    @Override
    public void vibrateShort(TUNIVibrateBean bean, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        if (getContext() != null) {
            // type is passed on as given; on Android O and later "medium" and "heavy" pick fixed
            // amplitudes, while null, empty, "light" or other strings end up at the default
            // strength.
            String type = bean.type;
            ThingPhoneVibrateUtils.vibrate(getContext(), type, 30);
            TUNIResultUtil.success(callback);
        } else {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.CONTEXT_IS_INVALID);
        }
    }

    /**
     * 调用手机长振动
     * @param callback
     * @param errorCallback
     */
    @WorkerThread
    @Override
    public void vibrateLong(ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        if (getContext() != null) {
            // The two-argument overload passes a null type, so this always takes the older
            // vibrate(long) path.
            ThingPhoneVibrateUtils.vibrate(getContext(), 400);
            TUNIResultUtil.success(callback);
        } else {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.CONTEXT_IS_INVALID);
        }
    }
}
