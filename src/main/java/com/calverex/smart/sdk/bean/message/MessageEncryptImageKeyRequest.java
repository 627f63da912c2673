package com.calverex.smart.sdk.bean.message;

/**
 * Asks for the key of one encrypted message picture.
 */
public class MessageEncryptImageKeyRequest {
}
