package com.calverex.smart.camera.blackpanel.fragment;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/** The camera panel's setting dialogs (point edit, cruise mode, cruise time): shown at a given width on pads. */
public abstract class CameraPlatformDialogFragment extends DialogFragment {
    private int width;

    /** The dialog's width in pixels (the panel's screen width on a pad). */
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setLayout(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
