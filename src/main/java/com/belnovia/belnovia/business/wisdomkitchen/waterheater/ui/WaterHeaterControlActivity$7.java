/*
 * Stores a posted room name into roomName exactly as given, null or empty included; no view is
 * updated.
 */
package com.belnovia.belnovia.business.wisdomkitchen.waterheater.ui;

import androidx.lifecycle.Observer;

class WaterHeaterControlActivity$7 implements Observer<String> {
	public final WaterHeaterControlActivity activity;

	@Override
	public final void onChanged(String roomNameUpdate) {
		this.activity.roomName = roomNameUpdate;
	}

	public WaterHeaterControlActivity$7(WaterHeaterControlActivity activity) {
		this.activity = activity;
	}

}
