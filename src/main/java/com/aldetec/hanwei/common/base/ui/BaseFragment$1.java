/*
 * Declares a package-private implementation of the no-network retry callback.
 */
package com.aldetec.hanwei.common.base.ui;

import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkFragment;

class BaseFragment$1 implements CommonNoNetWorkFragment.OnNoNetWorkCallBack{

    @Override
    public final void onRetry() {
        throw null;
    }
}
