/*
 * Stand-in for the old AOSP micro-protobuf CodedOutputStreamMicro (not served by any registry).
 * Only the member the app calls: k, the wire size of an int32 field value without its tag.
 */
package com.google.protobuf.micro;

public final class CodedOutputStreamMicro {
    private CodedOutputStreamMicro() {
    }

    /** Bytes an int32 value takes as a varint: 1-5 for a non-negative one, 10 for a negative one. */
    public static int k(int value) {
        if (value < 0) return 10;
        if ((value & (~0 << 7)) == 0) return 1;
        if ((value & (~0 << 14)) == 0) return 2;
        if ((value & (~0 << 21)) == 0) return 3;
        if ((value & (~0 << 28)) == 0) return 4;
        return 5;
    }
}
