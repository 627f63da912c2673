/*
 * Serializable value holder for a push alert's sound string and its shake and wakeup flags, with
 * plain accessors; toString prints all three.
 */
package com.calverex.smart.pushcenter.bean;

import java.io.Serializable;

public class Media implements Serializable {

    /**
     * Stays null until setSound is called; the two booleans start false.
     */
    private String sound;

    private boolean shake;

    private boolean wakeup;

    @Override
    public String toString() {
        return "Media{" +
                "shake=" + shake +
                ", sound=" + sound +
                ", wakeup=" + wakeup +
                '}';
    }

    public String getSound() {
        return sound;
    }

    public boolean isShake() {
        return shake;
    }

    public boolean isWakeup() {
        return wakeup;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setWakeup(boolean wakeup) {
        this.wakeup = wakeup;
    }
}
