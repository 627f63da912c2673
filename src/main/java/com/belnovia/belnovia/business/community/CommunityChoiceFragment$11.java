/*
 * Failure callback for the tag request. Its body takes no action, so the tag row keeps its
 * previous contents when the request fails.
 */
package com.belnovia.belnovia.business.community;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * 社区选项卡加载失败回调
 */
class CommunityChoiceFragment$11 implements BaseViewModel.IServerFailureObserver {
    @Override
    public final void onFailure2(Throwable throwable, int resultCode, String resultMsg) {
    }

    public CommunityChoiceFragment$11() {
        super();
    }
}
