package com.calverex.smart.camera.uiview.adapter.item;

/** A row with a seek bar for a value such as a volume. */
public class SeekBarItem extends NormaItem<SeekBarItem> {
    private int progress;

    public SeekBarItem(String id, int progress) {
        setId(id);
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
