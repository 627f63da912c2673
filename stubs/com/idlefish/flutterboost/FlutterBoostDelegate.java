// Stand-in for FlutterBoost (not served by Maven): what the app does when a route is pushed.
// a: the engine is ready, b: push a native route, c: push a Flutter route.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {

    void a();

    void b(FlutterBoostRouteOptions options);

    void c(FlutterBoostRouteOptions options);
}
