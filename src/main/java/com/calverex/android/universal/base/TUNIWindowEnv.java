package com.calverex.android.universal.base;

/**
 * The size of the window a mini-app is shown in, in pixels; 0 until the container sets it.
 */
public class TUNIWindowEnv {
    private int windowWidth;
    private int windowHeight;

    public int getWindowWidth() {
        return windowWidth;
    }

    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
    }

    public int getWindowHeight() {
        return windowHeight;
    }

    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
    }
}
