package com.calverex.smart.camera.api;

/** Constants of the camera SDK's calls. */
public final class ThingCameraConstants {

    private ThingCameraConstants() {
    }

    /** How a snapshot is turned, clockwise. */
    public enum Rotation {
        Rotation_0(0);

        private final int value;

        Rotation(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
