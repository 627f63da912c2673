package com.dravanex.scale.model;

import java.util.Date;

/**
 * The measured person as the scale decoders see it. gender is 1 for male, 0 for female.
 * userIndex and userKey are the user's slot and key on a WSP scale (-1 while not registered);
 * visitorMode measures without a slot.
 */
public class BleUser implements java.io.Serializable {
    public String userId;
    public int height;
    public int gender;
    public Date birthday;
    /**
     * 1 for an athlete (adds 10 to the WSP algorithm code), else 0
     */
    public int athleteType;
    public double clothesWeight;
    /**
     * WSP body-fat algorithm code sent to the scale (athlete codes are 10 higher)
     */
    public int algorithm;
    public int userIndex = -1;
    public int userKey = -1;
    public boolean syncUserInfo;
    public boolean visitorMode;
    public IndicateConfig indicateConfig;
}
