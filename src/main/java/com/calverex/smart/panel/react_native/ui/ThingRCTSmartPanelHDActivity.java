package com.calverex.smart.panel.react_native.ui;

import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;

/**
 * The React Native device panel in the pad layout: RNModuleApp starts it instead of
 * ThingRCTSmartPanelActivity when LargeScreen.showAsNormalPad holds. Same panel, same container.
 */
public class ThingRCTSmartPanelHDActivity extends ThingRCTSmartPanelActivity {
}
