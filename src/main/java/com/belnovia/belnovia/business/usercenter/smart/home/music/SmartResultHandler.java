package com.belnovia.belnovia.business.usercenter.smart.home.music;

/**
 * 结果解析辅助类
 */
public interface SmartResultHandler<T> {
    /**
     * Receives the parsed result of a successful reply.
     */
    interface SmartSucessResultHandlerListener<T> {
        void onSongPlayingResult(T result);
    }
}
