/*
 * Callback that receives the search conditions chosen in the condition dialog, which may be null.
 */
package com.calverex.smart.home.adv.api.interf;

import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean;

import org.jetbrains.annotations.Nullable;

public interface SearchConditionCallback {
    void onCompleteSelected(@Nullable DeviceSearchConditionsBean data);
}
