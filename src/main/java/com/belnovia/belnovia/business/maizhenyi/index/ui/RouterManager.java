package com.belnovia.belnovia.business.maizhenyi.index.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a route with the given extras.
 */
public final class RouterManager {
    private RouterManager() {
    }

    public static void navigate(Bundle extras, String path) {
        ARouter.getInstance().build(path).with(extras).navigation();
    }
}
