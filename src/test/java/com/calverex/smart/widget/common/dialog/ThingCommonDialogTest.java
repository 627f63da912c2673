package com.calverex.smart.widget.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.uicommoncomponents.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The common dialog as a screen shows it: its texts, and what its buttons do. */
@RunWith(RobolectricTestRunner.class)
public class ThingCommonDialogTest {

    @Test
    public void confirmTellsTheListenersAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        ThingCommonDialog dialog = new ThingCommonDialog.Builder(activity)
                .setTitle("Remove device?")
                .setMessage("The device leaves this home.")
                .setPositiveButton("Remove", (d, which) -> heard.add("positive " + which))
                .setNegativeButton("Cancel", (d, which) -> heard.add("negative " + which))
                .setOnButtonClickListener((d, which) -> heard.add("any " + which))
                .show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Remove device?", ((TextView) dialog.findViewById(R.id.titleView)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.negativeButton).getVisibility());
        dialog.findViewById(R.id.positiveButton).performClick();

        assertEquals("[positive 0, any 0]", heard.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutDismissOnActionOnlyTheListenerCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        ThingCommonDialog dialog = new ThingCommonDialog.Builder(activity)
                .setTitle("Name")
                .setDismissOnAction(false)
                .setPositiveButton("Save", (d, which) -> heard.add("save"))
                .setOnDismissListener(d -> heard.add("dismissed"))
                .show();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(dialog.findViewById(R.id.negativeButton));
        dialog.findViewById(R.id.positiveButton).performClick();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[save, dismissed]", heard.toString());
    }
}
