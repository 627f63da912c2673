/*
 * Defers one of two static AudioRecorder calls to whatever thread runs it, choosing by type: 0
 * resumes recording for the held recorder, and any other value starts it.
 */
package audio;

import com.calverex.smart.camera.audiomanager.recorder.AudioRecorder;

public final class AudioRecorderRunnable implements Runnable {
    public final AudioRecorder recorder;
    public final int type;

    public AudioRecorderRunnable(AudioRecorder recorder, int type) {
        this.type = type;
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                AudioRecorder.runResumeRecord(recorder);
                break;
            default:
                AudioRecorder.runStartRecord(recorder);
        }
    }
}
