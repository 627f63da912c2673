package com.calverex.smart.sharedevice.api.matter;

/** The answer to the warning shown before sharing an offline Matter device of another maker. */
public interface ITripartiteMatterWarnCallback {
    void onContinue();

    void onCancel();
}
