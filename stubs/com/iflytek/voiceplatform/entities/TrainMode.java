// Stand-in for iFlytek's SDK (not served): what a voice training trains: the user's own voice, voice
//   changing, or both ("0", "1", "2" on the training page).
package com.iflytek.voiceplatform.entities;

public enum TrainMode {
    PERSON_VOICE(TrainModeConstants.CONSTANTS_PERSON_VOICE),
    CHANGE_VOICES(TrainModeConstants.CONSTANTS_CHANGE_VOICES),
    BOTH(TrainModeConstants.CONSTANTS_BOTH);

    private final String value;

    TrainMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
