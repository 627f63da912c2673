package com.syverio.sharelib.sns.callback;

/**
 * 第三方分享回调接口
 */
public interface SnsShareListener {

    /**
     * 通过回调参数返回
     *
     * @param code    状态码 4097:成功, 4098:取消, 4099:失败
     * @param message 描述
     */
    void onResult(int code, String message);

    /**
     * 当分享开始的时候执行onStart
     */
    void onStart();

    /**
     * 通过onSuccess返回分享成功
     */
    interface SnsShareStatusListener extends SnsShareListener {
        /**
         * 通过onSuccess返回分享成功
         */
        void onSuccess();

        /**
         * 分享失败
         */
        void onFail();
    }
}
