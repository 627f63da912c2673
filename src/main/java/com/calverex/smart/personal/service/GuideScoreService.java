/*
 * Shows an app rating prompt once GuideScoreUtil says it is due, then resets its timer. The first
 * dialog asks whether the user is satisfied. A positive answer leads to a second dialog that opens
 * the app's store page, and a negative answer leads to one that routes to feedback type selection.
 * A single shared instance is exposed through getInstance, and the class keeps no state of its
 * own.
 */
package com.calverex.smart.personal.service;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.personal.R;
import com.calverex.smart.personal.util.GuideScoreUtil;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.DialogUtil;
import com.calverex.stencil.app.GlobalConfig;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

public class GuideScoreService {

    /**
     * Public and non-final, so other code can reassign this log tag.
     */
    public static String TAG = "GuideScoreService";

    private GuideScoreService() {
    }

    /**
     * Interface fields are implicitly static final, so the instance is built when the interface is
     * first used. JVM class initialization makes that creation happen once, even across threads.
     */
    public interface GuideScoreServiceFactory {
        GuideScoreService mInstance = new GuideScoreService();
    }

    public static GuideScoreService getInstance() {
        return GuideScoreServiceFactory.mInstance;
    }

    /**
     * The satisfaction dialog is only created and shown here, so the reset below runs before the
     * user answers. A prompt that is dismissed still counts as shown.
     */
    public void checkGuideScore(Context context) {

        if (GuideScoreUtil.checkNeedGuide(context)) {
            L.e(TAG, "showGuideSatisDialog");
            showGuideSatisDialog(context);
            GuideScoreUtil.resetGuideTime();
        }
    }

    /**
     * 引导打分
     */
    private void showGuideSatisDialog(final Context context) {
        // Passes null for one of the dialog's options, so only the callback below handles clicks.
        Dialog dialog = DialogUtil.customDialog(context, context.getString(R.string.app_guide_satis_title),
            context.getString(R.string.app_guide_satis_content), context.getString(R.string.app_guide_satis_ok),
            context.getString(R.string.app_guide_satis_bad),
            null, new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface di, int choice) {
                    // Logs every click choice through AfterMarketUtils before branching.
                    AfterMarketUtils.logErrorWithCode("choose:", choice, TAG);

                    // Choices other than positive or negative open no follow-up dialog but are
                    // still tracked below.
                    if (choice == DialogInterface.BUTTON_POSITIVE) {
                        showGuideScoreDialog(context);
                    } else if (choice == DialogInterface.BUTTON_NEGATIVE) {
                        showGuideFeedbackDialog(context);
                    }
                    // Tracking runs after the follow-up dialog is requested, so it records every
                    // choice, including the unbranched ones.
                    SensorsDataAutoTrackHelper.trackDialog(di, choice);
                }
            });
        // Non-cancelable, so back or an outside tap cannot close it; the user must pick a button.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showGuideScoreDialog(final Context context) {

        FamilyDialogUtils.showConfirmAndCancelDialog(context,
            context.getString(R.string.app_guide_comment_title),
            context.getString(R.string.app_guide_comment_content),
            context.getString(R.string.app_guide_comment_ok),
            context.getString(R.string.cancel),
            new FamilyDialogUtils.ConfirmAndCancelListener() {
                @Override
                public void onConfirmClick() {//确认去评论
                    try {
                        // Takes the package name from the global Application rather than the
                        // passed context, so the store page matches the installed app.
                        final String appPackageName = GlobalConfig.getApplication().getPackageName();
                        Uri uri = Uri.parse("market://details?id=" + appPackageName);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK lets startActivity work when context is not an Activity.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(goToMarket);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelClick() {//取消则忽略
                }
            });

    }

    /**
     * 引导反馈
     */
    private void showGuideFeedbackDialog(final Context context) {

        FamilyDialogUtils.showConfirmAndCancelDialog(context,
            context.getString(R.string.app_guide_feedback_title),
            context.getString(R.string.app_guide_feedback_content),
            context.getString(R.string.app_guide_feedback_ok),
            context.getString(R.string.cancel),
            new FamilyDialogUtils.ConfirmAndCancelListener() {
                @Override
                public void onConfirmClick() {//确认反馈
                    //打开反馈类型选择
                    UrlRouter.execute(UrlRouter.makeBuilder(context, "chooseFeedbackType"));
                }

                @Override
                public void onCancelClick() {
                    //取消则忽略
                }
            });

    }
}
