/*
 * Serves LoginActivity in two roles. As a text-click callback it opens a web page, the protocol
 * URL for mode 0 and the clause URL for any other mode. As a server-failure observer it hides the
 * loading indicator and shows the server message. The SMS login request uses an instance with mode
 * 2, and there only the failure path runs.
 */
package com.belnovia.belnovia.business.login.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.spannabletextview.callback.OnTextClick;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

/**
 * 监听点击超链接事件
 */
public final class LoginLinkObserver implements OnTextClick, BaseViewModel.IServerFailureObserver {

    /**
     * 观察模式
     */
    public final int mode;

    /**
     * 登录页面
     */
    public final LoginActivity activity;

    @Override
    public final void onTextClick() {
        // Only mode 0 opens the protocol page; every other mode, including 2, opens the clause
        // page.
        switch (mode) {
            //协议
            case 0:
                WebActivityJumpProxy.jumpToWeb(activity, H5Path.protocolUrl);
                break;
            default:
                WebActivityJumpProxy.jumpToWeb(activity, H5Path.clauseUrl);
                break;
        }
    }

    @Override
    public final void onFailure2(Throwable e, int code, String message) {
        // Undoes the showCommonLoading called before the login request, so the screen is not left
        // loading after an error.
        activity.hideCommonLoading();
        activity.showToast(message);
    }

    public LoginLinkObserver(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
