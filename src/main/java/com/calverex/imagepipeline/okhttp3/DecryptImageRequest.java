package com.calverex.imagepipeline.okhttp3;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * An image request whose answer is encrypted: it carries the cipher's algorithm, transformation
 * (e.g. AES/CBC/PKCS5Padding) and key beside the request the builder describes.
 */
public class DecryptImageRequest extends ImageRequest {
    private final String algorithm;
    private final String transformation;
    private final byte[] key;

    public DecryptImageRequest(ImageRequestBuilder builder, String algorithm, String transformation, byte[] key) {
        super(builder);
        this.algorithm = algorithm;
        this.transformation = transformation;
        this.key = key;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getTransformation() {
        return transformation;
    }

    public byte[] getKey() {
        return key;
    }
}
