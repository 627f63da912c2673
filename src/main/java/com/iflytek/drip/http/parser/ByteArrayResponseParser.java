/*
 * Parser whose result is the raw body bytes; asBytes returns its input unchanged unless a subclass
 * overrides it.
 */
package com.iflytek.drip.http.parser;

public abstract class ByteArrayResponseParser extends ResponseParser<byte[]> {

    @Override
    public byte[] parseBytes(byte[] bytes) {
        byte[] buffer = asBytes(bytes);
        return buffer;
    }


    /**
     * the byte array to byte array
     */
    public byte[] asBytes(byte[] data) {
        return data;
    }
}
