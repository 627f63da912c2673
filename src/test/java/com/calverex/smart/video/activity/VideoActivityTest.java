package com.calverex.smart.video.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.video.bean.MediaType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void alarmVideoIsPlayed() {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                VideoActivity.getVideoActivity("file:///sdcard/alarm.mp4", MediaType.VIDEO, new Bundle(), context)).setup().get();
        VideoView video = find(activity.findViewById(android.R.id.content), VideoView.class);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals("file:///sdcard/alarm.mp4", shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void mediaItCannotShowGetsAMessage() {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                VideoActivity.getVideoActivity("https://cam/a.aac", MediaType.AUDIO, null, context)).setup().get();
        assertEquals(View.GONE, find(activity.findViewById(android.R.id.content), VideoView.class).getVisibility());
        TextView message = find(activity.findViewById(android.R.id.content), TextView.class);
        assertEquals(context.getString(com.belnovia.belnovia.R.string.video_media_unsupported), message.getText().toString());
    }
}
