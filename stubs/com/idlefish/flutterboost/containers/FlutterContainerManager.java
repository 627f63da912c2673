// Stand-in for FlutterBoost's container registry (not served by Maven): the Flutter page
// containers that are open, the last one in front. No Flutter engine runs here, so no container is
// ever open.
package com.idlefish.flutterboost.containers;

import java.util.ArrayList;
import java.util.List;

public final class FlutterContainerManager {
    private static final FlutterContainerManager INSTANCE = new FlutterContainerManager();

    private final List<FlutterViewContainer> containers = new ArrayList<>();

    private FlutterContainerManager() {
    }

    /** The shared registry. */
    public static FlutterContainerManager d() {
        return INSTANCE;
    }

    /** The container in front, or null when none is open. */
    public FlutterViewContainer c() {
        return containers.isEmpty() ? null : containers.get(containers.size() - 1);
    }
}
