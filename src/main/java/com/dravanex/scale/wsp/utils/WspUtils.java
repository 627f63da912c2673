package com.dravanex.scale.wsp.utils;

import app.sdk.base.util.DateHelper;

import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.wsp.model.send.UserInfo;

import java.util.regex.Pattern;

/**
 * Checks on values sent to WSP scales.
 */
public final class WspUtils {
    private static final Pattern COORDINATE = Pattern.compile("-?\\d{1,3}(\\.\\d+)?");

    private WspUtils() {
    }

    /** True for a decimal-degree coordinate such as "113.264385" or "-22.5", within ±180. */
    public static boolean isCoordinate(String value) {
        if (value == null || !COORDINATE.matcher(value.trim()).matches()) {
            return false;
        }
        return Math.abs(Double.parseDouble(value.trim())) <= 180d;
    }

    /**
     * The factor that turns the raw muscle mass, lean mass and bone values of a body-composition
     * frame into kg: the default precision mode 4 sends them in tenths like the frame's other
     * values, a higher mode in hundredths.
     */
    public static double calcPrecision(int precisionMode) {
        return precisionMode > 4 ? 0.01d : 0.1d;
    }

    /**
     * The kg per step of a weight frame for a resolution code as the Weight Scale Feature gives it:
     * 1 = 0.5, 2 = 0.2, 3 = 0.1, 4 = 0.05, 5 = 0.02, 6 = 0.01, 7 = 0.005; 0 for any other code.
     */
    public static double getWeightRatio(int resolution) {
        switch (resolution) {
            case 1:
                return 0.5d;
            case 2:
                return 0.2d;
            case 3:
                return 0.1d;
            case 4:
                return 0.05d;
            case 5:
                return 0.02d;
            case 6:
                return 0.01d;
            case 7:
                return 0.005d;
            default:
                return 0d;
        }
    }

    /** The user's slot, key and body details as the scale's user-info commands take them. */
    public static UserInfo buildUserInfo(BleUser user) {
        UserInfo userInfo = new UserInfo();
        userInfo.userId = user.userIndex;
        userInfo.key = user.userKey;
        userInfo.gender = user.gender;
        userInfo.height = user.height;
        userInfo.birthDay = user.birthday;
        userInfo.age = user.birthday == null ? 0 : DateHelper.getAge(user.birthday);
        userInfo.exerciser = user.athleteType;
        return userInfo;
    }
}
