/*
 * Defines notification channel ids, display names and sound numbers as three parallel arrays that
 * share one order: common, short bell, long bell, door bell, warn bell. It also maps a sound file
 * path to its sound number.
 */
package com.calverex.smart.push.api;

import com.calverex.smart.api.MicroContext;

public class ThingPushChnnels {

    public static final String CHANNEL_SOUND_SHORTBELL_FILE = "/raw/shortbell";

    public static final String CHANNEL_SOUND_LONGBELL_FILE = "/raw/longbell";

    public static final String CHANNEL_SOUND_DOORBELL_FILE = "/raw/doorbell";

    /**
     * Built only from literals, so it is a compile-time constant and can serve as a switch case
     * label in transferSound.
     */
    public static final String CHANNEL_SOUND_WARNBELL_FILE = "/raw/" + "thing" + "_warnbell";

    /**
     * Computed at class initialisation by replacing "thing" with a reversed literal, so it is not
     * a constant and transferSound has to test it inside the default branch.
     */
    public static final String CHANNEL_SOUND_WARNBELL_FILE_OLD = CHANNEL_SOUND_WARNBELL_FILE
            .replace("thing", new StringBuilder("yt").reverse().toString());

    public static final String CHANNEL_PREFIX = new StringBuilder("ayut").reverse().toString();

    public static final String[] channelIds = new String[]{
            CHANNEL_PREFIX + "_common",
            CHANNEL_PREFIX + "_shortbell",
            CHANNEL_PREFIX + "_longbell",
            CHANNEL_PREFIX + "_doorbell",
            CHANNEL_PREFIX + "_warnbell"
    };

    /**
     * Resolved from string resources once, when the class is first initialised, so
     * MicroContext.getApplication() must already return the application then; later locale changes
     * are not reflected.
     */
    public static final String[] channelNames = new String[]{
            MicroContext.getApplication().getString(R.string.push_channel_common),
            MicroContext.getApplication().getString(R.string.push_channel_shortbell),
            MicroContext.getApplication().getString(R.string.push_channel_longbell),
            MicroContext.getApplication().getString(R.string.push_channel_doorbell),
            MicroContext.getApplication().getString(R.string.push_channel_warnbell)
    };

    public static final int CHANNEL_SOUND_DEFAULT_NUM = 100;

    public static final int CHANNEL_SOUND_SHORTBELL_NUM = 12;

    public static final int CHANNEL_SOUND_LONGBELL_NUM = 13;

    public static final int CHANNEL_SOUND_DOORBELL_NUM = 15;

    public static final int CHANNEL_SOUND_WARNBELL_NUM = 17;

    /**
     * Entry i belongs with channelIds[i] and channelNames[i]; the common channel uses 100.
     */
    public static final int[] medialFileTypes = new int[]{
            CHANNEL_SOUND_DEFAULT_NUM,
            CHANNEL_SOUND_SHORTBELL_NUM,
            CHANNEL_SOUND_LONGBELL_NUM,
            CHANNEL_SOUND_DOORBELL_NUM,
            CHANNEL_SOUND_WARNBELL_NUM,
    };

    /**
     * str must not be null, since a String switch throws NullPointerException. Example:
     * "/raw/doorbell" gives 15; the old warn bell path reaches default and gives 17; "/raw/other"
     * gives 1, a number not present in medialFileTypes.
     */
    public static int transferSound(String str) {
        switch (str) {
            case CHANNEL_SOUND_SHORTBELL_FILE:
                return CHANNEL_SOUND_SHORTBELL_NUM;
            case CHANNEL_SOUND_LONGBELL_FILE:
                return CHANNEL_SOUND_LONGBELL_NUM;
            case CHANNEL_SOUND_DOORBELL_FILE:
                return CHANNEL_SOUND_DOORBELL_NUM;
            case CHANNEL_SOUND_WARNBELL_FILE:
                return CHANNEL_SOUND_WARNBELL_NUM;
            default:
                if (CHANNEL_SOUND_WARNBELL_FILE_OLD.equals(str)) {
                    return CHANNEL_SOUND_WARNBELL_NUM;
                }
                return 1;
        }
    }

}
