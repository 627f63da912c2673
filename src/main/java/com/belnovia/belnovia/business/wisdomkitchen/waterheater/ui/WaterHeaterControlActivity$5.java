/*
 * Closes the activity when a device-deleted event arrives. The posted id is not read, so any
 * posted value closes it.
 */
package com.belnovia.belnovia.business.wisdomkitchen.waterheater.ui;

import androidx.lifecycle.Observer;

class WaterHeaterControlActivity$5 implements Observer<String> {
	public final WaterHeaterControlActivity activity;

	@Override
	public final void onChanged(String deviceIdDeleted) {
		this.activity.finish();
	}

	public WaterHeaterControlActivity$5(WaterHeaterControlActivity activity) {
		this.activity = activity;
	}

}
