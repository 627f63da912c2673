package com.calverex.smart.camera.uiview.adapter.item;

/** A row showing a progress (0-100) and a text beside it. */
public class ProgressItem extends NormaItem<ProgressItem> {
    private int progress;
    private String text;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
