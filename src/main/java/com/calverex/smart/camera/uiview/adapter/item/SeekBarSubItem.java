package com.calverex.smart.camera.uiview.adapter.item;

/** A row with a seek bar limited to min..max. */
public class SeekBarSubItem extends NormaItem<SeekBarSubItem> {
    private int progress;
    private int max;
    private int min;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
