/*
 * Holds the one configuration helper that the plugin's connect call replaces on each call.
 */
package com.belnovia.belnovia.smartlink.belnovia_smarthome_link;

import com.garrevan.util.AddDeviceUtil;

public class SmartKitchenZijingOneKeyConfigureFlutter {
    public AddDeviceUtil addDeviceUtil;
}
