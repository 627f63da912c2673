/*
 * Failure callback for the marketing-module request. Its body takes no action, so nothing on
 * screen changes when that request fails.
 */
package com.belnovia.belnovia.business.community;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * 加载社区模块数据失败回调
 */
class CommunityChoiceFragment$10 implements BaseViewModel.IServerFailureObserver {
    @Override
    public final void onFailure2(Throwable throwable, int resultCode, String resultMsg) {
    }

    public CommunityChoiceFragment$10() {
        super();
    }
}
