// Stand-in for the TVS (Tencent smart speaker) SDK's third-party auth (not served): the content providers whose accounts a speaker can bind.
package com.tencent.ai.tvs.tskm.thirdpartyauth;

/** The content providers whose accounts a speaker can bind. */
public enum ThirdPartyCp {
    QQ_MUSIC
}
