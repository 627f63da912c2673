/*
 * Applies a renamed device's name to the three title views (powered-on, powered-off and offline
 * pages) and to deviceName. A null or empty name is ignored, so the existing titles stay.
 */
package com.belnovia.belnovia.business.wisdomkitchen.waterheater.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

class WaterHeaterControlActivity$6 implements Observer<String> {
	public final WaterHeaterControlActivity activity;

	@Override
	public final void onChanged(String deviceNameSet) {
		if (!TextUtils.isEmpty(deviceNameSet)) {
			this.activity.titleText.setText(deviceNameSet);
			this.activity.closeTitleText.setText(deviceNameSet);
			this.activity.offlineTitleText.setText(deviceNameSet);
			this.activity.deviceName = deviceNameSet;
		}
	}

	public WaterHeaterControlActivity$6(WaterHeaterControlActivity activity) {
		this.activity = activity;
	}

}
