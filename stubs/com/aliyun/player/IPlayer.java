// Stand-in for the Aliyun player SDK's com.aliyun.player.IPlayer (com.aliyun.sdk.android:AliyunPlayer,
// not served). Only the state numbers and the two callbacks the app's player views hand in.
package com.aliyun.player;

public interface IPlayer {

    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }
}
