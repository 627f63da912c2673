package com.dravanex.scale.config;

/**
 * Holds the decoder serving the scale that is connected now (null while none is); the connection
 * receiver looks at it once a scale has connected.
 */
public final class DecoderAdapterManager {
    private static final DecoderAdapterManager INSTANCE = new DecoderAdapterManager();

    public Object adapter;

    private DecoderAdapterManager() {
    }

    public static DecoderAdapterManager getInstance() {
        return INSTANCE;
    }
}
