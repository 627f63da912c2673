/*
 * Implements the Wi-Fi item click listener interface, which declares no methods.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

class WifiNameListDialogHelper$1 implements WifiListSearchAdapter.WifiItemOnClickListener {
}
