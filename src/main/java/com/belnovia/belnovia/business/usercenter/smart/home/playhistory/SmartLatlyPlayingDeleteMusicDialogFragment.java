/*
 * Bottom-anchored dialog that confirms deletion of one history record. It shows musicName, runs
 * deleteListener on delete and closes on cancel. Both fields are read when the content view is
 * created, so they must be set before show.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.playhistory;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;

public class SmartLatlyPlayingDeleteMusicDialogFragment extends BaseDialogFragment {

    public String musicName;
    public SmartLatlyMusicDeleteListener deleteListener;

    @Override
    public final void onContentViewCreated(View view) {
        ((TextView) view.findViewById(R.id.name)).setText(musicName);
        view.findViewById(R.id.delete).setOnClickListener(v -> {
            // A delete tap does not dismiss the dialog; the listener does, and deleteMusic closes
            // it in both of its callbacks. With no listener, the tap does nothing.
            if (deleteListener != null) {
                deleteListener.onDelete();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_smart_latly_playing_delete_music;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    public interface SmartLatlyMusicDeleteListener {
        void onDelete();
    }
}
