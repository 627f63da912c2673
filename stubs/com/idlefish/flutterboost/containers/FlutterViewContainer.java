// Stand-in for FlutterBoost's page container type (not served by Maven): a screen showing one
// Flutter page, known by its unique id.
package com.idlefish.flutterboost.containers;

public interface FlutterViewContainer {
    String getUniqueId();
}
