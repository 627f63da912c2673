/*
 * Callback that receives one chosen room id, which may be null.
 */
package com.calverex.smart.home.adv.api.interf;

import org.jetbrains.annotations.Nullable;

public interface DevRoomSelectCallback {
    void onCompleteSelected(@Nullable Long roomId);
}
