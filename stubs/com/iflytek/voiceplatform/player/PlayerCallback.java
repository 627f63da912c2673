// Stand-in for iFlytek's SDK (not served): told what the voice player does (the player and the training page
//   name completion, stop, pause and resume in two ways).
package com.iflytek.voiceplatform.player;

public interface PlayerCallback {
    void onPrepareStart();

    void onPrepared();

    void onCompleted();

    void onStopped();

    void onPaused();

    void onResumed();

    void onSeekComplete();

    void onProgress(int currentPosition, int duration);

    void onBufferingStart();

    void onBufferingEnd();

    void onBufferingUpdate(int percent);

    void onError(int errorCode);

    default void onCompletion() {
        onCompleted();
    }

    default void onStop() {
        onStopped();
    }

    default void onPause() {
        onPaused();
    }

    default void onResume() {
        onResumed();
    }
}
