package com.dravanex.scale.config;

/**
 * Marks the decoder of a WSP dual-mode scale (the one DecoderAdapterManager holds while such a
 * scale is connected).
 */
public interface DoubleWspDecoderAdapter {
}
