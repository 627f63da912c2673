package com.calverex.smart.upgrade.service;

import com.calverex.smart.upgrade.bean.UpdateBean;

/** Told when the app-update tip changes: whether to show it, the update, and the tip text. */
public interface IUpdateTipListener {
    void onTipChange(boolean show, UpdateBean bean, String tip);
}
