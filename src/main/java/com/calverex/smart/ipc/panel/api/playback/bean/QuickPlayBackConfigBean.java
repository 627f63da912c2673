/*
 * Holds a quick playback setting as a support flag and an integer length, both set once by the
 * constructor and exposed only through getters; toString prints the two.
 */
package com.calverex.smart.ipc.panel.api.playback.bean;

public class QuickPlayBackConfigBean {
    private int length;
    private boolean support;

    public QuickPlayBackConfigBean(boolean support, int length) {
        this.support = support;
        this.length = length;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("QuickPlayBackConfigBean{support=");
        builder.append(this.support);
        builder.append(", length=");
        builder.append(this.length);
        builder.append('}');
        return builder.toString();
    }

    public int getLength() {
        return this.length;
    }

    public boolean isSupport() {
        return this.support;
    }
}
