package textbuffer;

/**
 * Buffers for text put together piece by piece.
 */
public final class StringBufferFactory {

    private StringBufferFactory() {
    }

    /** A buffer that starts with the given text, ready for further appends. */
    public static StringBuffer newStringBuffer(String start) {
        return new StringBuffer(start);
    }
}
