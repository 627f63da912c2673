// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the SDK's callback shapes.
package com.qiyukf;

public final class Callbacks {
    private Callbacks() {
    }

    /** Turns a value into another. */
    public interface Converter {
        Object convert(Object value);
    }
}
