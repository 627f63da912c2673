/*
 * Declares a public helper class that has no fields or methods.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

public class WifiNameListDialogHelper {
}
