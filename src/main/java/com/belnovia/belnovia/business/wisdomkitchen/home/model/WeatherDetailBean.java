/*
 * Models a weather lookup result made of current conditions and air quality, and serves both as a
 * fastjson target and as a Parcelable. JSONField maps snake_case JSON keys such as
 * current_weather, air_quality, real_feel and wind_speed onto camelCase fields. Fields without the
 * annotation, such as temp or aqi, match by their own names. For Parcels the outer bean stores
 * each nested object with writeParcelable, and each nested class flattens its strings in a fixed
 * order of its own. Every measured value is kept as a String, so callers must parse numbers
 * themselves and handle null.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * @description 天气查询
 */
public class WeatherDetailBean implements Parcelable, INoProguard {

    /**
     * 天气
     */
    @JSONField(name = "current_weather")
    private CurrentWeather currentWeather;

    /**
     * 空气
     */
    @JSONField(name = "air_quality")
    private AirQuality airQuality;

    /**
     * Leaves both parts null until they are set by setters or by JSON mapping.
     */
    public WeatherDetailBean() {
    }

    public CurrentWeather getCurrentWeather() {
        // Returns null when the JSON had no current_weather key or nothing was set.
        return currentWeather;
    }

    public void setCurrentWeather(CurrentWeather currentWeather) {
        this.currentWeather = currentWeather;
    }

    public AirQuality getAirQuality() {
        // Returns null when the JSON had no air_quality key or nothing was set.
        return airQuality;
    }

    public void setAirQuality(AirQuality airQuality) {
        this.airQuality = airQuality;
    }

    /**
     * Reads air quality before current weather, which is the reverse of the field declarations but
     * the order writeToParcel uses; a null written by writeParcelable comes back as null.
     */
    public WeatherDetailBean(Parcel in) {
        // The nested class's loader is passed so that the class name stored in the Parcel can be
        // resolved to that class and its CREATOR.
        airQuality = in.readParcelable(AirQuality.class.getClassLoader());
        currentWeather = in.readParcelable(CurrentWeather.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name and then calls the nested writeToParcel with the
        // same flags; airQuality must stay first to match the constructor.
        dest.writeParcelable(airQuality, flags);
        dest.writeParcelable(currentWeather, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks this field up by name to rebuild the bean; newArray only allocates empty
     * slots.
     */
    public static final Creator<WeatherDetailBean> CREATOR = new Creator<WeatherDetailBean>() {
        @Override
        public WeatherDetailBean createFromParcel(Parcel in) {
            return new WeatherDetailBean(in);
        }

        @Override
        public WeatherDetailBean[] newArray(int size) {
            return new WeatherDetailBean[size];
        }
    };

    /**
     * @description 天气
     */
    public static class CurrentWeather implements Parcelable, INoProguard {

        /**
         * 温度
         */
        private String temp;

        /**
         * 体感温度
         */
        @JSONField(name = "real_feel")
        private String realFeel;

        /**
         * 紫外线指数
         */
        private String uvi;

        /**
         * 气压
         */
        private String pressure;

        /**
         * 天气情况
         */
        private String condition;

        /**
         * 天气情况id
         */
        @JSONField(name = "condition_num")
        private String conditionNum;

        /**
         * 湿度
         */
        private String humidity;

        /**
         * 风速
         */
        @JSONField(name = "wind_speed")
        private String windSpeed;

        /**
         * Leaves every field null until it is set or mapped from JSON.
         */
        public CurrentWeather() {
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getRealFeel() {
            return realFeel;
        }

        public void setRealFeel(String realFeel) {
            this.realFeel = realFeel;
        }

        public String getUvi() {
            return uvi;
        }

        public void setUvi(String uvi) {
            this.uvi = uvi;
        }

        public String getPressure() {
            return pressure;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getConditionNum() {
            // Filled from the condition_num key and kept as text, even though it reads as a code.
            return conditionNum;
        }

        public void setConditionNum(String conditionNum) {
            this.conditionNum = conditionNum;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getWindSpeed() {
            // Filled from the wind_speed key; any unit stays as the text delivered.
            return windSpeed;
        }

        public void setWindSpeed(String windSpeed) {
            this.windSpeed = windSpeed;
        }

        /**
         * Reads the eight strings in the same order writeToParcel writes them, which here also
         * matches the field declarations.
         */
        public CurrentWeather(Parcel in) {
            temp = in.readString();
            realFeel = in.readString();
            uvi = in.readString();
            pressure = in.readString();
            condition = in.readString();
            conditionNum = in.readString();
            humidity = in.readString();
            windSpeed = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any new field must be added at the same position here and in the Parcel constructor,
            // or every later value shifts.
            dest.writeString(temp);
            dest.writeString(realFeel);
            dest.writeString(uvi);
            dest.writeString(pressure);
            dest.writeString(condition);
            dest.writeString(conditionNum);
            dest.writeString(humidity);
            dest.writeString(windSpeed);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable in the outer bean reaches this field through the class name written into
         * the Parcel.
         */
        public static final Creator<CurrentWeather> CREATOR = new Creator<CurrentWeather>() {
            @Override
            public CurrentWeather createFromParcel(Parcel in) {
                return new CurrentWeather(in);
            }

            @Override
            public CurrentWeather[] newArray(int size) {
                return new CurrentWeather[size];
            }
        };
    }

    /**
     * @description 空气质量
     */
    public static class AirQuality implements Parcelable, INoProguard {

        /**
         * 空气污染指数
         */
        private String aqi;

        /**
         * 一氧化碳
         */
        private String co;

        /**
         * 二氧化氮
         */
        private String no2;

        /**
         * 可吸入颗粒物
         */
        private String pm10;

        /**
         * 细颗粒物(粒径小于等于2.5μm)
         */
        private String pm25;

        /**
         * 二氧化硫
         */
        private String so2;

        /**
         * 臭氧
         */
        private String o3;

        /**
         * Leaves every field null until it is set or mapped from JSON.
         */
        public AirQuality() {
        }

        public String getAqi() {
            return aqi;
        }

        public void setAqi(String aqi) {
            this.aqi = aqi;
        }

        public String getCo() {
            return co;
        }

        public void setCo(String co) {
            this.co = co;
        }

        public String getNo2() {
            return no2;
        }

        public void setNo2(String no2) {
            this.no2 = no2;
        }

        public String getPm10() {
            return pm10;
        }

        public void setPm10(String pm10) {
            this.pm10 = pm10;
        }

        public String getPm25() {
            // The pm25 key has no JSONField annotation, so it maps through this accessor pair by
            // name.
            return pm25;
        }

        public void setPm25(String pm25) {
            this.pm25 = pm25;
        }

        public String getSo2() {
            return so2;
        }

        public void setSo2(String so2) {
            this.so2 = so2;
        }

        public String getO3() {
            return o3;
        }

        public void setO3(String o3) {
            this.o3 = o3;
        }

        /**
         * Reads o3, pm10, co, no2, pm25, so2, aqi. This differs from the declaration order but
         * matches writeToParcel, and keeping the two sequences in step is what keeps the values in
         * their right fields.
         */
        public AirQuality(Parcel in) {
            o3 = in.readString();
            pm10 = in.readString();
            co = in.readString();
            no2 = in.readString();
            pm25 = in.readString();
            so2 = in.readString();
            aqi = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same seven-field order as the Parcel constructor; swapping two lines on one side
            // only would exchange, for example, pm10 and pm25 after a round trip.
            dest.writeString(o3);
            dest.writeString(pm10);
            dest.writeString(co);
            dest.writeString(no2);
            dest.writeString(pm25);
            dest.writeString(so2);
            dest.writeString(aqi);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable in the outer bean reaches this field through the class name written into
         * the Parcel.
         */
        public static final Creator<AirQuality> CREATOR = new Creator<AirQuality>() {
            @Override
            public AirQuality createFromParcel(Parcel in) {
                return new AirQuality(in);
            }

            @Override
            public AirQuality[] newArray(int size) {
                return new AirQuality[size];
            }
        };

    }
}
