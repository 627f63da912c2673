package it.sylera.com.commonlib.utils;

/**
 * Argument checks.
 */
public class Preconditions {

    /**
     * @throws NullPointerException with the formatted message when the reference is null
     */
    public static <T> T checkNotNull(T reference, String messageFormat, Object... args) {
        if (reference == null) {
            throw new NullPointerException(String.format(messageFormat, args));
        }
        return reference;
    }
}
