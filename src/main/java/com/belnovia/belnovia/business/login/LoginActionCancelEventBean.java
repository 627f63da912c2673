/*
 * Payload that TouristLoginEventKey posts on event_bus_cancel_login_action when an action needs
 * login. It carries the caller's triggerPage, and TouristLoginEventKey always sets isQuiteLogin to
 * false.
 */
package com.belnovia.belnovia.business.login;

import com.aldetec.hanwei.common.base.INoProguard;

public class LoginActionCancelEventBean implements INoProguard{
    private String triggerPage;

    public String getTriggerPage() {
        return triggerPage;
    }

    public boolean isQuiteLogin() {
        return isQuiteLogin;
    }

    public void setQuiteLogin(boolean quiteLogin) {
        isQuiteLogin = quiteLogin;
    }

    /**
     *是否完全取消所有登录行为
     */
    private boolean isQuiteLogin;

    public void setTriggerPage(String triggerPage) {
        this.triggerPage = triggerPage;
    }
}
