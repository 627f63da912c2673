/*
 * Holds one scale user's profile and carries it across Android Parcels. initFields is the checked
 * way to fill it: it clamps height to 40–240 and moves the birth date so the computed age stays
 * within 3–80, then stores every field. fromBleUser converts a BleUser into that same call. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, with -1 marking
 * a null birth date, shape or goal, so a field added to one needs the same position in the other.
 */
package com.qn.device.out;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.sdk.base.util.DateHelper;

import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.IndicateConfig;
import com.qn.device.constant.UserGoal;
import com.qn.device.constant.UserShape;

import java.util.Date;

/**
 * 用户模型
 */
public class QNUser implements Parcelable {
    /**
     * 用户ID
     */
    public String userId;
    /**
     * 身高 cm
     */
    public int height;
    /**
     * 性别
     */
    public String gender;
    /**
     * 出生日期
     */
    public Date birthDay;
    // 是不是运动员(附加)
    public int athleteType;
    //  用户体型(附加)
    public UserShape shape = UserShape.SHAPE_NONE;
    //  用户目标(附加)
    public UserGoal goal = UserGoal.GOAL_NONE;
    /**
     * 服装重量
     */
    public double clothesWeight;
    // WSP 设备:为APP分配的用户id
    public int index;
    // WSP 设备:秘钥
    public int secret;
    //  指示灯显示配置
    public QNIndicateConfig indicateConfig;

    /**
     * Leaves shape and goal at their NONE values and everything else at Java defaults; no clamping
     * happens until initFields is called.
     */
    public QNUser(){}

    public QNUser(final Parcel in){
        userId = in.readString();
        height = in.readInt();
        gender = in.readString();
        // A written -1 means the birth date was null; any other value is passed to Date as
        // milliseconds since the epoch.
        long time = in.readLong();
        if(time == -1){
            birthDay = null;
        }else{
            birthDay = new Date(time);
        }
        athleteType = in.readInt();
        int ordinal = in.readInt();
        if(ordinal == -1){
            shape = null;
        }else{
            // The ordinal indexes UserShape.values(), so writer and reader need the same constant
            // order; reordering the enum changes which shape comes back.
            shape = UserShape.values()[ordinal];
        }
        int ordinal1 = in.readInt();
        if(ordinal1 == -1){
            goal = null;
        }else{
            goal =  UserGoal.values()[ordinal1];
        }
        clothesWeight = in.readDouble();
        index = in.readInt();
        secret = in.readInt();
        // It is read last because writeToParcel writes it last; the class loader lets the Parcel
        // build the nested QNIndicateConfig.
        indicateConfig = in.readParcelable(QNIndicateConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<QNUser> CREATOR = new Parcelable.Creator<QNUser>() {

        @Override
        public QNUser createFromParcel(final Parcel source) {
            return new QNUser(source);
        }

        @Override
        public QNUser[] newArray(final int size) {
            return new QNUser[size];
        }

    };

    /**
     * Clamps height and age, assigns all eleven fields and returns this so calls can be chained;
     * every other input, including nulls, is stored unchanged.
     */
    public final QNUser initFields(final String userId, final int height, final String gender, final Date birthDay,
                              final int athleteType, final UserShape userShape, final UserGoal userGoal,
                              final double clothesWeight, final int index, final int secret, final QNIndicateConfig indicateConfig) {
        final int minLimit = 40;
        final int maxLimit = 240;
        // 身高要求大于40小于240
        int temp = height;
        // Example: 250 becomes 240 and 30 becomes 40; values from 40 to 240 inclusive pass
        // through.
        if (temp < minLimit) {
            temp = minLimit;
        } else if (temp > maxLimit) {
            temp = maxLimit;
        }
        final int hei = temp;
        // 年龄要求3岁之上
        final int minAge = 3;
        int age = DateHelper.getAge(birthDay);
        Date tempBirthDay = birthDay;
        // Example: age 1 swaps in DateHelper.dateOfAge(3) and age 90 swaps in dateOfAge(80). Age
        // is reset to 3 so the upper check cannot also fire, and only the stored birth date
        // changes.
        if (age < minAge) {
            tempBirthDay = DateHelper.dateOfAge(minAge);
            age = minAge;
        }
        // 年龄要求80岁之内
        final int maxAge = 80;
        if (age > maxAge) {
            tempBirthDay = DateHelper.dateOfAge(maxAge);
        }
        this.userId = userId;
        this.height = hei;
        this.gender = gender;
        this.birthDay = tempBirthDay;
        this.athleteType = athleteType;
        this.shape = userShape;
        this.goal = userGoal;
        this.clothesWeight = clothesWeight;
        this.index = index;
        this.secret = secret;
        this.indicateConfig = indicateConfig;
        return this;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int i) {
        parcel.writeString(userId);
        parcel.writeInt(height);
        parcel.writeString(gender);
        parcel.writeLong(birthDay != null ? birthDay.getTime() : -1);
        parcel.writeInt(athleteType);
        // Writes -1 instead of an ordinal for a null shape or goal, matching the checks in the
        // Parcel constructor.
        parcel.writeInt(shape == null ? -1 : shape.ordinal());
        parcel.writeInt(goal == null ? -1 : goal.ordinal());
        parcel.writeDouble(clothesWeight);
        parcel.writeInt(index);
        parcel.writeInt(secret);
        parcel.writeParcelable(indicateConfig, i);
    }

    /**
     * Returns this untouched for a null BleUser. Otherwise it maps gender 1 to "male" and every
     * other value to "female". It copies displayBit0–displayBit8 into the named QNIndicateConfig
     * flags, or leaves the config null. It forces shape and goal to NONE and passes userIndex and
     * userKey as index and secret.
     */
    public final QNUser fromBleUser(@Nullable final BleUser bleUser){
        if(bleUser == null){
            return this;
        }
        String sex = bleUser.gender == 1 ? "male" : "female";
        IndicateConfig bleConfig = bleUser.indicateConfig;
        QNIndicateConfig indicateConfig = null;
        if(bleConfig != null){
            indicateConfig = new QNIndicateConfig();
            indicateConfig.showUserName = bleConfig.displayBit0;
            indicateConfig.showBmi = bleConfig.displayBit1;
            indicateConfig.showBone = bleConfig.displayBit2;
            indicateConfig.showFat = bleConfig.displayBit3;
            indicateConfig.showMuscle = bleConfig.displayBit4;
            indicateConfig.showWater = bleConfig.displayBit5;
            indicateConfig.showHeartRate = bleConfig.displayBit6;
            indicateConfig.showWeather = bleConfig.displayBit7;
            indicateConfig.weightExtend = bleConfig.displayBit8;
        }
        // Going through initFields gives BleUser data the same height and age clamps, e.g. a
        // height of 260 is stored as 240.
        return initFields(bleUser.userId, bleUser.height, sex, bleUser.birthday, bleUser.athleteType,
                UserShape.SHAPE_NONE, UserGoal.GOAL_NONE, bleUser.clothesWeight, bleUser.userIndex,
                bleUser.userKey, indicateConfig);
    }

    @Override
    public final String toString() {
        return "QNUser{" +
                "userId='" + userId + '\'' +
                ", height=" + height +
                ", gender='" + gender + '\'' +
                ", birthDay=" + birthDay +
                ", athleteType=" + athleteType +
                ", userShape=" + shape +
                ", userGoal=" + goal +
                ", clothesWeight=" + clothesWeight +
                ", index=" + index +
                ", secret=" + secret +
                ", indicateConfig=" + indicateConfig +
                '}';
    }
}
