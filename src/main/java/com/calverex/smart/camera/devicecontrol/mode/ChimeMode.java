/*
 * Lists the chime types a doorbell can report, each paired with the string value the device uses
 * for it, and converts such a value back to its mode.
 */
package com.calverex.smart.camera.devicecontrol.mode;

public enum ChimeMode {


    NONE("0"),
    /**
     * 机械
     */
    MECHIANEL("1"),
    /**
     * 数字
     */
    DIGITAL("2"),
    /**
     * 静音
     */
    WITHOUT("3"),
    /**
     * 数字 门铃
     */
    DIGIT("4");

    private String dpValue;

    ChimeMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
    // 枚举表的值转本地值的
    public static ChimeMode getModeByValue(String value) {
        // Unknown values fall through to NONE, as "0" does, so the lookup never returns null; a
        // null argument throws NullPointerException from the String switch.
        switch (value) {
            case "1":
                return MECHIANEL;
            case "2":
                return DIGITAL;
            case "3":
                return WITHOUT;
            case "4":
                return DIGIT;
            case "0":
            default:
                return NONE;
        }
    }
}
