package com.calverex.smart.ipc.recognition.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The face record screen shows who was seen, by which camera and when. */
@RunWith(RobolectricTestRunner.class)
public class FaceRecordDetailActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        MicroContext.init(app);
        Fresco.initialize(app);
    }

    private FaceRecordDetailActivity open(String name, FaceRecordAllBean bean) {
        Intent intent = new Intent(app, FaceRecordDetailActivity.class);
        if (name != null) {
            intent.putExtra("name", name);
        }
        intent.putExtra("bean", bean);
        return Robolectric.buildActivity(FaceRecordDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePersonTheCameraAndTheTime() {
        FaceRecordAllBean bean = new FaceRecordAllBean();
        bean.setDevName("Front door");
        bean.setCreateTime(1700000000L);

        FaceRecordDetailActivity activity = open("Anna", bean);

        assertEquals("Anna", ((TextView) activity.findViewById(R.id.tv_face_name)).getText().toString());
        assertEquals("Front door", ((TextView) activity.findViewById(R.id.tv_device_name)).getText().toString());
        String expected = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(1700000000000L));
        assertEquals(expected, ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void aPersonWithoutANameIsShownAsUnnamed() {
        FaceRecordDetailActivity activity = open(null, new FaceRecordAllBean());

        assertEquals(activity.getString(R.string.ipc_ai_fr_list_person_unnamed),
                ((TextView) activity.findViewById(R.id.tv_face_name)).getText().toString());
    }
}
