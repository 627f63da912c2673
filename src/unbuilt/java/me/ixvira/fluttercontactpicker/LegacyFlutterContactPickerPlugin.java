/*
 * Legacy plugin variant whose a() returns null. Its inner V1Context answers getActivity and
 * getContext with throw null, which raises a NullPointerException on each call.
 */
package me.ixvira.fluttercontactpicker;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class LegacyFlutterContactPickerPlugin extends AbstractFlutterContactPickerPlugin {

    @Override
    @NotNull
    public final PickContext a() {
        return null;
    }

    public final class V1Context extends AbstractPickContext {

        @Override
        @NotNull
        public final Activity getActivity() {
            throw null;
        }

        @Override
        @NotNull
        public final Context getContext() {
            throw null;
        }
    }
}
