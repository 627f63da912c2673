/*
 * Accumulates temperature and humidity statistics for a chart: real and compensated minimum and
 * maximum, running sums, the timestamps of the extremes and a sample count. Every extreme starts
 * at a sentinel that any real reading replaces, with minimums starting high and maximums low.
 * reset() restores those starts so one instance can be reused. The hasNo methods test whether a
 * sentinel is still in place, which tells whether any value was recorded.
 */
package com.calverex.sensor.charts.bean;

public class ValueItem {
    /**
     * The minimum starts at the positive sentinel and the maximum at the negative one, so the
     * first comparison with any reading replaces both.
     */
    public float temRealMinValue = 2.1474836E9F; // 温度实时最小值
    public float temRealMaxValue = -2.1474836E9F; // 温度实时最大值
    public float humRealMinValue = 2.1474836E9F; // 湿度实时最小值
    public float humRealMaxValue = -2.1474836E9F; // 湿度实时最大值
    public float temAllMaxValue  = -2.1474836E9F; // 含补偿值 温度最大值
    public float temAllMinValue  = 2.1474836E9F; // 含补偿值 温度最小值
    public float humAllMaxValue  = -2.1474836E9F; // 含补偿值 湿度最大值
    public float humAllMinValue  = 2.1474836E9F; // 含补偿值 湿度最小值

    public double totalTemValue = 0; // 温度总和
    public double totalHumValue = 0; // 湿度总和
    public long temMinTimeStamp = 0; // 温度最小值对应时间戳
    public long temMaxTimeStamp = 0; // 温度最大值对应时间戳
    public long humMinTimeStamp = 0; // 湿度最小值对应时间戳
    public long humMaxTimeStamp = 0; // 湿度最大值对应时间戳

    public int count = 0; // 次数

    public void reset() {
        temRealMinValue = 2.1474836E9F;
        temRealMaxValue = -2.1474836E9F;
        humRealMinValue = 2.1474836E9F;
        humRealMaxValue = -2.1474836E9F;
        temAllMaxValue  = -2.1474836E9F;
        temAllMinValue  = 2.1474836E9F;
        humAllMaxValue  = -2.1474836E9F;
        humAllMinValue  = 2.1474836E9F;
        totalTemValue = 0;
        totalHumValue = 0;
        temMinTimeStamp = 0;
        temMaxTimeStamp = 0;
        humMinTimeStamp = 0;
        humMaxTimeStamp = 0;
        count = 0;
    }

    public boolean hasNoCompensateValue() {
        return temAllMinValue   == 2.1474836E9F ||
                temAllMaxValue  == -2.1474836E9F ||
                humAllMinValue  == 2.1474836E9F ||
                humAllMaxValue  == -2.1474836E9F;
    }

    public boolean hasNoRealValue() {
        return temRealMinValue   == 2.1474836E9F ||
                temRealMaxValue  == -2.1474836E9F ||
                humRealMinValue  == 2.1474836E9F ||
                humRealMaxValue  == -2.1474836E9F;
    }
}
