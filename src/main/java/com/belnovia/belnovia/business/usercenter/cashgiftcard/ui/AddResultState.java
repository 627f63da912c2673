package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

/**
 * 绑定现金礼品卡的结果：成功，或服务端以这两个错误码回答的卡密问题
 */
public final class AddResultState {
    public static final int ADD_SUCCESS = 0;
    /** 卡密不存在 */
    public static final int CARD_NOT_EXITED = 40401;
    /** 卡密已被绑定 */
    public static final int CARD_DUPLICATE = 40901;

    private AddResultState() {
    }
}
