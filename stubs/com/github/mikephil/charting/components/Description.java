// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack-only, not served):
// the text a chart shows in its corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";
    private float x = Float.NaN;
    private float y = Float.NaN;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** Position in pixels from the chart's top-left corner. */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
