package com.belnovia.belnovia.business.health.finger.ui;

/**
 * Routes of the fingertip health check screens.
 */
public final class ARouterApi {
    /**
     * A check record of the history list opens in the result screen.
     */
    public static final String ACTIVITY_FINGER_CHECK_HISTORY_DETAIL = "/view/healthFingerCheckResult";

    private ARouterApi() {
    }
}
