package com.calverex.smart.ipc.recognition.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The face grid's select button: select mode, then all, then none again; cancel clears the marks. */
@RunWith(RobolectricTestRunner.class)
public class FaceDetailChildAdapterTest {

    @Test
    public void theSelectButtonMarksAllThenNone() {
        List<FaceRecordAllBean> faces = Arrays.asList(new FaceRecordAllBean(), new FaceRecordAllBean());
        FaceDetailChildAdapter adapter = new FaceDetailChildAdapter(ApplicationProvider.getApplicationContext(), faces,
                (view, position) -> { });

        adapter.transformStatus(); // show -> select: nothing marked yet
        assertFalse(faces.get(0).isSelect());
        adapter.transformStatus(); // select -> select all
        assertTrue(faces.get(0).isSelect() && faces.get(1).isSelect());
        adapter.transformStatus(); // select all -> select: marks cleared
        assertFalse(faces.get(0).isSelect() || faces.get(1).isSelect());

        adapter.transformStatus();
        adapter.cancel();
        assertFalse(faces.get(0).isSelect() || faces.get(1).isSelect());
    }
}
