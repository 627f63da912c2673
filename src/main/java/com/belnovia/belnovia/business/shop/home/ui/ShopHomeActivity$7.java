/*
 * Implements PermissionUtil.IPermissionListener for ShopHomeActivity, supplying the callbacks for
 * a granted and a denied permission request.
 */
package com.belnovia.belnovia.business.shop.home.ui;

import com.aldetec.hanwei.common.permission.PermissionUtil;

class ShopHomeActivity$7 implements PermissionUtil.IPermissionListener {
    ShopHomeActivity$7() {
    }

    @Override
    public final void onGranted() {
        int index = ShopHomeActivity.DEFAULT_INDEX;
        throw null;
    }

    @Override
    public final void onDenied() {
        throw null;
    }
}
