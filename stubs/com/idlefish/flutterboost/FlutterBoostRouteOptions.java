// Stand-in for FlutterBoost (a Dart package with Android sources, not served by Maven): a route
// that the Dart side asks the native side to open. a: page name, b: arguments, c: unique id.
package com.idlefish.flutterboost;

import java.util.Map;

public class FlutterBoostRouteOptions {

    public final String a;

    public final Map<String, Object> b;

    public final String c;

    public FlutterBoostRouteOptions(String pageName, Map<String, Object> arguments, String uniqueId) {
        this.a = pageName;
        this.b = arguments;
        this.c = uniqueId;
    }
}
