package androidx.camera.camera2.internal;

/**
 * The app's own merged log helper (R8 name in this package): starts a log line from a label, a
 * value and the next label.
 */
public final class z {
    private z() {
    }

    public static StringBuilder a(String prefix, Object value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
