// Stand-in for iFlytek's SDK (not served): the voice player's state.
package com.iflytek.voiceplatform.player;

public enum PlayerState {
    IDLE, PLAY, PAUSE
}
