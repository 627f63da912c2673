/*
 * Runs an action now, or once login succeeds. runWhenLoggedIn calls checkLogin, which opens the
 * login page when needed. When the user is not logged in, it posts a cancel event and returns a
 * LoginSuccessAction that calls the observer. When the user is logged in, it calls the observer at
 * once and returns null, so callers must handle null.
 */
package com.belnovia.belnovia.business.login;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class TouristLoginEventKey {
    public static LoginSuccessAction runWhenLoggedIn(Context context, String triggerPage, IActionCompleteObserver observer) {
        // 用户未登录
        if (!CheckLoginUtil.checkLogin(context)) {
            // 1. 发送取消登录操作事件
            LoginActionCancelEventBean eventBean = new LoginActionCancelEventBean();
            eventBean.setQuiteLogin(false);
            eventBean.setTriggerPage(triggerPage);
            LiveEventBus.get("event_bus_cancel_login_action").post(eventBean);
            // 2. 返回 LoginSuccessAction
            return new LoginSuccessAction() {
                @Override
                public void onLoginSuccess() {
                    observer.onActionComplete();
                }
            };
        } else {
            observer.onActionComplete();
            return null;
        }
    }
    public interface IActionCompleteObserver{
        void onActionComplete();
    }
}
