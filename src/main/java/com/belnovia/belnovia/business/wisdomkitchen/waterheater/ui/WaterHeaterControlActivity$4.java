/*
 * Checked-state listener for the heater switch; its callback is empty, so toggling the switch does
 * nothing here.
 */
package com.belnovia.belnovia.business.wisdomkitchen.waterheater.ui;

import android.widget.CompoundButton;

class WaterHeaterControlActivity$4 implements CompoundButton.OnCheckedChangeListener {
	public WaterHeaterControlActivity$4() {

	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

}
