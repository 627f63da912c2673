/*
 * Translates an exercise between panel, device and cloud names and carries a numeric type code.
 * Each getTypeBy... method scans the entries in order and returns the first whose field exactly
 * equals the input (case-sensitive), or null.
 */
package com.calverex.smart.messagepush.impl

/**
 * 类型枚举
 * @param forPanel 面板端使用的名称
 * @param forDevice 设备端使用的名称
 * @param forCloud 云端使用的名称
 */
enum class ExerciseType(var forPanel: String, var forDevice: String, var forCloud: String, var type:Int) {
    /**
     * The three names can differ. For example, getTypeByForPanel("walking") finds this entry,
     * whose forCloud is "walk_record", so panel-to-cloud translation goes through the enum.
     */
    OUTDOOR_WALK("walking", "outdoor_walk", "walk_record", 1),
    OUTDOOR_RUN("running_outdoors", "outdoor_run", "running_outdoors", 2),
    /**
     * The type codes skip 3 and 8 to 10, so type is not an index into values().
     */
    MOUNTAINEER("mountaineering", "mountaineering", "mountaineering", 4),
    TRAIL_RUN(  "trail_run", "trail_run", "trail_run", 5),
    HALF_MARATHON("half_marathon", "half_marathon", "half_marathon", 6),
    MARATHON("marathon", "marathon", "marathon", 7),
    /**
     * Cycling also has a different name on each side: "riding", "outdoor_cycling" and
     * "cycling_record".
     */
    OUTDOOR_CYCLING("riding", "outdoor_cycling", "cycling_record", 11);
    companion object {
        @JvmStatic
        fun getTypeByForPanel(forPanel: String): ExerciseType? {
            for (exerciseType in values()) {
                if (exerciseType.forPanel == forPanel) {
                    return exerciseType
                }
            }
            return null
        }

        @JvmStatic
        fun getTypeByForDevice(forDevice: String): ExerciseType? {
            for (exerciseType in values()) {
                if (exerciseType.forDevice == forDevice) {
                    return exerciseType
                }
            }
            return null
        }

        @JvmStatic
        fun getTypeByForCloud(forCloud: String): ExerciseType? {
            for (exerciseType in values()) {
                if (exerciseType.forCloud == forCloud) {
                    return exerciseType
                }
            }
            return null
        }
    }

}
