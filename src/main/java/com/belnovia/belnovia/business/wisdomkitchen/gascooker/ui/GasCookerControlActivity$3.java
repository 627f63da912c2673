/*
 * Stores the room name from a room-rename event in the activity's roomName. There is no empty
 * check, so null or empty values overwrite it too.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import androidx.lifecycle.Observer;

/**
 * 更新房间名称
 */
class GasCookerControlActivity$3 implements Observer<String> {
    public final GasCookerControlActivity activity;

    public GasCookerControlActivity$3(GasCookerControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(String roomName) {
        this.activity.roomName = roomName;
    }
}
