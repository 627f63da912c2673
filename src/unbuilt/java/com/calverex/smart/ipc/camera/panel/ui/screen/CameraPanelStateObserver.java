/*
 * One Observer class serves many LiveData streams: the route number fixed at construction picks
 * which static handler of ScreenCameraPanelActivity receives each value. The value is cast to the
 * type that handler takes, so a stream must be paired with the route for its value type, or the
 * cast throws ClassCastException. Routes 0 to 9 each have their own handler.
 */
package com.calverex.smart.ipc.camera.panel.ui.screen;

import androidx.lifecycle.Observer;

import com.calverex.smart.camera.panelimpl.screen.bean.CameraOperaStatus;
import com.calverex.smart.camera.panelimpl.screen.bean.ThingCallUIState;
import com.calverex.smart.camera.panelimpl.screen.bean.VideoPlayerStatus;
import com.calverex.smart.camera.panelimpl.screen.bean.VideoTalkStatus;

public final class CameraPanelStateObserver implements Observer {
    /**
     * Fixed for the observer's life, so one instance always feeds the same handler.
     */
    public final int route;
    public final ScreenCameraPanelActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // Arrow cases do not fall through; exactly one handler runs per change.
        switch(route) {
            case 0 ->
                    ScreenCameraPanelActivity.updatePtzVisibility(activity, (Boolean) obj);
            case 1 ->
                    ScreenCameraPanelActivity.showCallPromptToast(activity, (String) obj);
            case 2 ->
                    ScreenCameraPanelActivity.updateVolumeVisibility(activity, (Boolean) obj);
            case 3 ->
                    ScreenCameraPanelActivity.updateVolumeProgress(activity, (Integer) obj);
            case 4 ->
                    ScreenCameraPanelActivity.handlePlayerStatus(activity, (VideoPlayerStatus) obj);
            case 5 ->
                    ScreenCameraPanelActivity.updateVideoClarity(activity, (Integer) obj);
            case 6 ->
                    ScreenCameraPanelActivity.updateMicStatus(activity, (CameraOperaStatus) obj);
            case 7 ->
                    ScreenCameraPanelActivity.updateCameraStatus(activity, (VideoTalkStatus) obj);
            case 8 ->
                    ScreenCameraPanelActivity.updateSpeakerStatus(activity, (CameraOperaStatus) obj);
            case 9 ->
                    ScreenCameraPanelActivity.handleCallUiState(activity, (ThingCallUIState) obj);
            // Every route outside 0 to 9, including negative ones, lands here and expects an
            // Integer value.
            default ->
                    ScreenCameraPanelActivity.showFailToast(activity, (Integer) obj);
        }
    }

    /**
     * Takes the activity first and the route second.
     */
    public CameraPanelStateObserver(
            ScreenCameraPanelActivity activity, int route) {
        this.route = route;
        this.activity = activity;
    }
}
