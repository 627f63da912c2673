package com.calverex.smart.api.service;

import com.calverex.smart.api.router.UrlBuilder;

/**
 * Hears that a route could not be opened: errorCode says why (see UrlRouter's ROUTE_ERROR_*), the
 * builder is the route asked for.
 */
public interface RouteEventListener {
    void onFaild(int errorCode, UrlBuilder urlBuilder);
}
