package com.calverex.smart.widget.toast;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.calverex.smart.uispecs.component.toast.ThingToast;

/**
 * Builds a short message: its text, how long it shows (milliseconds; from 3.5 s on it shows as a
 * long toast) and an optional icon, then shows it through ThingToast (one at a time).
 */
public class ThingToastManager {

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence content;
        private int duration;
        private Uri icon;

        Builder(Context context) {
            this.context = context;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder duration(int durationMs) {
            this.duration = durationMs;
            return this;
        }

        /** The picture shown with the text (a file of the mini app's assets). */
        public Builder icon(Uri icon) {
            this.icon = icon;
            return this;
        }

        public void show() {
            int length = duration >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
            ThingToast.makeToast(context, content, length, 0, 0, 0);
        }
    }
}
