package com.aldetec.hanwei.common.widgets.confirmdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aldetec.hanwei.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleConfirmDialogFragmentTest {

    static boolean confirmed;

    static class Listener extends ConfirmDialogListener {
        @Override
        public void onConfirmClick() {
            confirmed = true;
        }
    }

    private TitleConfirmDialogFragment show(Bundle args) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TitleConfirmDialogFragment dialog = new TitleConfirmDialogFragment();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "confirm");
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** A confirm dialog shows its texts and, on confirm, closes and tells the listener. */
    @Test
    public void confirmClosesAndNotifies() {
        confirmed = false;
        Bundle args = new Bundle();
        args.putString("key_title", "删除地址");
        args.putString("key_content", "确定删除该地址吗？");
        args.putString("key_confirm_msg", "删除");
        args.putSerializable("key_confirm_listener", new Listener());
        TitleConfirmDialogFragment dialog = show(args);
        View root = dialog.getView();
        assertEquals("删除地址", ((TextView) root.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("删除", ((TextView) root.findViewById(R.id.tv_dialog_confirm)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_dialog_cancel).getVisibility());
        root.findViewById(R.id.tv_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed);
        assertFalse(dialog.isAdded());
    }

    /** Single-button mode hides cancel and its divider; an empty content is hidden. */
    @Test
    public void singleButtonHidesCancel() {
        Bundle args = new Bundle();
        args.putString("key_title", "提示");
        args.putBoolean("key_single_button", true);
        View root = show(args).getView();
        assertEquals(View.GONE, root.findViewById(R.id.tv_dialog_cancel).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.view_dialog_divider).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_dialog_content).getVisibility());
    }
}
