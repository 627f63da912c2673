/*
 * Click listener that only shows the address_only_modify_district_street string as a toast; the
 * fragment field must be set before any click.
 */
package com.belnovia.belnovia.widget.addresspicker.dialogfragment;

import android.view.View;

import com.belnovia.belnovia.R;

class StoreAddressPickerDialogFragment$6 implements View.OnClickListener {
    public StoreAddressPickerDialogFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.showToast(fragment.getResources().getString(R.string.address_only_modify_district_street));
    }
}
