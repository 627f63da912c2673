/*
 * Reloads the web page when a login event arrives, so the page loads again for the signed-in user.
 */
package com.belnovia.belnovia.business.community;

import androidx.lifecycle.Observer;

/**
 * 登录成功
 */
class CommunityFragment$1 implements Observer {
    public final CommunityFragment fragment;

    @Override
    public final void onChanged(Object loginEventBusBean) {
        fragment.reloadWebView();
    }

    public CommunityFragment$1(CommunityFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
