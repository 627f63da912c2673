/*
 * Tests characters against a fixed set of ASCII code points held in a BitSet. A Builder collects
 * the set through add and range, and build snapshots it into a matcher. toBuilder hands back a
 * copy for further editing, leaving the original matcher as it was.
 */
package com.qiyukf;

import java.util.BitSet;

public class AsciiCharMatcher implements CharMatcher {

    private final BitSet bits;

    private AsciiCharMatcher(Builder builder) {
        // The matcher keeps a copy of the builder's BitSet, so later builder calls leave this
        // matcher unchanged.
        bits = (BitSet) Builder.bitsOf(builder).clone();
    }

    @Override
    public boolean matches(char c) {
        // Bits above 0x7F are never set, so any non-ASCII char returns false.
        return bits.get(c);
    }

    public static Builder newBuilder() {
        return new Builder(new BitSet());
    }

    public static class Builder {

        private final BitSet bits;

        private Builder(BitSet bits) {
            this.bits = bits;
        }

        private static BitSet bitsOf(Builder builder) {
            return builder.bits;
        }

        public Builder add(char c) {
            if (c > 0x7F) {
                throw new IllegalArgumentException("Can only match ASCII characters");
            }
            bits.set(c);
            return this;
        }

        public Builder range(char startInclusive, char endInclusive) {
            // A reversed range adds nothing. A range that crosses 0x7F sets its ASCII part and
            // then throws from add, and those bits stay set.
            for (char c = startInclusive; c <= endInclusive; c++) {
                add(c);
            }
            return this;
        }

        public AsciiCharMatcher build() {
            return new AsciiCharMatcher(this);
        }
    }

    public Builder toBuilder() {
        return new Builder((BitSet) bits.clone());
    }
}
