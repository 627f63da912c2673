/*
 * Holds a public table of 16 six-byte key slots, each allocated by the constructor with Java's
 * default zero bytes, and an enum naming encrypt and decrypt modes.
 */
package com.obvotix.nfcjar.util;

import android.annotation.SuppressLint;

@SuppressLint({})
public class DesEntry {
    // Every row is allocated separately, so each slot is its own 6-byte array. The static
    // constants can be used here even though they are declared further down.
    public DesEntry() {
        this.keyTable = new byte[MAX_COUNT][];
        int i=0;
        while (i < this.keyTable.length)
        {
            this.keyTable[i] = new byte[MAX_LENGTH];
            i = i + 1;
        }
    }

    //密钥表
    public byte[][] keyTable;

    private static final int MAX_COUNT = 16;//最大密钥数量
    private static final int MAX_LENGTH = 6;//密钥默认六个字节

    public enum TDesMode
    {
        dmEncry,
        dmDecry
    }

}
