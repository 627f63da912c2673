package com.calverex.smart.camera.audiomanager.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** Uploading a doorbell voice message: a recording that is gone fails at once, without the cloud. */
@RunWith(RobolectricTestRunner.class)
public class UploadHelperTest {

    @Test
    public void missingRecordingFailsWithoutARequest() {
        UploadHelper helper = new UploadHelper(RuntimeEnvironment.getApplication());
        List<UploadHelper.AudioUploadData> results = new ArrayList<>();
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.wav");

        helper.upload(new UploadHelper.AudioUploadParams(gone, "dev1", "doorbell", "Hello"),
                progress -> Unit.INSTANCE,
                data -> {
                    results.add(data);
                    return Unit.INSTANCE;
                });

        assertEquals(1, results.size());
        assertFalse(results.get(0).isSuccess());
        assertEquals(-1, results.get(0).getErrCode());
    }
}
