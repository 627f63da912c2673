/*
 * Adapts a playback presenter to the rx Observer interface: each instance is fixed to one type
 * code at construction, and push casts the value and forwards it with the presenter to the
 * matching static presenter callback.
 */
package com.calverex.smart.camera.panelimpl.playback.presenter;

import com.calverex.smart.asynclib.rx.Observer;
import com.calverex.smart.asynclib.rx.data.Result;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;

public final class PlayBackPresenterObserver implements Observer {
    public final int type;
    public final PlayBackPanelPresenter presenter;

    public PlayBackPresenterObserver(PlayBackPanelPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void push(Object value) {
        // type selects which presenter callback receives the pushed value
        switch (type) {
            // Type 0 expects a Result; every other type, not only 1, expects a PlayVideoSpeed, or
            // the cast throws.
            case 0:
                PlayBackPanelPresenter.onResumeShareResult(this.presenter, (Result) value);
                break;
            case 1:
                PlayBackPanelPresenter.applySwitchSpeed(this.presenter, (PlayVideoSpeed) value);
                break;
            default:
                PlayBackPanelPresenter.applyPlaySpeed(this.presenter, (PlayVideoSpeed) value);
                break;
        }
    }
}
