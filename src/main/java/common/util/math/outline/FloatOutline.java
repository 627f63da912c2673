package common.util.math.outline;

/**
 * Arithmetic for drawing outlines.
 */
public final class FloatOutline {

    private FloatOutline() {
    }

    /**
     * (whole - part) * length + offset: e.g. the right edge of a bubble that moves left by
     * part * length, for whole 1, part 0.25, length 100 and offset 40 gives 115.
     */
    public static float combine(float whole, float part, int length, float offset) {
        return (whole - part) * length + offset;
    }
}
