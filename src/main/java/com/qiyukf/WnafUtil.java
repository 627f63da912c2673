/*
 * Computes window non-adjacent form digit expansions of a BigInteger and picks a window width from
 * a bit count. Each output int packs a signed digit in its upper 16 bits and, in its lower 16
 * bits, the number of zero digits before it, which is why k must stay under 2^16 bits. Width 2 has
 * its own path built on 3k xor k; widths 3 to 16 scan k window by window with a carry. A zero k
 * gives an empty array.
 */
package com.qiyukf;

import java.math.BigInteger;

public abstract class WnafUtil
{
    /**
     * Ascending bit-count thresholds used by getMaxWidth.
     */
    private static final int[] WINDOW_STEPS = new int[]{13, 41, 121, 337, 897, 2305};

    private static final byte[] EMPTY_BYTES = new byte[0];
    private static final int[] EMPTY_INTS = new int[0];
    /**
     * Single shared zero-length array, so every call to getEmptyPrecomp returns the same instance.
     */
    private static final UserProfile[] EMPTY_PRECOMP = new UserProfile[0];

    public static UserProfile[] getEmptyPrecomp()
    {
        return EMPTY_PRECOMP;
    }

    public static int[] generateWindowNaf(int width, BigInteger k)
    {
        if (width == 2)
        {
            if ((k.bitLength() >>> 16) != 0)
            {
                throw new IllegalArgumentException("'k' must have bitlength < 2^16");
            }

            if (k.signum() == 0)
            {
                return EMPTY_INTS;
            }

            // 3k
            BigInteger k3 = k.shiftLeft(1).add(k);

            int bits = k3.bitLength();
            int digits = bits >> 1;
            int[] naf = new int[digits];

            // A set bit i of 3k xor k marks a nonzero digit at position i-1: -1 when k has bit i
            // set, otherwise +1. Example k=7: 21 (10101) xor 7 (00111) is 10010. Bit 1 gives -1,
            // and the final entry adds +1 after 2 zeros, so 8-1=7.
            BigInteger diff = k3.xor(k);

            int highBit = bits - 1, length = 0, zeroes = 0;
            for (int i = 1; i < highBit; ++i)
            {
                if (!diff.testBit(i))
                {
                    ++zeroes;
                    continue;
                }

                int digit = k.testBit(i) ? -1 : 1;
                naf[length++] = (digit << 16) | zeroes;
                // No two nonzero digits are adjacent, so the next bit is skipped and counted as
                // one zero.
                zeroes = 1;
                ++i;
            }

            // The digit for the top bit of 3k is added after the loop, always as +1.
            naf[length++] = (1 << 16) | zeroes;

            if (naf.length > length)
            {
                int[] trimmed = new int[length];
                System.arraycopy(naf, 0, trimmed, 0, length);
                naf = trimmed;
            }

            return naf;
        }
        else if (width < 2 || width > 16)
        {
            throw new IllegalArgumentException("'width' must be in the range [2, 16]");
        }

        if ((k.bitLength() >>> 16) != 0)
        {
            throw new IllegalArgumentException("'k' must have bitlength < 2^16");
        }

        if (k.signum() == 0)
        {
            return EMPTY_INTS;
        }

        // Upper bound on the digit count; the array is trimmed afterwards.
        int[] wnaf = new int[k.bitLength() / width + 1];

        // The 'extra bit' for this window
        int pow2 = 1 << width;

        // The mask covering the 1st digit of the window
        int mask = pow2 - 1;

        // The window/2 digit for this window
        int sign = pow2 >>> 1;

        boolean carry = false;
        int length = 0, pos = 0;

        while (pos <= k.bitLength())
        {
            // A bit equal to the carry produces a zero digit, so it is only counted through pos.
            if (k.testBit(pos) == carry)
            {
                ++pos;
                continue;
            }

            // Shifts the window to bit 0; from here on pos counts from the previous digit.
            k = k.shiftRight(pos);

            int digit = k.intValue() & mask;
            if (carry)
            {
                ++digit;
            }

            // Digits at or above half the window become negative by subtracting 2^width and carry
            // one upward. Example width 3, k=7: 7 becomes -1 with carry; the next window holds 0
            // plus the carry, giving +1 after 2 zeros, so 8-1=7.
            carry = (digit & sign) != 0;
            if (carry)
            {
                digit -= pow2;
            }

            // The first entry counts zeros from bit 0; later entries count from just past the
            // previous digit, hence pos-1.
            int zeroes = length > 0 ? pos - 1 : pos;
            wnaf[length++] = (digit << 16) | zeroes;
            // The next nonzero digit is searched for at least width positions past this one.
            pos = width;
        }

        // Reduce the WNAF array to its actual length
        if (wnaf.length > length)
        {
            int[] trimmed = new int[length];
            System.arraycopy(wnaf, 0, trimmed, 0, length);
            wnaf = trimmed;
        }

        return wnaf;
    }

    public static int getMaxWidth(int bits)
    {
        int[] windowSizeCutoffs = WINDOW_STEPS;

        int w = 0;
        // Example bits=256: it reaches 13, 41 and 121 but not 337, so w=3 and the width is 5.
        // Fewer than 13 bits gives width 2.
        while (w < windowSizeCutoffs.length && bits >= windowSizeCutoffs[w])
        {
            ++w;
        }
        return w + 2;
    }
}
