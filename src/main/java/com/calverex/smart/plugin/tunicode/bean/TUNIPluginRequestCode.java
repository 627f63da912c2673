package com.calverex.smart.plugin.tunicode.bean;

/** Request codes the TUNI plugins start activities with, so their results come back to the plugin that asked. */
public enum TUNIPluginRequestCode {
    IMAGE_PICKER_CODE(15000);

    private final int code;

    TUNIPluginRequestCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
