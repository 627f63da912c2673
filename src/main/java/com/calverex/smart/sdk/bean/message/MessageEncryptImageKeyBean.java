package com.calverex.smart.sdk.bean.message;

/**
 * The key of one encrypted message picture.
 */
public class MessageEncryptImageKeyBean {
}
