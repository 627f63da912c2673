package com.calverex.smart.ipc.camera.panel.ui.binocular;

import com.calverex.smart.ipc.camera.panel.ui.playback.CameraPlayBackPanelActivity;

/**
 * A binocular camera's storage card playback (route camera_panel_binocular_playback, and
 * camera_playback_panel for a binocular camera once its lenses are fetched): the card's days and
 * pieces play as on the single-lens page.
 */
public class BinocularCamPlayBackPanelActivity extends CameraPlayBackPanelActivity {
}
