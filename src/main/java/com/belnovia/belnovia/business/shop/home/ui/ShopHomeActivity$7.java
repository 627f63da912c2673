package com.belnovia.belnovia.business.shop.home.ui;

import com.aldetec.hanwei.common.permission.PermissionUtil;

class ShopHomeActivity$7 implements PermissionUtil.IPermissionListener {
    ShopHomeActivity$7() {
    }

    @Override // com.aldetec.hanwei.common.permission.PermissionUtil.IPermissionListener
    public final void onGranted() {
        int index = ShopHomeActivity.DEFAULT_INDEX;
        throw null;
    }

    @Override // com.aldetec.hanwei.common.permission.PermissionUtil.IPermissionListener
    public final void onDenied() {
        throw null;
    }
}
