/*
 * Turns a stream of workout samples into per-kilometre pace records. putSportData adds each
 * sample's distance and time to a running bucket. The distance comes from the step delta, unless
 * the workout is outdoor cycling or no step total is given. processPerKilometer closes a kilometre
 * whenever the bucket reaches 1000 m and splits the sample that crosses the boundary in proportion
 * to distance. Each closed kilometre becomes a SportTrendPaceBean with a rising mileage, and
 * plunderPerKilometerPace hands out the records not yet reported.
 */
package com.calverex.smart.messagepush.sport

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.messagepush.api.bean.SportTrendPaceBean
import com.calverex.smart.messagepush.impl.ExerciseType
import com.calverex.smart.messagepush.utils.SportUtils

private const val TAG = "MessagePush_TAG"

/**
 * 每个配速分块的距离（米）
 */
private const val PACE_REPORT_BASE_UNIT = 1000

/**
 * 配速报告
 */
class SportPaceFactory {
    /**
     * 每公里配数据
     */
    private val perKilometer = PerKilometer()

    /**
     * 每公里配 分块计算
     */
    private fun processPerKilometer(distance: Int, interval: Long) {
        L.d(TAG, "putSportData distance:$distance, interval:$interval, perKilometer:$perKilometer")
        // Example: the bucket holds 950 m and 300 time, then a 100 m sample over 20 raises them to
        // 1050 and 320. distanceOffSet is 50 and timeOffSet is 20*50/100 = 10, so pace is 310, and
        // the leftover 50 m and 10 start the next kilometre.
        if (perKilometer.distanceBucket > 1000){
            /**
             * 丢掉配速的 cmd数据，需要的时候需要按照比例
             */
            val distanceOffSet = distance - (perKilometer.distanceBucket - PACE_REPORT_BASE_UNIT)
            val timeOffSet =  interval * distanceOffSet  / distance
            perKilometer.pace = perKilometer.timeBucket - interval + timeOffSet
            perKilometer.distanceBucket -= PACE_REPORT_BASE_UNIT
            perKilometer.timeBucket = interval - timeOffSet
            recordPace()
            // Needed when one sample spans more than a kilometre, because the split above removes
            // only one.
            surplusBucket() //考虑剩余的分块是否
        }else if (perKilometer.distanceBucket == PACE_REPORT_BASE_UNIT){
            val nowTimeBucket = perKilometer.timeBucket
            perKilometer.clear()
            perKilometer.pace = nowTimeBucket
            recordPace()
        }
    }

    private fun recordPace(){
        val sportPaceTrendBean = SportTrendPaceBean()
        sportPaceTrendBean.mileage = perKilometer.currentMileage
        sportPaceTrendBean.time = perKilometer.pace.toInt()
        perKilometer.paceRecord.add(sportPaceTrendBean)
        // Mileage starts at 1 and goes up by one for each recorded kilometre.
        perKilometer.currentMileage += 1
        L.d(TAG, "paceRecord:${JSON.toJSONString(perKilometer.paceRecord)}")
    }


    /**
     * 剩余量超过1公里时 分多片处理
     */
    private fun surplusBucket(){
        if (perKilometer.distanceBucket >= PACE_REPORT_BASE_UNIT){
            // Splits the remaining time by distance: 2500 m over 250 leaves 150 for the last 1500
            // m and gives this kilometre a pace of 100. The recursion repeats until less than 1000
            // m is left.
            val timeBucket = perKilometer.timeBucket  * (perKilometer.distanceBucket - PACE_REPORT_BASE_UNIT) / perKilometer.distanceBucket
            perKilometer.pace = perKilometer.timeBucket  - timeBucket
            perKilometer.timeBucket = timeBucket
            perKilometer.distanceBucket -= PACE_REPORT_BASE_UNIT
            recordPace()
            surplusBucket()
        }
    }

    /**
     * 获取上一次的步
     */
    fun getAndClearPreStep(): Int {
        val preStep = perKilometer.preStep
        // A second call before the next sample returns 0.
        perKilometer.preStep = 0
        return preStep
    }

    /**
     * Returns the internal record list itself, so later samples keep adding to it.
     */
    fun getPaceRecord(): List<SportTrendPaceBean> = perKilometer.paceRecord

    /**
     * 括取配速，已括取过的不得重复
     */
    fun plunderPerKilometerPace():List<SportTrendPaceBean>{
        // Each returned record is marked as reported, so a later call gives only kilometres
        // recorded since then, or an empty list.
        val re = mutableListOf<SportTrendPaceBean>()
        if (perKilometer.paceRecord.size > 0) {
            for (record in getPaceRecord()) {
                if (!record.isReport) {
                    re.add(record)
                    record.isReport = true
                }
            }
        }
        return re
    }

    @Synchronized
    fun putSportData(exerciseType: String, distance: Int, interval: Long, allStep: Int, height: Int){
        var mDistance = distance
        // Step delta since the previous sample; preAllStep is updated below, so the next call
        // measures from this total.
        val step = allStep - perKilometer.preAllStep
        when {
            allStep > 0 && ExerciseType.OUTDOOR_CYCLING.forPanel != exerciseType -> {
                perKilometer.preStep = step
                // In this branch the passed distance is ignored, and the distance from steps
                // drives the pace split.
                mDistance = SportUtils.getStepToDistance(step, height)
                perKilometer.distanceBucket += mDistance
            }
            else -> {
                perKilometer.preStep = SportUtils.getStepCount(distance, height)
                perKilometer.distanceBucket += distance
            }
        }
        perKilometer.timeBucket += interval
        perKilometer.preAllStep = allStep
        processPerKilometer(mDistance, interval)
    }


    data class PerKilometer(
        /**
         * 配速结果
         */
        var pace: Long = 0,
        /**
         * 每公里桶 修正后的距离
         */
        var distanceBucket: Int  = 0,
        /**
         * 每公里桶 修正后的时间
         */
        var timeBucket: Long = 0,
        /**
         * 上次累计步
         */
        var preAllStep :Int = 0,
        /**
         * 上次修正的步
         */
        var preStep:Int = 0,
        /**
         * 配速记录
         */
        var paceRecord: MutableList<SportTrendPaceBean> = mutableListOf(),

        var currentMileage: Int = 1
    ){
        /**
         * 清空当前分块的配速、距离和时间
         */
        fun clear(){
            pace = 0L
            distanceBucket  = 0
            timeBucket = 0L
        }
    }

}
