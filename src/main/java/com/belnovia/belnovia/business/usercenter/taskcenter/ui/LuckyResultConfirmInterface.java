package com.belnovia.belnovia.business.usercenter.taskcenter.ui;

/**
 * 抽奖结果弹框的确认回调
 */
interface LuckyResultConfirmInterface {
    //点击了确定的按钮
    void onConfirmClick();
}
