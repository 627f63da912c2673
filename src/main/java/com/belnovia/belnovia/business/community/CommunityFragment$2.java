/*
 * Reloads the web page when a logout event arrives; the event value itself is never read.
 */
package com.belnovia.belnovia.business.community;

import androidx.lifecycle.Observer;

/**
 * 登出
 */
class CommunityFragment$2 implements Observer {
    public final CommunityFragment fragment;

    @Override
    public final void onChanged(Object s) {
        fragment.reloadWebView();
    }

    public CommunityFragment$2(CommunityFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
