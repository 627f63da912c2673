// Stand-in for iFlytek's SDK (not served): encrypts a request's body and decrypts its answer.
package com.iflytek.ys.core.delivery.cipher;

public interface BodyCipher {
    void setRequestTime(long time);

    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}
