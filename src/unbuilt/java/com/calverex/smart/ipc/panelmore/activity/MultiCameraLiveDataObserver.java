/*
 * Adapts LiveData change notifications to Kotlin callbacks for the cross-line and multi-screen
 * snapshot screens. Each instance holds a Function1 and a kind. On every change it passes both the
 * function and the new value to the matching static handler.
 */
package com.calverex.smart.ipc.panelmore.activity;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class MultiCameraLiveDataObserver implements Observer {
    public final /* synthetic */ int kind;
    /**
     * Observer is used as a raw type, so the new value arrives as Object and is typed by the
     * handler.
     */
    public final /* synthetic */ Function1 function;

    public /* synthetic */ MultiCameraLiveDataObserver(Function1 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kinds 0 to 3 belong to the cross-line screen (line list, loading, save result,
        // snapshot), and kinds 4 to 6 belong to the snapshot screen. Kind 7, or any other value,
        // goes to the snapshot screen's snapshot handler. For example, kind 5 reports loading
        // state on the snapshot screen.
        switch (this.kind) {
            case 0:
                CameraMultiCrossLineActivity.onLineListChanged(this.function, obj);
                return;
            case 1:
                CameraMultiCrossLineActivity.onLoadingChanged(this.function, obj);
                return;
            case 2:
                CameraMultiCrossLineActivity.onSaveResultChanged(this.function, obj);
                return;
            case 3:
                CameraMultiCrossLineActivity.onSnapshotChanged(this.function, obj);
                return;
            case 4:
                CameraMultiScreenNapShotActivity.onAreaListChanged(this.function, obj);
                return;
            case 5:
                CameraMultiScreenNapShotActivity.onLoadingChanged(this.function, obj);
                return;
            case 6:
                CameraMultiScreenNapShotActivity.onSaveResultChanged(this.function, obj);
                return;
            default:
                CameraMultiScreenNapShotActivity.onSnapshotChanged(this.function, obj);
                return;
        }
    }
}
