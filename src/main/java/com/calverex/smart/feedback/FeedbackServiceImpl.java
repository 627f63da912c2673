/*
 * Implements the feedback service by delegating to a FeedbackBusiness that is created on first use
 * and released in onDestroy. The unread check turns a count into a boolean. The unbind-device
 * request builds a bundle and routes it to add_feedback, which FeedbackApp handles.
 */
package com.calverex.smart.feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.DataUtils;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.feedback.api.FeedbackService;
import com.calverex.smart.feedback.base.business.FeedbackBusiness;
import com.calverex.smart.thingmodule_annotation.ThingService;

@ThingService("com.calverex.smart.feedback.api.FeedbackService")
public class FeedbackServiceImpl extends FeedbackService {
    private FeedbackBusiness mFeedbackBusiness;

    @Override
    public void checkIfNewFeedback(Business.ResultListener<Boolean> resultListenerListener) {
        if (mFeedbackBusiness == null) {
            mFeedbackBusiness = new FeedbackBusiness();
        }
        mFeedbackBusiness.checkIfNewFeedback(resultListenerListener);
    }

    @Override
    public void checkIfSubmitted(String region, String uuid, String hdId, Business.ResultListener<String> resultListenerListener) {
        if (mFeedbackBusiness == null) {
            mFeedbackBusiness = new FeedbackBusiness();
        }
        mFeedbackBusiness.checkIfSubmitted(region, uuid, hdId, resultListenerListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFeedbackBusiness != null) {
            mFeedbackBusiness.onDestroy();
        }
    }

    /**
     * Builds the bundle that FeedbackApp's add-feedback flow reads. hdId, uuid and region go to
     * checkIfSubmitted, and together with deviceName and hdType 8 they become the unbindDevice
     * page's query parameters.
     */
    @Override
    public void ApplyToUnbindDevice(final Context context, final String hdId, final String uuid, final String deviceName) {
        Bundle bundle = DataUtils.createBundle("hdId", hdId, "extra_from", "choose_feedback");
        bundle.putInt("hdType", 8);
        bundle.putString("uuid", uuid);
        bundle.putString("deviceName", deviceName);
        bundle.putString("region", ThingSmartNetWork.getRegion());
        UrlRouter.execute(UrlRouter.makeBuilder(
                context,
                FeedbackRouter.ACTIVITY_ADD_FEEDBACK).putExtras(bundle));
    }

    @Override
    public void feedbackUnRead(final Business.ResultListener<Boolean> resultListener) {
        if (mFeedbackBusiness == null) {
            mFeedbackBusiness = new FeedbackBusiness();
        }

        // A count above zero maps to true, and a null or zero count maps to false; failures are
        // passed on with false.
        mFeedbackBusiness.feedbackUnRead(new Business.ResultListener<Integer>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Integer integer, String apiName) {
                resultListener.onFailure(bizResponse, false, apiName);

            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Integer integer, String apiName) {
                resultListener.onSuccess(bizResponse, integer != null && integer > 0, apiName);
            }
        });
    }

    /**
     * Routes the helpCenter URI built by FeedbackRouter; nothing happens without a context.
     */
    @Override
    public void jumpToWebHelpPage(Context mContext) {
        String helpCenterUrl = FeedbackRouter.getUri(FeedbackRouter.ACTIVITY_HELP_CENTER);
        if (TextUtils.isEmpty(helpCenterUrl) || mContext == null) return;
        UrlRouter.execute(mContext, helpCenterUrl);
    }
}
