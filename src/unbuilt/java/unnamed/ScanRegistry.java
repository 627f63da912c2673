/*
 * Singleton exposing one concurrent map from each discovery listener to its scan request, so each
 * listener holds at most one request.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public final class ScanRegistry {

    @NotNull
    public static final ScanRegistry INSTANCE = new ScanRegistry();

    @NotNull
    public static final ConcurrentHashMap<ThingDiscoverListener, ScanRequest> listeners = new ConcurrentHashMap<>();
}
