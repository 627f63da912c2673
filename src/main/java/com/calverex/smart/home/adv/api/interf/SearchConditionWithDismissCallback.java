package com.calverex.smart.home.adv.api.interf;

/**
 * A search condition callback that also hears the condition dialog close, whether or not a
 * selection was completed.
 */
public interface SearchConditionWithDismissCallback extends SearchConditionCallback {
    void onDismiss();
}
