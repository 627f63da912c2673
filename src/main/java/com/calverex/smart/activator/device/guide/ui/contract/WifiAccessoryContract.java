/*
 * Declares the view contract through which a screen sets its help element's visibility.
 */
package com.calverex.smart.activator.device.guide.ui.contract;

public final class WifiAccessoryContract {
    public interface View {
        void showHelpVisibility(int visibility);
    }
}
