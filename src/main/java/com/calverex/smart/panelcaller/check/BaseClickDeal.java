package com.calverex.smart.panelcaller.check;

import android.app.Activity;
import android.text.TextUtils;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.panelcaller.api.IPanelCallerCallback;
import com.calverex.smart.panelcaller.event.type.PanelPreLoadErrorEventModel;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.utils.ProgressUtil;

/**
 * One check of the chain a device tap runs before its panel opens. onDeal answers: 0 waiting (the check
 * itself goes on with dealNext or stops with onWaitingForNextInterrupted later), 1 done (the panel was
 * opened), 2 passed (the next check runs at once), 4 stopped.
 */
public abstract class BaseClickDeal<T> {

    public static final int DEAL_WAITING = 0;
    public static final int DEAL_DONE = 1;
    public static final int DEAL_NEXT = 2;
    public static final int DEAL_STOP = 4;

    private static final String TAG = "BaseClickDeal";

    /** Hears the end of the chain instead of a panel being opened; null opens the panel. */
    protected IPanelCallerCallback panelCallerCallback;

    private BaseClickDeal<T> nextDeal;

    public abstract int onDeal(T data);

    /** Drops what the check still waits for; most checks wait for nothing. */
    public void onCancel() {
    }

    public BaseClickDeal<T> getNextDeal() {
        return nextDeal;
    }

    public void setNextDeal(BaseClickDeal<T> nextDeal) {
        this.nextDeal = nextDeal;
    }

    /** Runs this check, and the next one when it passes. */
    public void deal(T data) {
        if (DEAL_NEXT == onDeal(data)) {
            dealNext(data);
        }
    }

    /** Hands data on to the next check; the last one's pass ends the chain. */
    public void dealNext(T data) {
        hideCommonLoading();
        if (nextDeal != null) {
            nextDeal.deal(data);
        }
    }

    /** Cancels this check and the ones after it. */
    public void cancel() {
        onCancel();
        if (nextDeal != null) {
            nextDeal.cancel();
        }
    }

    /**
     * Stops the chain: the callback hears the error, else the panel loading page shows it (with a retry
     * button when showRetry).
     */
    public void onWaitingForNextInterrupted(String code, String errorMsg, String logMsg, boolean showRetry) {
        RNLog.e(TAG, "interrupted " + code + " " + errorMsg + " " + logMsg);
        hideCommonLoading();
        if (panelCallerCallback != null) {
            panelCallerCallback.onError(code, TextUtils.isEmpty(errorMsg) ? logMsg : errorMsg);
            return;
        }
        ThingSmartSdk.getEventBus().post(new PanelPreLoadErrorEventModel(code, errorMsg, showRetry));
    }

    protected void showCommonLoading(Activity activity) {
        ProgressUtil.showLoading(activity, (String) null);
    }

    protected void hideCommonLoading() {
        ProgressUtil.hideLoading();
    }
}
