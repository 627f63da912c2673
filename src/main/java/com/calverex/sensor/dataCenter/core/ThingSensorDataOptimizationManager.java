/*
 * Turns raw sensor readings into chart-ready series. startOptimizationData collapses adjacent
 * readings that share a minute value into new entries marked as real data (from 1). It then hands
 * them to startDataBeautify, which drops timestamps outside the accepted range and fills short
 * gaps with one-minute filler entries marked from 3. startOptimizationDayData separately cuts a
 * reading list into runs of the same UTC day and summarizes each run through
 * setVisibleTemHumItemInfo. The only mutable state is splitTimeConfig, which sets the gap-filling
 * limit and is read on each startOptimizationData call.
 */
package com.calverex.sensor.dataCenter.core;

import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDayDataEntity;
import com.calverex.sensor.dataCenter.util.LogUtil;
import com.calverex.sensor.dataCenter.util.TimeFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ThingSensorDataOptimizationManager {
    private static final String TAG = "DataOptimizationManager";
    /**
     * Five minutes in milliseconds (300000); multiplied by splitTimeConfig to give the gap limit
     * below which filling happens.
     */
    private static final long TIME_5_MINUTES = 5 * 60 * 1000;
    private static final long TIME_1_MINUTES = 60 * 1000;
    /**
     * Multiplier for the fill limit: 1 gives 300000 ms and 3 gives 900000 ms. With 0 or less
     * nothing is filled, because no gap can be both above one minute and below the limit.
     */
    private int splitTimeConfig = 1;

    public ThingSensorDataOptimizationManager() {
    }

    public void onDestroy() {
    }

    public void setSplitTimeConfig(int splitTimeConfig) {
        this.splitTimeConfig = splitTimeConfig;
    }

    public List<SensorDataEntity> startOptimizationData(List<SensorDataEntity> list) {
        if (list == null || list.isEmpty()) {
            // Null or empty input is returned as is, whereas startOptimizationDayData returns a
            // new empty list for the same input.
            return list;
        }
        LogUtil.i(TAG + "--startOptimizationData  faultConfig=" + splitTimeConfig + ",size=" + list.size());
        long beginTime = System.currentTimeMillis();
        long batchMintte = -1;//按分钟划分批次

        ArrayList<SensorDataEntity> dataList = new ArrayList<>(list.size());

        for (SensorDataEntity entity : list) {
            SensorDataEntity optimizationEntity = new SensorDataEntity();

            long timestamp = entity.getTimestamp();

            long minutesWithoutSecondsTimestamp = TimeFormat.formatTimeToMinuteTs(timestamp);

            // Only compares with the last kept minute, so the first reading of each adjacent run
            // wins. A repeat of an earlier minute that is not adjacent is still kept.
            if (batchMintte == minutesWithoutSecondsTimestamp) {
                continue;
            }
            // 1 = real measured data
            optimizationEntity.setFrom(1);
            optimizationEntity.setTimestamp(minutesWithoutSecondsTimestamp);
            optimizationEntity.setValue(entity.value);
            dataList.add(optimizationEntity);


            batchMintte = minutesWithoutSecondsTimestamp;


        }
        long endTime = System.currentTimeMillis();
        LogUtil.i(TAG + "--startOptimizationData   after deduplication size=" + dataList.size() + ",\uD83D\uDD59=" + (endTime - beginTime));
        return startDataBeautify(splitTimeConfig, dataList);

    }

    /**
     * 挑选日线数据
     */
    public List<SensorDayDataEntity> startOptimizationDayData(List<SensorDataEntity> list) {
        ArrayList<SensorDayDataEntity> dayResList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return dayResList;

        }
        //按日期分割多次循环
        ArrayList<SensorDataEntity> mTempList = new ArrayList<>();
        long mTimeInterval = TimeUnit.DAYS.toMillis(1);
        long temp = -1;
        for (SensorDataEntity d : list) {

            // Floors to a multiple of 86400000 ms, which is midnight UTC; for example
            // 1577923200000 + 3600000 falls in bucket 1577923200000.
            long nowTemp = (d.timestamp / mTimeInterval) * mTimeInterval;
            if (temp == -1) {
                temp = (d.timestamp / mTimeInterval) * mTimeInterval;
                mTempList.add(d);
            } else {

                // Days are split only when the bucket changes, so unsorted input can yield several
                // summaries for the same day.
                if (temp == nowTemp) {
                    mTempList.add(d);
                } else {
                    dayResList.add(setVisibleTemHumItemInfo(temp, mTempList));
                    // Clearing after the summary is built does not affect it, because
                    // setVisibleTemHumItemInfo copies values and keeps no reference to the list.
                    mTempList.clear();
                    temp = nowTemp;
                    mTempList.add(d);
                }
            }


        }

        // Flushes the last run, which the loop itself never closes.
        if (!mTempList.isEmpty()) {
            dayResList.add(setVisibleTemHumItemInfo(temp, mTempList));
        }

        return dayResList;
    }

    /**
     * Only entries whose isRealData() is true feed min, max, total and count, and filler entries
     * are skipped. The starting min and max come from SensorDayDataEntity's own field values.
     */
    private SensorDayDataEntity setVisibleTemHumItemInfo(long timestamp, List<SensorDataEntity> mTempList) {
        SensorDayDataEntity d = new SensorDayDataEntity();
        d.timestamp = timestamp;
        for (SensorDataEntity info : mTempList) {
            if (info.isRealData()) {
                // Strict comparisons keep the earliest timestamp when the same extreme value
                // repeats.
                if (d.minValue > info.getValue()) {
                    d.minValue = info.getValue();
                    d.minTimestamp = info.getTimestamp();
                }
                if (d.maxValue < info.getValue()) {
                    d.maxValue = info.getValue();
                    d.maxTimestamp = info.getTimestamp();
                }
                d.totalValue = d.totalValue + info.getValue();
                d.totalCount = d.totalCount + 1;
            }

        }
        return d;
    }


    public long getSplitTime() {
        return TIME_5_MINUTES * splitTimeConfig;
    }

    public int getSplitTimeConfig() {
        return splitTimeConfig;
    }

    /**
     * 细化数据
     */
    private List<SensorDataEntity> startDataBeautify(int faultConfig, List<SensorDataEntity> originalList) {
        if (originalList == null || originalList.isEmpty()) {
            return Collections.emptyList();
        }
        LogUtil.i(TAG + "--startDataBeautify  start  faultConfig=" + faultConfig + ",size=" + originalList.size());
        ArrayList<SensorDataEntity> dataOptimizationList = new ArrayList<>(originalList.size());


        long beginTime = System.currentTimeMillis();

        long lastTimestamp = -1;
        long size = originalList.size();
        for (int index = 0; index < size; index++) {
            SensorDataEntity dto = originalList.get(index);
            long currentTimestamp = dto.getTimestamp();
            //处理非法时间 (before 2020-01-01 UTC or in the future)
            if (currentTimestamp < 1577836800000L || currentTimestamp > System.currentTimeMillis()) {
                continue;
            }
            //处理差分
            if (index > 0) {
                while (true) {

                    long timeDifferenceValue = currentTimestamp - lastTimestamp;
                    // Example with faultConfig 1 (limit 300000): last is 10:00 and current is
                    // 10:04. Fillers go in at 10:01, 10:02 and 10:03, then at a difference of
                    // 60000 the current reading is added. A gap of exactly 5 minutes or more is
                    // left open.
                    if (timeDifferenceValue > TIME_1_MINUTES && timeDifferenceValue < (faultConfig * TIME_5_MINUTES)) {
                        lastTimestamp = lastTimestamp + TIME_1_MINUTES;
                        // 3 = inferred (filled-in) data
                        SensorDataEntity dvo = new SensorDataEntity(originalList.get(index - 1).getValue(), lastTimestamp, 3);
                        dataOptimizationList.add(dvo);
                    } else {
                        lastTimestamp = currentTimestamp;
                        dataOptimizationList.add(dto);
                        break;
                    }

                }
            } else {
                dataOptimizationList.add(dto);
                lastTimestamp = currentTimestamp;
            }

        }
        int dataOptimizationSize = dataOptimizationList.size();
        long endTime = System.currentTimeMillis();
        LogUtil.i(TAG + "--startDataBeautify  end  dataOptimizationSize=" + dataOptimizationSize + ",\uD83D\uDD59=" + (endTime - beginTime));
        return dataOptimizationList;
    }


}
