package com.belnovia.belnovia.web;

import com.belnovia.belnovia.api.ApiManager;

/**
 * Base of the app's own H5 pages (the common H5 host that ApiManager sets), to which in-app jump
 * paths such as "/jumpToActivity" are appended.
 */
public final class BasePath {

    public static String BASE_PATH = ApiManager.h5CommonUrl;

    private BasePath() {
    }
}
