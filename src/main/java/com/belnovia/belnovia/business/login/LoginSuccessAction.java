/*
 * TouristLoginEventKey.runWhenLoggedIn returns one of these; calling it completes the pending
 * action.
 */
package com.belnovia.belnovia.business.login;

public interface LoginSuccessAction {
    void onLoginSuccess();
}
