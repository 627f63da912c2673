/*
 * One click-listener class serves three unrelated targets. The selector fixes how target is cast
 * and what the stored position is used for, so target's type must match the selector or the cast
 * throws ClassCastException.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.view.View;

import com.belnovia.belnovia.widget.dialog.BottomSelectDialogAdapter;
import com.belnovia.belnovia.widget.uploadpictures.UploadPicturesView;

public final class MultiClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;
    public final int position;

    public MultiClickListener(Object target, int position, int selector) {
        this.selector = selector;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                DeviceFenleiAdapter.OnItemClickListener itemClickListener = (DeviceFenleiAdapter.OnItemClickListener) this.target;
                int position = this.position;
                // A null listener makes the click a no-op.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
                return;
            case 1:
                BottomSelectDialogAdapter adapter = (BottomSelectDialogAdapter) this.target;
                position = this.position;
                // The listener is read from the adapter at click time, so one assigned after the
                // view was bound is still used.
                BottomSelectDialogAdapter.OnSelectListener selectListener = adapter.selectListener;
                if (selectListener != null) {
                    selectListener.onSelect(position);
                }
                return;
            default:
                UploadPicturesView picturesView = (UploadPicturesView) this.target;
                position = this.position;
                // Removes the picture at the position captured at construction, then redraws the
                // view from its updated list.
                picturesView.pictures.remove(position);
                picturesView.refreshPictures(picturesView.pictures);
        }
    }
}
