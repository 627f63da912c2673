package com.calverex.smart.camera.uiview.adapter.item;

/** A row of something being updated (such as the firmware): its title and the progress (0-100) so far. */
public class UpdatingItem extends NormaItem<UpdatingItem> {
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
