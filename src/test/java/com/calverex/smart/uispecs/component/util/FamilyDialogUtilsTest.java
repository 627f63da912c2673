package com.calverex.smart.uispecs.component.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FamilyDialogUtilsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void confirmCallsBackAndCloses() {
        final List<String> calls = new ArrayList<>();
        Dialog dialog = FamilyDialogUtils.showConfirmAndCancelDialog(activity, "Remove", "Remove the device?",
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        calls.add("confirm");
                    }
                });
        assertTrue(dialog.isShowing());
        assertEquals("Remove the device?", ((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(1, calls.size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listenerReturningFalseKeepsDialogOpen() {
        Dialog dialog = FamilyDialogUtils.showConfirmAndCancelDialog(activity, "", "Name", "Save", "", false,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        return false;
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        return true;
                    }
                });
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void inputDialogHandsOnText() {
        final List<String> saved = new ArrayList<>();
        Dialog dialog = FamilyDialogUtils.showInputDialog(activity, "Rename", "", "Name", "Lamp",
                new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String text) {
                        return saved.add(text);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        ((EditText) dialog.findViewById(R.id.et_content)).setText("Desk lamp");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("Desk lamp", saved.get(0));
    }
}
