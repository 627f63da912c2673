/*
 * Holds two process-wide raw LinkedHashMaps, sessions and results, through static fields; each
 * keeps its entries in insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

public final class ActivatorSessionCache {

    @NotNull
    public static final ActivatorSessionCache INSTANCE = new ActivatorSessionCache();

    @NotNull
    public static final LinkedHashMap sessions = new LinkedHashMap();

    @NotNull
    public static final LinkedHashMap results = new LinkedHashMap();
}
