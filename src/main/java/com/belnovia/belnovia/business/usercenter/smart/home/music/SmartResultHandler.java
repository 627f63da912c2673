package com.belnovia.belnovia.business.usercenter.smart.home.music;

/**
 * 结果解析辅助类
 */
public interface SmartResultHandler<T> {
    /**
     * This interface has no methods, so implementations cast it to the concrete listener they
     * expect.
     */
    interface SmartSucessResultHandlerListener<T> {
    }
}
