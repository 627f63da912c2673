package com.iflytek.voiceplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.iflytek.voiceplatform.parsing.ErrorCodeListener;
import com.iflytek.voiceplatform.util.HexUtils;
import com.iflytek.voiceplatform.util.SignatureUtils;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/**
 * The voice platform's rules: texts handed to its training page as hex, transport error codes turned
 * into the platform's own, and each request signed over the secret, its time and its body.
 */
public class VoicePlatformRulesTest {

    @Test
    public void textsGoToThePageAsHexAndBack() {
        assertEquals("616E64726F6964", HexUtils.toHex("android"));
        assertEquals("训练", HexUtils.fromHex(HexUtils.toHex("训练")));
    }

    @Test
    public void transportErrorsBecomeThePlatformsCodes() {
        String[] heard = new String[1];
        ErrorCodeListener<Object> listener = new ErrorCodeListener<>(new IActionResultListener<Object>() {
            @Override
            public void onResult(Object result) {
            }

            @Override
            public void onError(String errorCode, String errorDesc) {
                heard[0] = errorCode;
            }

            @Override
            public void onCancel() {
            }
        });
        listener.onError("801706", "empty body");
        assertEquals("600106", heard[0]);
        listener.onError("123", "other");
        assertEquals("123", heard[0]);
    }

    @Test
    public void theSignatureCoversSecretTimeAndBody() {
        byte[] body = "{\"a\":1}".getBytes(StandardCharsets.UTF_8);
        String sign = SignatureUtils.sign("secret", 1000L, body);
        assertEquals(32, sign.length());
        assertEquals(sign, SignatureUtils.sign("secret", 1000L, body));
        assertNotEquals(sign, SignatureUtils.sign("secret", 1001L, body));
        assertEquals("", SignatureUtils.sign(null, 1000L, body));
    }
}
