/*
 * Callback that receives the room ids chosen in a multi-select room picker.
 */
package com.calverex.smart.home.adv.api.interf;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DevRoomCheckCallback {
    void onCompleteSelected(@NotNull List<Long> roomIds);
}
