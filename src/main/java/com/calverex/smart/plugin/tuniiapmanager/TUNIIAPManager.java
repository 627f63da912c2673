/*
 * Runs in-app purchases through the Google billing service, which the constructor looks up once.
 * iapPay first checks that the service exists, that billing is ready for the product type and that
 * the activity is usable. It then builds payment parameters from the request and the signed-in
 * user, launches the purchase flow and registers a listener. That listener reports the outcome to
 * the success or fail callback and unregisters itself. iapType reports the available payment mode,
 * based on whether the service exists and on a pack-config flag.
 */
package com.calverex.smart.plugin.tuniiapmanager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.user.api.IThingUserAggregationPlugin;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.iap.google.api.AbsGoogleIapService;
import com.calverex.smart.iap.google.api.GoogleBillingPlugin;
import com.calverex.smart.iap.google.api.OnExpendPurchaseChangedListener;
import com.calverex.smart.iap.google.api.bean.PaymentParams;
import com.calverex.smart.iap.google.api.bean.ProductType;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tuniiapmanager.bean.PaymentParam;
import com.calverex.smart.plugin.tuniiapmanager.bean.PaymentResponse;
import com.calverex.smart.plugin.tuniiapmanager.bean.TypeResponse;
import com.calverex.smart.thingpackconfig.PackConfig;

public class TUNIIAPManager extends ThingBaseUniPlugin implements ITUNIIAPManagerSpec {
    @Nullable
    private AbsGoogleIapService mAbsGoogleIapService;
    @Nullable
    private OnExpendPurchaseChangedListener listener;

    public TUNIIAPManager(TUNIContext uniContext) {
        super(uniContext);
        mAbsGoogleIapService = (AbsGoogleIapService) MicroContext.findServiceByInterface(AbsGoogleIapService.class.getName());
    }

    @Override
    @WorkerThread
    public void iapPay(@NonNull PaymentParam paymentParam, ITUNIChannelCallback<ThingPluginResult<PaymentResponse>> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        if (mAbsGoogleIapService == null) {
            TUNIResultUtil.error(fail, TUNIPluginError.INTERNAL_ERROR);
            return;
        }
        final GoogleBillingPlugin plugin = mAbsGoogleIapService.obtainBillingPlugin();
        if (!plugin.checkBillingReady(ProductType.convert(paymentParam.subscription))){
            TUNIResultUtil.error(fail, TUNIPluginError.ThingKIT_IAP_IS_NOT_READY);
            return;
        }
        // Launching the billing UI needs an activity, so a missing, finishing or destroyed one is
        // rejected before any parameters are built.
        if (getUniContext() == null || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()){
            TUNIResultUtil.error(fail, TUNIPluginError.ACTIVITY_IS_INVALID);
            return;
        }
        PaymentParams params = new PaymentParams();
        final IThingUserAggregationPlugin plugin1 = PluginManager.service(IThingUserAggregationPlugin.class);
        final User user = plugin1 == null ? null : plugin1.getUserCoreManager().getUser();
        if (user != null){
            params.setObfuscatedProfileId(user.getUid());
        }
        // preFlowCode is used as the account id when present, with orderID as the fallback; for
        // example, a null preFlowCode and an orderID of "A1" give "A1".
        String tag = paymentParam.preFlowCode == null ? paymentParam.orderID : paymentParam.preFlowCode;
        params.setObfuscatedAccountId(tag);
        params.setProductId(paymentParam.productID);
        params.setProductType(ProductType.convert(paymentParam.subscription));
        // A proration mode is attached only when billing_mode is given, and a non-empty
        // previous_sku names the product being replaced.
        if (paymentParam.billing_mode != null){
            PaymentParams.SubscriptionParams subscriptionParams = new PaymentParams.SubscriptionParams();
            subscriptionParams.setProrationMode(paymentParam.billing_mode);
            params.setSubscriptionParams(subscriptionParams);
        }
        if (paymentParam.previous_sku != null && !TextUtils.isEmpty(paymentParam.previous_sku)){
            params.setOldProductId(paymentParam.previous_sku);
        }
        params.setVerifyMode(2);
        plugin.launchPayment(getActivity(), params);
        // The listener is created and registered after launchPayment returns. Each callback
        // reports once and then removes the listener, so later purchase updates do not reach this
        // request.
        listener = new OnExpendPurchaseChangedListener() {
            private void removelistener(){
                if (listener != null){
                    if (plugin != null) {
                        plugin.unregisterPurchaseUpdateListener(listener);
                    }
                    listener = null;
                }
            }
            @Override
            public void onPurchaseSucceeded(String orderId) {
                PaymentResponse response = new PaymentResponse();
                response.orderID = orderId;
                // paymentType 0 marks a normal billing purchase, as opposed to 1 for the
                // alternative-billing choice below.
                response.paymentType = 0;
                TUNIResultUtil.success(success, response);
                removelistener();
            }
            @Override
            public void onSubsUpgradeSucceeded() {
                TUNIResultUtil.success(success, new PaymentResponse());
                removelistener();
            }
            @Override
            public void onPurchaseCanceled() {
                removelistener();
                TUNIResultUtil.error(fail, 2001, "");
            }
            @Override
            public void onBillingFailed(int code, @NonNull String msg) {
                removelistener();
                TUNIResultUtil.error(fail, code, msg);
            }

            @Override
            public void userSelectedAlternativeBilling(String token, String products) {
                PaymentResponse response = new PaymentResponse();
                response.token = token;
                response.products = products;
                response.paymentType = 1;
                TUNIResultUtil.success(success, response);
                removelistener();
            }
        };
        plugin.registerPurchaseUpdateListener(listener);
    }
    @Override
    @WorkerThread
    public void iapType(ITUNIChannelCallback<ThingPluginResult<TypeResponse>> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        // Reads the pack-config flag, passing the bundled boolean resource as the default.
        boolean enableUserChoiceBillingg = PackConfig.getBoolean("enableUserChoiceBillingg", MicroContext.getApplication().getResources().getBoolean(R.bool.enableUserChoiceBillingg));
        // The result is 0 without a billing service; otherwise it is 3 when user-choice billing is
        // enabled and 2 when it is not.
        Integer type = 0;
        if (mAbsGoogleIapService != null){
            if (enableUserChoiceBillingg){
                type = 3;
            } else {
                type = 2;
            }
        }
        TypeResponse typeResponse = new TypeResponse();
        typeResponse.data = type;
        TUNIResultUtil.success(successCallback, typeResponse);
    }
}
