/*
 * Holds the activity that RedPacketShareMiniProgramCallback reads for inflation, fragment
 * managers, user info and toasts.
 */
package com.belnovia.belnovia.web.jsapi;

import com.aldetec.hanwei.common.base.ui.BaseActivity;

/**
 * @description: sns分享
 */
public class RedPacketShare {

    public BaseActivity activity;

    public RedPacketShare(BaseActivity activity) {
        this.activity = activity;
    }

}
