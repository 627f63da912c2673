/*
 * Callback implementation that only keeps the map given at construction in a public final field.
 */
package logs.upload;

import com.tencentcloudapi.cls.android.producer.Callback;

import java.util.Map;

public final class MapCallback implements Callback {
    public final Map map;

    public MapCallback(Map map) {
        this.map = map;
    }
}
