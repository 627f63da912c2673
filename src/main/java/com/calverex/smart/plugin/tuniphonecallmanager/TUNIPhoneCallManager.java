/*
 * Answers the plugin's phone-call request by getting an Android Context from the plugin's
 * TUNIContext and passing the number to ThingTelphoneUtils.goPhoneCall. That helper opens the
 * dialer with the number filled in rather than placing the call. The success callback fires once
 * the dialer activity has been started. The error callback fires with CONTEXT_IS_INVALID when no
 * Context is available.
 */
package com.calverex.smart.plugin.tuniphonecallmanager;

import android.content.Context;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tuniphonecallmanager.bean.PhoneCallBean;
import com.calverex.smart.plugin.tuniphonecallmanager.utils.ThingTelphoneUtils;

/**
 * <p>
 * 拨打电话
 * </p>
 *
 */
public class TUNIPhoneCallManager extends ThingBaseUniPlugin implements ITUNIPhoneCallManagerSpec {
    public TUNIPhoneCallManager(TUNIContext tuniContext) {
        super(tuniContext);
    }

    @Override
    public void makePhoneCall(PhoneCallBean phoneNumberBean, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        // Stays null when the plugin has no TUNIContext, so a missing TUNIContext and a
        // TUNIContext without a Context both end in the same error below.
        Context applicationContext = null;
        TUNIContext uniContext = getUniContext();
        if (null != uniContext) {
            applicationContext = uniContext.getContext();
        }

        if (null == applicationContext) {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.CONTEXT_IS_INVALID);
            return;
        }
        // phoneNumberBean must be non-null; the number is URI-encoded before use, so a character
        // such as '#' reaches the dialer intact.
        ThingTelphoneUtils.goPhoneCall(applicationContext, phoneNumberBean.phoneNumber);
        TUNIResultUtil.success(callback);
    }
}
