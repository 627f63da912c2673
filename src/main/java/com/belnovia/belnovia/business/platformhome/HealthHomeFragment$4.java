/*
 * When body measurement data arrives, this observer scans it for waistline and weight entries and
 * builds their display text and units. It stores those on the fragment, then fills the waist and
 * weight buttons. When the fragment's maskData flag is set, the values are hidden and only the
 * units are shown.
 */
package com.belnovia.belnovia.business.platformhome;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.platformhome.model.HealthDataBean;

class HealthHomeFragment$4 implements Observer<HealthDataBean> {
    public HealthHomeFragment fragment;

    @Override
    public final void onChanged(HealthDataBean data) {
        final HealthHomeFragment healthHomeFragment = this.fragment;
        HealthDataBean it = data;
        String waistLineUnit = "";
        String weightUnit = "";
        String waistLineText = "--";
        String weightText = "--";
        // A null list leaves both texts at "--" and both units empty.
        if (it.getList() != null) {
            for (HealthDataBean.ListBean item : it.getList()) {
                // Only positive values are used, and when a code appears more than once, the last
                // entry in the list wins. Example: value 72.5 with unit kg gives "72.5kg".
                if (TextUtils.equals(item.getTargetCode(), "waistline") && item.getTargetValue() > 0.0d) {
                    waistLineText = item.getTargetValue() + item.getUnit();
                    waistLineUnit = item.getUnit();
                }
                if (TextUtils.equals(item.getTargetCode(), "weight") && item.getTargetValue() > 0.0d) {
                    weightText = item.getTargetValue() + item.getUnit();
                    weightUnit = item.getUnit();
                }
            }
        }
        // The texts are never empty at this point because they start as "--", so the fragment's
        // text fields are always overwritten, even back to "--". The units are replaced only when
        // a unit was found, so an earlier unit survives a missing entry.
        if (!TextUtils.isEmpty(waistLineText)) {
            healthHomeFragment.waistText = waistLineText;
        }
        if (!TextUtils.isEmpty(weightText)) {
            healthHomeFragment.weightText = weightText;
        }
        if (!TextUtils.isEmpty(waistLineUnit)) {
            healthHomeFragment.waistUnit = waistLineUnit;
        }
        if (!TextUtils.isEmpty(weightUnit)) {
            healthHomeFragment.weightUnit = weightUnit;
        }
        // Masked mode hides the values and shows only the units
        if (healthHomeFragment.maskData) {
            healthHomeFragment.waistButton.setText(new StringBuilder("*** ").append(this.fragment.waistUnit).toString());
            healthHomeFragment.weightButton.setText(new StringBuilder("*** ").append(this.fragment.weightUnit).toString());
        } else {
            healthHomeFragment.waistButton.setText(healthHomeFragment.waistText);
            healthHomeFragment.weightButton.setText(this.fragment.weightText);
        }
    }
}
