package app.data;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Latitude/longitude as a WSP scale takes them: decimal degrees with six places ("113.264385").
 */
public final class ScaleCoordinate {
    private ScaleCoordinate() {
    }

    public static String toScaleFormat(String coordinate) {
        return new BigDecimal(coordinate.trim()).setScale(6, RoundingMode.HALF_UP).toPlainString();
    }
}
