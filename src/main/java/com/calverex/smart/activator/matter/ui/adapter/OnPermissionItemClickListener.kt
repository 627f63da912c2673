package com.calverex.smart.activator.matter.ui.adapter

/** A row of the missing-permission list was tapped: ask for that permission. */
interface OnPermissionItemClickListener {
    fun onClickBluetoothPermissionRequest()

    fun onClickWifiPermissionRequest()

    fun onClickLocationPermissionRequest()
}
