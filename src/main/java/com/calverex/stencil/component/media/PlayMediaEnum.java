/*
 * Maps numeric sound codes to playable URI strings: each constant builds its URI once, either from
 * the application's package name plus a raw resource id or from the system default notification
 * sound; to() resolves a code to a constant, and getMediaResourcePath returns that URI.
 */
package com.calverex.stencil.component.media;

import android.media.RingtoneManager;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.mediaplayer.R;

/**
 * 原始资源类型
 */
public enum PlayMediaEnum implements IMediaResource {
    COMMON(100),
    //短铃声
    SHORTBELL(12),
    //长铃声
    LONGBELL(13),
    //门铃
    DOORBELL(15),
    //警告声
    WARNING(17);


    public int type;
    public String medialFile;

    /**
     * Runs once per constant when the enum class first loads, so MicroContext.getApplication()
     * must already return the application by then.
     */
    PlayMediaEnum(int type) {
        this.type = type;
        switch (type) {
            case 15:
                this.medialFile = new StringBuilder().append("android.resource://").append(MicroContext.getApplication().getPackageName()).append("/").append(R.raw.doorbell).toString();
                break;
            case 12:
                this.medialFile = new StringBuilder().append("android.resource://").append(MicroContext.getApplication().getPackageName()).append("/").append(R.raw.shortbell).toString();

                break;
            case 13:
                this.medialFile = new StringBuilder().append("android.resource://").append(MicroContext.getApplication().getPackageName()).append("/").append(R.raw.longbell).toString();

                break;
            case 17:
                this.medialFile = new StringBuilder().append("android.resource://").append(MicroContext.getApplication().getPackageName()).append("/").append(R.raw.thing_warnbell).toString();

                break;
            // COMMON's code 100 matches no case, so it takes the default notification URI.
            default:
                this.medialFile = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString();
                break;
        }
    }

    /**
     * 根据类型值获取对应的铃声类型，未匹配时返回 COMMON
     *
     * @param netType 类型值
     * @return 对应的铃声类型
     */
    public static PlayMediaEnum to(int netType) {

        // Linear scan over the constants; for example 15 returns DOORBELL, while 14 or any unknown
        // code falls through to COMMON.
        for (PlayMediaEnum type : values()) {
            if (type.type == netType) {
                return type;
            }
        }
        return PlayMediaEnum.COMMON;

    }


    @Override
    public String getMediaResourcePath() {
        return medialFile;
    }
}
