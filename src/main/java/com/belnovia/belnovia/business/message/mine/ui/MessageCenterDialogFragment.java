package com.belnovia.belnovia.business.message.mine.ui;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog of the message centre that its close control dismisses (ActionClickListener type 0).
 */
public class MessageCenterDialogFragment extends DialogFragment {

    /**
     * The flag the close handler reads alongside dismissing, 0 like its siblings' DEFAULT_FLAG.
     */
    public static final int DEFAULT_FLAG = 0;
}
