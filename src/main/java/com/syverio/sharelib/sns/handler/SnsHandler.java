package com.syverio.sharelib.sns.handler;

import com.syverio.sharelib.sns.callback.SnsShareListener;
import com.syverio.sharelib.sns.config.SnsMedia;

/**
 * 第三方分享实现接口
 */
public interface SnsHandler {

    /**
     *
     * @param media 各平台的媒体实现类
     * @param listener 分享回调
     */
    void share(SnsMedia media, SnsShareListener listener);

}
