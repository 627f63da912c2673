/*
 * A bottom-anchored dialog that shows a song name with delete and cancel actions. The caller sets
 * songName, fromKuwo and deleteListener before show, because onContentViewCreated reads the first
 * two when the view is built. The song-list activity sets deleteListener to start a collect
 * request for the tapped song.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;

public class SmartMusicSongListCollectDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_INDEX = 0;

    public String songName;

    public boolean fromKuwo;

    public SmartLatlyMusicDeleteListener deleteListener;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_smart_music_song_list_collect;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final void onContentViewCreated(View parent) {
        TextView name = parent.findViewById(R.id.name);
        // songName must be set before show; a null value shows empty text.
        name.setText(songName);
        TextView delete = parent.findViewById(R.id.delete);
        // Songs whose source is kuwo hide the delete view. The listener below is still attached,
        // but a GONE view receives no taps.
        if (fromKuwo) {
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
        }
        // Both buttons share one listener class, told apart by mode 0 for delete and 1 for cancel.
        parent.findViewById(R.id.delete).setOnClickListener(new SmartMusicCollectDialogClickListener(this, 0));
        parent.findViewById(R.id.cancel).setOnClickListener(new SmartMusicCollectDialogClickListener(this, 1));
    }

    /**
     * A single-method interface, so callers can supply a lambda, as the song-list activity does.
     */
    public interface SmartLatlyMusicDeleteListener {
        /**
         * 删除事件
         */
        void onDelete();
    }
}
