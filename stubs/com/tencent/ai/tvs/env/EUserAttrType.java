// Stand-in for the TVS (Tencent smart speaker) web SDK (not served): The user centre's preset pages a TVS web controller can open (TVSWebController.toPresetURL).
package com.tencent.ai.tvs.env;

/** The user centre's preset pages a TVS web controller can open (TVSWebController.toPresetURL). */
public enum EUserAttrType {
    HOMEPAGE,
    INFOSETTING,
    AGREEMENT,
    AGREEMENT_V1,
    PRIVACY,
    CPOPERATION,
    FEEDBACK,
    RECHARGE,
    AUTH,
    QQ_MUSIC,
    IOT,
    TSKAUTHMGR,
    QQMUSIC_QRLOGIN,
    MUSIC_CTRL,
    MUSIC_CTRL_MUSICACCTEXPIRE
}
