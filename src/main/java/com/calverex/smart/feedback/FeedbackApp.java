/*
 * Routes feedback and help-center URLs to activities or web pages. route gives add_feedback and
 * helpCenter their own flows and starts the mapped activity class for the other known URLs. The
 * add-feedback flow is a chain of asynchronous service calls. checkIfNewFeedback either opens
 * AddFeedbackActivity or calls checkIfSubmit, whose result goes to parseUrl, which shows a
 * ticket-detail dialog or opens an unbind-device page. The caller's Context is held in a
 * WeakReference across these callbacks and rechecked before each step.
 */
package com.calverex.smart.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.feedback.api.FeedbackService;
import com.calverex.smart.feedback.base.activity.AddFeedbackActivity;
import com.calverex.smart.feedback.base.activity.ChooseFeedbackTypeActivity;
import com.calverex.smart.feedback.base.activity.FeedbackActivity;
import com.calverex.smart.feedback.base.activity.FeedbackListActivity;
import com.calverex.smart.feedback.base.activity.PersonHelperHyActivity;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.login.plug.api.AbsLoginPlugService;
import com.calverex.smart.login.plug.api.IPlugLoginApi;
import com.calverex.smart.thingmodule_annotation.ThingRouter;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import util2.CommonHelper;

@ThingRouter({
        FeedbackRouter.ACTIVITY_HELP_AND_FEEDBACK,
        FeedbackRouter.ACTIVITY_ADD_FEEDBACK,
        FeedbackRouter.ACTIVITY_FEEDBACK_LIST,
        FeedbackRouter.ACTIVITY_HELP_CENTER,
        FeedbackRouter.ACTIVITY_CHOOSE_FEEDBACK_TYPE
})
public class FeedbackApp extends ModuleApp {
    // Set by route on each add_feedback request with a non-null context and passed down the
    // callback chain without keeping the context alive.
    private WeakReference<Context> weakContext;
    // Maps router URL to activity class for plain starts; add_feedback and helpCenter are also
    // listed, but route handles them before this lookup.
    private static final Map<String, Class> sActivityMap = new HashMap<String, Class>();

    static {
        sActivityMap.put(FeedbackRouter.ACTIVITY_FEEDBACK_LIST, FeedbackListActivity.class);
        sActivityMap.put(FeedbackRouter.ACTIVITY_ADD_FEEDBACK, AddFeedbackActivity.class);
        sActivityMap.put(FeedbackRouter.ACTIVITY_HELP_AND_FEEDBACK, FeedbackActivity.class);
        sActivityMap.put(FeedbackRouter.ACTIVITY_HELP_CENTER, PersonHelperHyActivity.class);
        sActivityMap.put(FeedbackRouter.ACTIVITY_CHOOSE_FEEDBACK_TYPE, ChooseFeedbackTypeActivity.class);
    }

    // Does nothing without a live context or a bundle. If the service reports isNew false,
    // AddFeedbackActivity starts with the bundle's extras, for result when requestCode is positive
    // and the context is an Activity. If isNew is true, checkIfSubmit takes over with the same
    // bundle. Failures are only logged.
    private void checkIfNewFeedback(final WeakReference<Context> weakContext, final Bundle bundle, final int requestCode) {
        if (weakContext.get() == null || bundle == null)
            return;

        // The service is looked up on each call; with no registered implementation the flow stops
        // silently.
        FeedbackService feedbackService = (FeedbackService) MicroContext.getServiceManager().findServiceByInterface(FeedbackService.class.getName());
        if (feedbackService == null) return;
        feedbackService.checkIfNewFeedback(new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean isNew, String errorInfo) {
                L.e("FeedbackApp checkIfNewFeedback err", bizResponse.getErrorMsg() + errorInfo);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean isNew, String errorInfo) {
                L.d("FeedbackApp isNew:", "" + isNew);
                if (weakContext.get() == null) return;
                if (isNew) {
                    checkIfSubmit(weakContext, bundle);
                } else {
                    Context context = weakContext.get();
                    if (context == null)
                        return;
                    Intent intent = new Intent(context, AddFeedbackActivity.class);
                    intent.putExtras(bundle);
                    if (requestCode > 0 && context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    // Sends the bundle's region, uuid and hdId to the service and hands the returned ticket number
    // to parseUrl; failures are only logged.
    private void checkIfSubmit(final WeakReference<Context> weakContext, final Bundle bundle) {
        FeedbackService feedbackService = (FeedbackService) MicroContext.getServiceManager().findServiceByInterface(FeedbackService.class.getName());
        if (feedbackService == null) return;
        feedbackService.checkIfSubmitted(bundle.getString("region"), bundle.getString("uuid"), bundle.getString("hdId"), new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String ticketNo, String apiName) {
                L.e("FeedbackApp checkIfNewFeedback err", bizResponse.getErrorMsg() + apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String ticketNo, String apiName) {
                L.d("FeedbackApp ticketNo:", ticketNo);
                if (weakContext.get() == null) return;
                parseUrl(weakContext, bundle, ticketNo);
            }
        });
    }

    // Opens the login plug's complete-user-info screen when that service is registered, otherwise
    // does nothing.
    private void gotoCompleteUserInfoView(Context context) {
        IPlugLoginApi loginPlugApi = (AbsLoginPlugService) MicroContext.getServiceManager().findServiceByInterface(AbsLoginPlugService.class.getName());
        if (loginPlugApi != null)
            loginPlugApi.gotoCompleteUserInfoViewController(context);
    }

    // With check_user set to "1" and a temporary user, the user is sent to complete their info
    // instead. Otherwise the help-center URL for the bundle's key (default main_page) is read from
    // the cached domain table, and nothing opens if it is empty. feedbackDetail appends id as
    // ticketNo, feedback appends id as code, and any other key appends every extra but key before
    // opening the web view.
    private void gotoPersonHelperCenter(Context context, Bundle bundle) {

        if (bundle != null && context != null && "1".equals(bundle.getString("check_user", ""))) {
            boolean isTemporaryUser = isTemporaryUser();
            if (isTemporaryUser) {
                gotoCompleteUserInfoView(context);
                return;
            }
        }

        if (bundle != null) {
            String key = bundle.getString("key", "main_page");

            String helpUrl = ThingHomeSdk.getUserInstance()
                    .queryDomainByBizCodeAndKeyFromCache("help_center", key);

            if (TextUtils.isEmpty(helpUrl)) {
                return;
            }
            Uri.Builder builder = Uri.parse(helpUrl).buildUpon();

            switch (key) {
                case "feedbackDetail": {
                    builder.appendQueryParameter("ticketNo", bundle.getString("id"));
                    gotoH5View(context, builder.build().toString());
                }
                break;
                case "feedback": {
                    String helpUrlNew = builder.appendQueryParameter("code", bundle.getString("id")).build().toString();
                    gotoH5View(context, helpUrlNew);
                }
                break;
                default: {
                    // every extra except "key" is passed on as a query parameter
                    Set<String> keys = bundle.keySet();
                    for (String k : keys) {
                        if (!TextUtils.equals("key", k)) {
                            // String.valueOf turns each extra into text, so an int 8 becomes "8"
                            // and a null value becomes "null"; an extra lang=en gives
                            // helpUrl?lang=en.
                            builder.appendQueryParameter(k, String.valueOf(bundle.get(k)));
                        }
                    }
                    String helpUrlNew = builder.build().toString();
                    gotoH5View(context, helpUrlNew);
                }
            }

        } else {
            // With no bundle, a new empty Bundle is used, so key resolves to main_page and
            // FeedbackActivity starts with no extras.
            bundle = new Bundle();
            String key = bundle.getString("key", "main_page");

            switch (key) {
                case "main_page": {
                    Intent intent = new Intent(context, FeedbackActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                break;
                case "categorie":
                case "categorieLast": {
                    Intent intent = new Intent(context, AddFeedbackActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                break;
            }
        }
    }

    // Returns false when the login plug service is not registered.
    private boolean isTemporaryUser() {
        boolean isTemporaryUser = false;
        IPlugLoginApi loginPlugApi = (AbsLoginPlugService) MicroContext.getServiceManager().findServiceByInterface(AbsLoginPlugService.class.getName());
        if (loginPlugApi != null)
            isTemporaryUser = loginPlugApi.isTemporaryUser();
        return isTemporaryUser;
    }

    // A non-empty ticket number leads to a confirm dialog that opens that ticket's detail page. An
    // empty or null one opens the unbindDevice page built from the bundle, if its URL is
    // configured.
    private void parseUrl(WeakReference<Context> weakContext, Bundle bundle, final String ticketNo) {
        String url = "";
        if (!TextUtils.isEmpty(ticketNo)) {
            url = getUrlFromKey(bundle, "feedbackDetail", ticketNo);
            showBindDialog(weakContext, url);
        } else {
            url = getUrlFromKey(bundle, "unbindDevice", "");
            Context unbindContext = weakContext.get();
            if (unbindContext == null || TextUtils.isEmpty(url)) return;
            gotoH5View(unbindContext, url);
        }
    }

    // Skips the dialog when the context is gone, the URL is empty or the activity is finishing.
    // Confirm opens the URL in the web view if the context still exists; cancel does nothing.
    private void showBindDialog(final WeakReference<Context> weakContext, final String url) {
        Context context = weakContext.get();
        if (context == null)
            return;
        if (TextUtils.isEmpty(url))
            return;

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        FamilyDialogUtils.showConfirmAndCancelDialog(context, " "
                , context.getString(R.string.thing_has_unbinded)
                , context.getString(R.string.thing_check_progress)
                , context.getString(R.string.thing_ez_status_failed_know), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        if (weakContext.get() != null) {
                            gotoH5View(weakContext.get(), url);
                        }
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    // Looks up the base URL for key in the help_center domain cache and returns "" if there is
    // none. unbindDevice appends region, uuid, hdId, deviceName and hdType (default 0, so 8 gives
    // hdType=8) from the bundle. feedbackDetail appends the ticket number. Any other key yields ""
    // even when a base URL exists.
    public String getUrlFromKey(final Bundle bundle, String key, String ticketNo) {
        String helpUrl = ThingHomeSdk.getUserInstance()
                .queryDomainByBizCodeAndKeyFromCache("help_center", key);

        if (TextUtils.isEmpty(helpUrl)) {
            return "";
        }
        Uri.Builder builder = Uri.parse(helpUrl).buildUpon();
        String newUrl = "";
        switch (key) {
            case "unbindDevice": {
                newUrl = builder.appendQueryParameter("region", bundle.getString("region"))
                        .appendQueryParameter("uuid", bundle.getString("uuid"))
                        .appendQueryParameter("hdId", bundle.getString("hdId"))
                        .appendQueryParameter("deviceName", bundle.getString("deviceName"))
                        .appendQueryParameter("hdType", bundle.getInt("hdType", 0) + "")
                        .build().toString();
            }
            break;
            case "feedbackDetail": {
                newUrl = builder.appendQueryParameter("ticketNo", ticketNo)
                        .build().toString();
            }
        }
        L.e("FeedbackApp url: ", newUrl);
        return newUrl;
    }

    // add_feedback and helpCenter go to their own flows and return. Any other URL starts the class
    // from sActivityMap with an intent built from the bundle, for result only with a positive
    // requestCode and an Activity context; URLs not in the map are ignored.
    @Override
    public void route(Context context, String url, Bundle bundle, int requestCode) {
        if (TextUtils.equals(url, FeedbackRouter.ACTIVITY_ADD_FEEDBACK)) {
            if (context != null) {
                weakContext = new WeakReference<>(context);
            }
            checkIfNewFeedback(weakContext, bundle, requestCode);
            return;
        } else if (TextUtils.equals(url, FeedbackRouter.ACTIVITY_HELP_CENTER)) {
            gotoPersonHelperCenter(context, bundle);
            return;
        }
        Class activityClass = sActivityMap.get(url);
        if (null != activityClass) {
            Intent intent = CommonHelper.createIntent(context, activityClass, bundle);
            if (requestCode > 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }

    // Opens apiUrl through the thingweb route, passing it as the "Uri" string extra.
    private void gotoH5View(Context context, String apiUrl) {
        UrlRouter.execute(UrlRouter.makeBuilder(context, FeedbackRouter.ACTIVITY_THING_WEB)
                .putString("Uri", apiUrl));
    }
}
