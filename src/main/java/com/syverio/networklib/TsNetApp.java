package com.syverio.networklib;

import android.app.Application;

/**
 * description ： 注意将 application 替换成 你自己的全局 Context
 */
public class TsNetApp {

    /**
     * When true, GeneralObserverSubscriber passes raw exception messages instead of fixed hints.
     */
    public static boolean showDetailedErrors = false;

    /**
     * ApiCacheInterceptor reads this to check connectivity, so it must be set before any request.
     */
    public static Application application;

    /**
     * When true, RetrofitExt adds the HTTP log interceptor to each new client.
     */
    public static boolean isDebug = false;
}
