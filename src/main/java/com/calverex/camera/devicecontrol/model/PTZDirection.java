/*
 * Lists camera movement directions, each carrying a string dp value from "0" to "9" that
 * getDpValue exposes. getDirection translates each one into the same-named constant of the
 * smart.camera.devicecontrol.mode PTZDirection enum.
 */
package com.calverex.camera.devicecontrol.model;

public enum PTZDirection {
    UP("0"),
    RIGHT_UP("1"),
    RIGHT("2"),
    RIGHT_DOWN("3"),
    DOWN("4"),
    LEFT_DOWN("5"),
    LEFT("6"),
    LEFT_UP("7"),
    ROTATE("8"),
    CALIBRATING("9");
    /**
     * Set once in the constructor; getDirection switches on this string rather than on the enum
     * constant itself.
     */
    private String dpValue;

    PTZDirection(String value) {
        dpValue = value;
    }

    /**
     * Maps by dp value. Every constant's value has a case, so the initial UP assignment is
     * overwritten for each one; a value without a case would be returned as UP.
     */
    public com.calverex.smart.camera.devicecontrol.mode.PTZDirection getDirection() {
        com.calverex.smart.camera.devicecontrol.mode.PTZDirection direction = com.calverex.smart.camera.devicecontrol.mode.PTZDirection.UP;
        switch (dpValue) {
            case "0":
                direction = com.calverex.smart.camera.devicecontrol.mode.PTZDirection.UP;
                break;
            case "1":
                direction = com.calverex.smart.camera.devicecontrol.mode.PTZDirection.RIGHT_UP;
                break;
            case "2":
                direction= com.calverex.smart.camera.devicecontrol.mode.PTZDirection.RIGHT;
                break;
            case "3":
                direction = com.calverex.smart.camera.devicecontrol.mode.PTZDirection.RIGHT_DOWN;
                break;
            case "4":
                direction = com.calverex.smart.camera.devicecontrol.mode.PTZDirection.DOWN;
                break;
            case "5":
                direction = com.calverex.smart.camera.devicecontrol.mode.PTZDirection.LEFT_DOWN;
                break;
            case "6":
                direction = com.calverex.smart.camera.devicecontrol.mode.PTZDirection.LEFT;
                break;
            case "7":
                direction = com.calverex.smart.camera.devicecontrol.mode.PTZDirection.LEFT_UP;
                break;
            case "8":
                direction = com.calverex.smart.camera.devicecontrol.mode.PTZDirection.ROTATE;
                break;
            case "9":
                direction = com.calverex.smart.camera.devicecontrol.mode.PTZDirection.CALIBRATING;
                break;
            default:
        }
        return direction;
    }

    /**
     * Returns the string code, for example "8" for ROTATE.
     */
    public String getDpValue() {
        return dpValue;
    }
}
