/*
 * Comparator whose rule is set by kind: kind 0 delegates to SurfaceSorter.a with two OutputConfig
 * values, and any other kind sorts Integer keys of the target map by their Integer values.
 */
package androidx.camera.core.internal.compat.workaround;

import androidx.camera.core.impl.SessionConfig;

import java.util.Comparator;
import java.util.Map;

public final class SortingComparator implements Comparator {

    // Selects which comparison compare() performs.
    public final int kind;

    public final Object target;

    public SortingComparator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0:
                return SurfaceSorter.a((SurfaceSorter) this.target, (SessionConfig.OutputConfig) first,
                        (SessionConfig.OutputConfig) second);
            default:
                {
                    // Orders keys by their mapped values, highest first.
                    Map map = (Map) this.target;
                    Integer firstKey = (Integer) first;
                    // The arguments are swapped to sort in descending order: with map {1→5, 2→9},
                    // compare(1, 2) returns 9.compareTo(5) > 0, so key 2 sorts first; a key
                    // missing from the map throws NullPointerException.
                    return ((Integer) map.get((Integer) second)).compareTo((Integer) map.get(firstKey));
                }
        }
    }
}
