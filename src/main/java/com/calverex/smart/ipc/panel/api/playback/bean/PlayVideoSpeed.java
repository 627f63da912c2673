/*
 * Reports the outcome of a playback speed change as a success flag plus one Speed constant, both
 * fixed at construction and only read through the getters.
 */
package com.calverex.smart.ipc.panel.api.playback.bean;

public class PlayVideoSpeed {
    private Speed speed;
    private boolean success;

    /**
     * Any code that stores or compares ordinal() depends on this declaration order, so new
     * constants belong at the end to keep existing ordinals stable.
     */
    public enum Speed {
        THING_SPEED_05TIMES,
        THING_SPEED_10TIMES,
        THING_SPEED_15TIMES,
        THING_SPEED_20TIMES,
        THING_SPEED_40TIMES,
        THING_SPEED_80TIMES,
        THING_SPEED_160TIMES,
        THING_SPEED_320TIMES
    }

    public PlayVideoSpeed(boolean success, Speed speed) {
        this.success = success;
        this.speed = speed;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PlayVideoSpeed{success=");
        builder.append(this.success);
        builder.append(", speed=");
        builder.append(this.speed);
        builder.append('}');
        return builder.toString();
    }

    public Speed getSpeed() {
        return this.speed;
    }

    public boolean isSuccess() {
        return this.success;
    }
}
