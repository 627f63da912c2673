/*
 * Holds one temperature and humidity reading with the time it was received and a source code.
 * Source 4 marks an invalid placeholder, and sources 3 and 4 count as not real, as isRealData and
 * isValidData check. getValue picks the temperature or humidity figure for a chart sensor type,
 * and getInvalidTime builds a placeholder for a given time.
 */
package com.calverex.sensor;

public class ThingTemHum {

    private float tem;
    private float hum;
    private long time;  //数据接收的时间戳
    private int from;  //数据来源，3、4 不是真实数据，4 为无效数据

    /**
     * Clamps humidity for every source except 4: a value of 10000 or more becomes 9990 (e.g. 10500
     * becomes 9990), so placeholders keep their stored value.
     */
    public void caliHum() {
        if (from != 4) {
            if (hum >= 10000) {
                hum = 9990;
            }
        }
    }

    public ThingTemHum() {
    }

    /**
     * The placeholder has source 4, temperature -2000 and humidity 0, so isValidData returns false
     * for it.
     */
    public static ThingTemHum getInvalidTime(long time) {
        ThingTemHum thingTemHum =  new ThingTemHum();
        thingTemHum.setFrom(4);
        thingTemHum.tem = -2000;
        thingTemHum.hum = 0;
        thingTemHum.setTime(time);
        return thingTemHum;
    }

    public float getHum() {
        return hum;
    }

    public float getTem() {
        return tem;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public boolean isRealData() {
        return this.from != 3 && this.from != 4;
    }

    //判断数据是否有效
    public boolean isValidData() {
        return this.from != 4;
    }

    public float getValue(ChartSensorType type) {
        // Any type other than tem, null included, yields humidity.
        return ChartSensorType.tem.equals(type) ? getTem() : getHum();
    }

    public long getTimeStamp() {
        return time;
    }

    public int getFrom() {
        return from;
    }

    public void setTem(float tem) {
        this.tem = tem;
    }

    public void setHum(float hum) {
        this.hum = hum;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ThingTemHum(float tem, float hum, long time, int from) {
        this.tem = tem;
        this.hum = hum;
        this.time = time;
        this.from = from;
    }

    @Override
    public String toString() {
        return "ThingTemHum{" +
                "from=" + from +
                ", hum=" + hum +
                ", tem=" + tem +
                ", time=" + time +
                '}';
    }
}
