/*
 * Holds one public static HttpProxyCacheServer field, null until assigned.
 */
package com.belnovia.belnovia.business.music;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * 音频缓存工具
 */
public class MediaProxyCacheUtil {

    public static HttpProxyCacheServer proxyCacheServer;
}
