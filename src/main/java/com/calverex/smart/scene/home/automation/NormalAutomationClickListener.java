/*
 * Routes a click on an automation item to a static handler on NormalAutomationViewHolder. It
 * passes along the holder and scene captured at construction, together with the view that was
 * clicked.
 */
package com.calverex.smart.scene.home.automation;

import android.view.View;

import com.calverex.smart.scene.model.NormalScene;

/**
 * Click listener shared by the automation item views; the action id selects which handler runs.
 */
public final class NormalAutomationClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and used to choose between the two handlers on every click.
     */
    public final int actionId;
    public final NormalAutomationViewHolder holder;
    public final NormalScene scene;

    public NormalAutomationClickListener(NormalAutomationViewHolder normalAutomationViewHolder, NormalScene normalScene, int i) {
        this.actionId = i;
        this.holder = normalAutomationViewHolder;
        this.scene = normalScene;
    }

    @Override
    public final void onClick(View view) {
        // Action id 0 runs the card handler. Any other value, not only 1, falls through to the
        // arrow handler.
        switch (this.actionId) {
            case 0:
                NormalAutomationViewHolder.onCardClick(this.holder, this.scene, view);
                break;
            default:
                NormalAutomationViewHolder.onArrowClick(this.holder, this.scene, view);
                break;
        }
    }
}
