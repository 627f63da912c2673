package com.belnovia.belnovia.business.usercenter.userinfo.ui;

import com.belnovia.belnovia.business.usercenter.userinfo.model.UserInfoGiftBean;

import java.io.Serializable;

/**
 * @ClassName: OnClickDismissListener
 * @Description: 点击领取后的返回的点击事件。
 */
public abstract class OnClickDismissListener implements Serializable {
    /**
     * 关闭弹窗
     */
    public abstract void dismissDialog();

    /**
     * 成功后返回礼包信息
     * @param giftBean 礼包信息
     */
    public void onUpdateSuccess(UserInfoGiftBean giftBean) {

    }
}
